/*
 * Command2 that sends the int 6 through the ServerSender singleton and then resumes the game.
 */
package game.dorrara7;

/**
 * Sends 6 through the server sender and resumes the game.
 */
public final class ResumeGameAction implements Command2 {

    public final void run3() {
        // The send comes before resumeGame, so the value goes out before the game resumes.
        ServerSender.getInstance().sendInt(0x6);
        GameState.resumeGame();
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
