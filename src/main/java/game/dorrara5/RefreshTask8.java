/*
 * Action that refreshes its Board2 only when a selected actor exists and either its combo index is
 * not -1 or its panelC value is 0 or more.
 */
package game.dorrara5;

public final class RefreshTask8 implements Action {

    private Board2 canvas;

    public RefreshTask8(Board2 canvas) {
        this.canvas = canvas;
    }

    public final void execute() {
        // The null check comes first, so neither field is read when no actor is selected.
        if (Board2.selectedActor != null && (Board2.selectedActor.comboIndex != -1 || Board2.selectedActor.panelC > -1)) {
            Board2.refresh(this.canvas);
        }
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
