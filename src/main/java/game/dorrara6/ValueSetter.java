/*
 * Action that writes one value into a Session2 offset array, copies it into the matching
 * ItemTable2 cell and saves.
 */
package game.dorrara6;

public final class ValueSetter implements Action {
    private Session2 target;
    private final boolean usePrimary;
    private final int index;
    private final int value;

    public ValueSetter(Session2 target, boolean flag, int index, int val) {
        this.target = target;
        this.usePrimary = flag;
        this.index = index;
        this.value = val;
    }

    @Override
    public final void run2() {
        // MapScreen.counter selects the cells2 row (1 for rowOffsets, 0 for colOffsets) and must
        // be set before that lookup; it is reset to 0 afterwards.
        if (this.usePrimary) {
            MapScreen.counter = 1;
            this.target.rowOffsets[this.index] = this.value;
        } else {
            MapScreen.counter = 0;
            this.target.colOffsets[this.index] = this.value;
        }
        ItemTable2.cells2[MapScreen.counter][this.index].setValue(this.value, this.usePrimary);
        // Saving runs only after both the array and the table cell hold the new value.
        SaveManager.saveItems();
        MapScreen.counter = 0;
    }

    private static int mapCode(int i) {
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
