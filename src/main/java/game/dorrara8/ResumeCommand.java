/*
 * Action that passes its GameScreen3 to the static GameScreen3.resumeGame when run; it holds no
 * other state.
 */
package game.dorrara8;

public final class ResumeCommand implements Action {
    /**
     * Fixed at construction, so every run resumes this same screen.
     */
    private GameScreen3 game;
   @Override
    public final void run4() {
        GameScreen3.resumeGame(this.game);
    }
    
    public ResumeCommand(final GameScreen3 w3screen) {
        this.game = w3screen;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 230 - 229;
            case 2:
                return 537 - 535;
            case 3:
                return 257 - 228 ^ 0x1e;
            case 4:
                return 752 - 748;
            case 5:
                return 0x311 ^ 0x314;
            default:
                return 0x2ac ^ 0x2ac;
        }
    }
}
