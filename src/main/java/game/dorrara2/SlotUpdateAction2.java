/*
 * A command that stores a value in one of two per-index arrays of the menu canvas, copies it into
 * the matching cell of GameCanvas.cells, and then saves all records.
 */
package game.dorrara2;

public final class SlotUpdateAction2 implements Command2 {
    private GameMenuCanvas apply;
    private final boolean isPrimary;
    private final int index;
    private final int value;

    public SlotUpdateAction2(GameMenuCanvas apply, boolean isPrimary, int index, int value) {
        this.apply = apply;
        this.isPrimary = isPrimary;
        this.index = index;
        this.value = value;
    }

    public final void execute() {
        // count temporarily selects the row of cells to update
        if (isPrimary) {
            GameScreen2.count = 1;
            apply.barOffsets[index] = value;
        } else {
            GameScreen2.count = 0;
            apply.barSpeeds[index] = value;
        }
        GameCanvas.cells[GameScreen2.count][index].setValue(value, isPrimary);
        RecordStoreUtil.saveAll();
        // count goes back to 0 after saving, whichever row was used.
        GameScreen2.count = 0;
    }

    private static int pickBits(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
