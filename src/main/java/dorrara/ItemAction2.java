/*
 * Action that writes a stored value into one cell of the shared slot grid, in the row currently
 * selected on the game screen, and then refreshes the display state.
 */
package dorrara;

public final class ItemAction2 implements Action {
    /**
     * Column offset past the first three grid columns; the written column is 3 plus this value.
     */
    private final int projectileTypeId;
    private final int impactSfxId;

    public ItemAction2(LevelMenuBuilder builder, int projectileTypeId, int impactSfxId) {
        super();
        this.projectileTypeId = projectileTypeId;
        this.impactSfxId = impactSfxId;
    }

    private static int caseValueOne(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        // Example: with selectedRow 2 and projectileTypeId 1, the value goes to cells[2][4]; a
        // column past the row's length throws ArrayIndexOutOfBoundsException.
        SlotGrid.cells[GameScreen.selectedRow][3 + this.projectileTypeId].setValue(this.impactSfxId);
        DisplayState.refresh();
    }
}
