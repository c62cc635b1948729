/*
 * Builds a new Vector on each run, lets the store add its menu options to it, and passes it to the
 * shared dialog's setItems with 0 as the second argument.
 */
package game.dorrara5;

import java.util.Vector;

public final class VectorFlushTask implements Action {

    private MenuScreen2 store;

    public VectorFlushTask(MenuScreen2 store) {
        this.store = store;
    }

    public final void execute() {
        // A fresh vector each time means options from an earlier run are never carried over.
        Vector vector = new Vector();
        this.store.addMenuOptions(vector);
        Game.dialog.setItems(vector, 0);
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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
            default:
                return 0;
        }
    }
}
