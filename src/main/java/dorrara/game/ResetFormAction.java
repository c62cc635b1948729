/*
 * Menu callback that configures the grid view, refreshes the game, and then puts the SelectMenu
 * held by a MenuOpener back to a blank state. That means selection 0, collapsed, select and timer
 * off, and the pointer restored to the opener's saved position. Label offsets are zeroed, and all
 * labels, items and options are emptied.
 */
package dorrara.game;

public final class ResetFormAction implements MenuAction {
    public ResetFormAction(MenuOpener model) {
        this.model = model;
    }

    public final void run() {
        // Grid setup and the refresh happen before any menu field is cleared.
        Game.display.gridView.configure((byte)2, (byte)100);
        Game.refresh();
        SelectMenu.setSelectedIndex(this.model.menuSource, 0);
        SelectMenu.setExpanded(this.model.menuSource, false);
        SelectMenu.setSelectEnabled(this.model.menuSource, false);
        SelectMenu.setTimerArmed(this.model.menuSource, false);
        this.model.menuSource.pointerX = this.model.savedX;
        this.model.menuSource.pointerY = this.model.savedY;
        this.model.menuSource.labelX = 0;
        // labelTargetY is zeroed together with labelY, so the two start out equal.
        this.model.menuSource.labelY = this.model.menuSource.labelTargetY = 0;
        // Labels and options are blanked in place to empty strings rather than replaced, and each
        // array is skipped when null; items is emptied without a null check.
        if(this.model.menuSource.labels != null) for(int i = 0; i < this.model.menuSource.labels.length; i = (byte) (i + 1)) this.model.menuSource.labels[i] = "";
        this.model.menuSource.items.removeAllElements();
        if(this.model.menuSource.options != null) for(int i = 0; i < this.model.menuSource.options.length; i = (byte) (i + 1)) this.model.menuSource.options[i] = "";

    }
    private MenuOpener model;

    /**
     * Maps 1 to 5 to themselves and anything else to 0.
     */
    private static int selectCodeJ(int code4) {
        switch (code4) {
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
