/*
 * Stores one value into a cell of a menu screen's primary or secondary array, mirrors it into the
 * shared GameCanvas.cells grid, then saves everything. run uses GameScene.attackDamage as the grid
 * row while it works (1 for primary, 0 for secondary) and sets it back to 0 after the save.
 */
package game.dorrara;

public final class CellWriteTask implements Action {
    private MenuScreen4 target;
    private final boolean primaryLayer;
    private final int index;
    private final int value;

    public CellWriteTask(MenuScreen4 target, boolean primaryLayer, int index, int value) {
        this.target = target;
        this.primaryLayer = primaryLayer;
        this.index = index;
        this.value = value;
    }

    public final void run() {
        // The shared field selects the layer (1 = primary, 0 = secondary) while the cell is updated.
        if (primaryLayer) {
            GameScene.attackDamage = 891 - 890;
            target.primaryValues[index] = value;
        } else {
            GameScene.attackDamage = 854 ^ 854;
            target.secondaryValues[index] = value;
        }
        // The row comes from the shared field set just above, so a primary write lands in
        // cells[1][index] and a secondary one in cells[0][index]. index must be valid for both the
        // screen array and that grid row.
        GameCanvas.cells[GameScene.attackDamage][index].setValue(value, primaryLayer);

        // Saving after both writes means the stored state already holds the new value.
        SaveManager.saveAll();
        GameScene.attackDamage = 598 - 598;
    }

    private static int lookupCellValue(int k) {
        switch (k) {
            case 1:
                return 0x229 ^ 0x228;
            case 2:
                return (698 - 342) ^ 0x166;
            case 3:
                return (352 - 326) ^ 0x19;
            case 4:
                return (366 - 145) ^ 0xd9;
            case 5:
                return 0x34e ^ 0x34b;
        }
        return 0x35c ^ 0x35c;
    }
}
