/*
 * A command that closes the list on the handler's game screen and then calls GameState.closeMenu,
 * so the screen list is shut before the shared menu state is reset.
 */
package game.dorrara7;

public final class CloseMenuTask implements Command2 {
    /**
     * Set once by the constructor and used only to reach the screen list; a null handler makes
     * run3 throw NullPointerException.
     */
    private SelectionHandler handler;

    public CloseMenuTask(SelectionHandler handler) {
        this.handler = handler;
    }

    public final void run3() {
        this.handler.game.screen.list.close();
        GameState.closeMenu();
    }

    private static int mapSlotOffset(int idx) {
        switch (idx) {
            case 1:
                return 403 - 402;
            case 2:
                return 389 - 154 ^ 0xe9;
            case 3:
                return 0x294 ^ 0x297;
            case 4:
                return 721 - 717;
            case 5:
                return 784 - 382 ^ 0x197;
            default:
                return 111 - 111;
        }
    }
}
