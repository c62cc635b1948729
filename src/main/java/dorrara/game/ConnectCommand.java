package dorrara.game;

/**
 * Sends the menu's selection, clears its dirty flag and goes back.
 */
public final class ConnectCommand implements MenuAction {

    // menu whose menuId and level are sent.
    private PageMenu session;

    public ConnectCommand(PageMenu v) {
        this.session = v;
    }

    public final void execute() {
        PacketSender.getInstance().sendSelection(0, this.session.menuId, this.session.level);
        this.session.dirty = false;
        Game.goBack();
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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
