/*
 * Closes the overlay and drops the text page's shared instance and lines.
 */
package dorrara.game;

public final class ResetMenuAction implements MenuAction {

    private TextScrollPage page;

    public ResetMenuAction(TextScrollPage tsp) {
        this.page = tsp;
    }

    public final void perform() {
        Game.overlay.dismiss();
        TextScrollPage.resetInstance(null);
        // The page reference is kept; only its lines are released.
        this.page.lines = null;
    }
}
