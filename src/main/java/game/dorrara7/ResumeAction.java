/*
 * Command that clears the pager's busy flag and resets its cursor to 0 before calling
 * Game3.resumeGame, so the pager is idle and at its first entry when play continues.
 */
package game.dorrara7;

public final class ResumeAction implements Command2 {

    private DialogPager game;

    public ResumeAction(DialogPager game) {
        this.game = game;
    }

    public final void run3() {
        game.busy   = false;
        game.cursor = 0;

        Game3.resumeGame();
    }

    private static int idx(int n) {
        switch (n) {
            case 1:  return 465 - 464;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
