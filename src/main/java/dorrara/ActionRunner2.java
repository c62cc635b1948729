/*
 * When run, passes the screen's target and the resource string picked by the stored index to
 * GameScreen.setEntities, together with the fixed value 500.
 */
package dorrara;

/**
 * Passes the screen's target and the resource string for the stored index to GameScreen.setEntities.
 */
public final class ActionRunner2 implements Action {

    private GameScreen screen;
    private final int index;

    public ActionRunner2(GameScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    /**
     * Maps steps 1 to 5 onto themselves and anything else to 0, so 3 gives 3 and 9 gives 0.
     */
    private static int codeForRunner(int step) {
        switch (step) {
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
        return 0;
    }

    public final void run5() {
        GameScreen.setEntities(this.screen.target, GameResources.randomStringFrom(this.index), 500);
    }
}
