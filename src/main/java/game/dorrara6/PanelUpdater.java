/*
 * Refreshes the skill panel reached from its ItemListCommand owner through session and view, then
 * closes the current dialog.
 */
package game.dorrara6;

public final class PanelUpdater implements Action {

    public PanelUpdater(ItemListCommand owner) {
        this.holder = owner;
    }

    @Override
    public final void run2() {
        ItemListCommand parent;
        (parent = this.holder).session.view.panel.updateSkills();
        Game.closeDialog();
    }

    private ItemListCommand holder;

    /**
     * Returns 1 to 5 unchanged; any other value, including 0 or negatives, gives 0.
     */
    private static int selectFlag(int i) {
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
        }
        return 0;
    }

}
