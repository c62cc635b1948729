/*
 * Action that forwards run2 straight to submit on the ListPanel given to its constructor and keeps
 * no state beyond that reference.
 */
package game.dorrara6;

public final class RefreshTask5 implements Action {

    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    private ListPanel panel;

    public RefreshTask5(ListPanel panel) {
        this.panel = panel;
    }

    public final void run2() {
        this.panel.submit();
    }
}
