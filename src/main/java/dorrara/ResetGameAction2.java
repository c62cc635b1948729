/*
 * Resets game state when run: GameScreen.mode2 goes to 0 and Game.display.I to true, then
 * game.animator.c(0) and Game.g() are called, in that order.
 */
package dorrara;

public final class ResetGameAction2 implements Action {
    private GameScreen game;

    public ResetGameAction2(GameScreen _game) {
        game = _game;
    }

    public final void run5() {
        GameScreen.mode2 = 0;
        Game.display.I = true;
        game.animator.c(0);
        Game.g();
    }

    private static int keyForReset(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
