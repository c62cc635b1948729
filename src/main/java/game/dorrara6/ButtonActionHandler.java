/*
 * Action whose run2 has an empty body, so running it changes no state.
 */
package game.dorrara6;

public final class ButtonActionHandler implements Action {

    public ButtonActionHandler(final Menu menu) {
    }

    public final void run2() {
    }

    /**
     * Returns x for 1 to 5 and 0 for any other value, so 7 and -1 both give 0.
     */
    private static int lookup(final int x) {
        switch (x) {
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
            default: {
                return 0;
            }
        }
    }
}
