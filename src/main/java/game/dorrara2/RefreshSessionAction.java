/*
 * Reloads the menu of the chat session it was built with, each time it runs.
 */
package game.dorrara2;

public final class RefreshSessionAction implements Command2 {

    public RefreshSessionAction(ChatMenuTask session) {
        this.session = session;
    }

    public final void execute() {
        ChatMenuTask chat;
        (chat = this.session).menu.reload();
    }

    private ChatMenuTask session;
    /**
     * Keeps 1 through 5 as they are and sends every other input to 0.
     */
    private static int mapIndex(final int i) {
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
