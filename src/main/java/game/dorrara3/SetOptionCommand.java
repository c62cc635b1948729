/*
 * Reads the menu and the player from Game3.display only when execute() runs, so it acts on
 * whichever player is current at that moment.
 */
package game.dorrara3;

// Action that asks the display's menu to select option 2 for the current
// player's id.
public final class SetOptionCommand implements Action {
    public SetOptionCommand(GameState3 gameState) {
    }

    public final void execute() {
        MenuController menu = Game3.display.menu;
        int idx = (int) Game3.display.player.id;
        byte optionByte = (byte)2;
        menu.select(idx, optionByte);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other kind.
     */
    private static int valueForKind(int kind) {
        switch (kind) {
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
