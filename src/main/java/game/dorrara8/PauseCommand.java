/*
 * Pause action: sends the integer 6 through the PacketSender singleton, then closes the current
 * screen.
 */
package game.dorrara8;

public final class PauseCommand implements Action
{
    /**
     * Nothing from the game screen is retained.
     */
    public PauseCommand(final GameScreen2 gameScreen2) {
    }
    
    public final void run4() {
        PacketSender.getInstance().sendInt(6);
        GameCanvas.popScreen();
    }
    
    /**
     * Identity mapping for 1 through 5; every other value gives 0.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
    }
}
