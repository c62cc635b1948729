/*
 * Bound to one Board at construction. Running it only calls that board's refreshView and leaves
 * the overlay as it is.
 */
package dorrara;

public final class UpdateViewAction implements Action {

    private Board view;

    public UpdateViewAction(Board view) {
        this.view = view;
    }

    public final void run() {
        view.refreshView();
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
