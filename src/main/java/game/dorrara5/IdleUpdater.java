/*
 * Action whose execute call shows Game.display; the constructor ignores its ScrollListScreen
 * argument.
 */
package game.dorrara5;

public final class IdleUpdater implements Action {
    public IdleUpdater(ScrollListScreen owner1) {

    }

    @Override
    public final void execute() {
        Game.display.show();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int mapSlot(int v) {
        switch (v) {
            case 1:
                return 0x124^0x125;
            case 2:
                return 0x237^0x235;
            case 3:
                return 898-895;
            case 4:
                return 375-371;
            case 5:
                return 428-87^0x150;
            default:
                return 0x51^0x51;
        }
    }
}
