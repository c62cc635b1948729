/*
 * Stores a GameScreen3 and, on each run, passes it to the static GameScreen3.refresh.
 */
package game.dorrara8;

public final class FlushAction3 implements Action {

    private GameScreen3 screen;


    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    @Override
    public final void run() {
        GameScreen3.refresh(screen);
    }

    /**
     * The screen given here is the one that every later run hands to refresh.
     */
    public FlushAction3(GameScreen3 screen) {
        this.screen = screen;
    }
}
