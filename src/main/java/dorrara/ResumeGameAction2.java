/*
 * Action that passes its stored Board to the static Board.resume when run5 is called.
 */
package dorrara;

public final class ResumeGameAction2 implements Action {
    private Board game;
    public ResumeGameAction2(Board game) { this.game = game; }
    public final void run5() { Board.resume(this.game); }

    private static int selectShift(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
