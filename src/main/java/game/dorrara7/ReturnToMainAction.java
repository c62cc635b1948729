/*
 * Command2 that sends byte 2 through the ServerSender singleton, resumes the game, and then shows
 * GameState.display, in that order.
 */
package game.dorrara7;

/**
 * Sends byte 2 through the server sender, resumes the game and shows the display.
 */
public final class ReturnToMainAction implements Command2 {

    /**
     * The owner argument is accepted but not kept.
     */
    public ReturnToMainAction(MenuCommand owner) {
    }

    public final void run3() {
        ServerSender.getInstance().sendByte((byte) 0x2);
        GameState.resumeGame();
        GameState.display.show();
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
