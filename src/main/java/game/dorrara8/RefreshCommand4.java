/*
 * Action that hands its GameScreen3 to the static GameScreen3.refreshScreen each time it is run.
 */
package game.dorrara8;

public final class RefreshCommand4 implements Action {
   /**
    * Set once by the constructor, so every run refreshes that same screen and never the current
    * one.
    */
   private GameScreen3 game;
   @Override
    public final void run4() {
        GameScreen3.refreshScreen(this.game);
    }
    
    public RefreshCommand4(final GameScreen3 w3screen) {
        this.game = w3screen;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 409 - 93 ^ 0x13d;
            case 2:
                return 638 - 218 ^ 0x1a6;
            case 3:
                return 0x311 ^ 0x312;
            case 4:
                return 0x1bf ^ 0x1bb;
            case 5:
                return 0x2d3 ^ 0x2d6;
            default:
                return 438 - 65 ^ 0x175;
        }
    }
}
