/*
 * Action adapter that, each time it is executed, asks the Screen given at construction to activate
 * its selected entry.
 */
package game.dorrara5;

public final class ScreenTicker implements Action {

    /**
     * Fixed at construction; execute adds no check of its own before the call.
     */
    private Screen screen;

    public ScreenTicker(Screen listmenu) {
        screen = listmenu;
    }

    public void execute() {
        screen.activateSelected();
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 0x37d ^ 0x37c;
            case 2:
                return 0x254 ^ 0x256;
            case 3:
                return 276 - 273;
            case 4:
                return 726 - 458 ^ 0x108;
            case 5:
                return 0xd8 ^ 0xdd;
        }
        return 301 - 301;
    }
}
