/*
 * Stores value at index in either slotA or slotB of a Session2, copies it into the matching
 * Walker.grid cell and saves the game state. GameWorld.actionMode picks the grid row only while
 * run3 runs and is set back to 0 at the end.
 */
package game.dorrara7;

public final class ArrayAssignTask implements Action {

    public final void run3() {
        if (usePrimary) {
            GameWorld.actionMode = 1;
            data.slotA[index] = value;
        } else {
            GameWorld.actionMode = 0;
            data.slotB[index] = value;
        }
        // Row 1 goes with slotA and row 0 with slotB. For example, usePrimary true writes
        // slotA[index] and grid[1][index], so index must be in range for both the chosen slot
        // array and that row.
        Walker.grid[GameWorld.actionMode][index].setValue(value, usePrimary);
        SaveStore.saveGameState();
        GameWorld.actionMode = 0;
    }

    public ArrayAssignTask(Session2 data, boolean usePrimary, int index, int value) {
        this.data = data;
        this.usePrimary = usePrimary;
        this.index = index;
        this.value = value;
    }

    private Session2 data;
    private final boolean usePrimary;
    private final int index;
    private final int value;

    private static int selectConstant(int code) {
        switch (code) {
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
