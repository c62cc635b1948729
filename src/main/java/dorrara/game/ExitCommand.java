/*
 * Menu action that sends byte 2 through PacketSender, closes the menu and refreshes the display,
 * in that order.
 */
package dorrara.game;

public final class ExitCommand implements MenuAction {

    /**
     * The OpenPanelAction argument is accepted but not stored.
     */
    public ExitCommand(OpenPanelAction openPanelAction) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByte((byte) 2);
        Game.closeMenu();
        Game.display.refresh();
    }

    private static int mapIndex(int i) {
        switch (i) {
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
