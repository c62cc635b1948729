/*
 * Running the action sets the shared Game.pending field to null; the screen given to the
 * constructor is not kept.
 */
package dorrara;

/**
 * Clears the pending reference held by Game.
 */
public final class ReferenceClearer implements Action {

    public ReferenceClearer(GameScreen screen) {
    }

    /**
     * Maps 1 to 5 onto themselves and every other step to 0.
     */
    private static int codeForClearer(int step) {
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
        Game.pending = null;
    }
}
