/*
 * Command that closes the current menu and then reports the DispatchQueue's chosen action to the
 * server through the ServerSender singleton, stamping each message with a new request id.
 */
package game.dorrara7;

public final class SendSelectionCommand implements Command {
    private DispatchQueue menu;

    public SendSelectionCommand(DispatchQueue menu) {
        this.menu = menu;
    }

    public final void run3() {
        GameState.closeMenu();
        // Action 1 sends a pair reply with the selected entry's cursorCol2; any other action sends
        // its code; both pre-increment requestId.
        if (DispatchQueue.getAction(this.menu) == 1) {
            (ServerSender.getInstance()).sendPairReply((int) ((CharacterSprite)this.menu.entries.elementAt(DispatchQueue.selected)).cursorCol2, ++this.menu.requestId);
            return;
        }
        (ServerSender.getInstance()).sendAction(DispatchQueue.getAction(this.menu), ++this.menu.requestId);
    }

    private static int mapKey(int i) {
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
        }
        return 0;
    }
}
