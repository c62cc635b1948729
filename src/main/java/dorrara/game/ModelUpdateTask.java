/*
 * Clears the selection state of the menu screen owned by a SlotMenuAction.
 */
package dorrara.game;

// Model update task: resets state flag, selected index, and updates soft keys
public final class ModelUpdateTask implements MenuAction {
    private SlotMenuAction model;

    public ModelUpdateTask(SlotMenuAction model) {
        this.model = model;
    }

    public final void perform() {
        // The flag and selection are cleared before updateSoftKeys runs, so the soft keys are
        // rebuilt with no item selected (index -1).
        MenuScreen.applyFlag(this.model.owner, false);
        this.model.owner.selectedIndex = -1;
        this.model.owner.updateSoftKeys();
    }

    private static int indexOrZero(int index) {
        // Returns 1 through 5 unchanged and any other value as 0.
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
            default:
                return 0;
        }
    }
}
