/*
 * Command that clears the shared active dialog each time it runs; the constructor ignores its
 * command argument, so every instance behaves the same.
 */
package game.dorrara7;

public final class CancelListener2 implements Command2 {

    public CancelListener2(DeferredCommand command) {
    }


    public final void run3() {
        GameState.activeDialog = null;
    }

    /**
     * Returns the index itself for 0 through 5 and 0 for any other value.
     */
    private static int codeForIndex(int index) {
        switch (index) {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 0:
                return 0;
        }
        return 0;
    }
}
