/*
 * A Command2 that shows the menu of the held OptionMenuCommand each time it runs.
 */
package game.dorrara7;

public final class ScreenOpener implements Command2 {
    private OptionMenuCommand screen;

    public ScreenOpener(OptionMenuCommand screen) {
        this.screen = screen;
    }

    public final void run3() {
        OptionMenuCommand target;
        (target = this.screen).menu.show();
    }

    private static int valueOffset(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
