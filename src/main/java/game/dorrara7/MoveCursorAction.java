package game.dorrara7;

/**
 * Action that places the slot's item type on the map at the grid cell that index selects.
 */
public final class MoveCursorAction implements Action {
    private GameContext map;
    private final ItemSlot unit;
    /**
     * Linear cell number, split by map.viewHeight in run3.
     */
    private final int index;

    public MoveCursorAction(GameContext map, ItemSlot unit, int index) {
        this.map = map;
        this.unit = unit;
        this.index = index;
    }

    public final void run3() {
        // Cells are 18 apart (0x18b ^ 0x199, 0x23f ^ 0x22d). index % viewHeight gives the first
        // coordinate and index / viewHeight the second, so viewHeight 4 and index 6 give 36 and
        // 18. A viewHeight of 0 throws ArithmeticException.
        this.map.placeAt(this.unit.typeId,
                this.index % this.map.viewHeight * (0x18b ^ 0x199),
                this.index / this.map.viewHeight * (0x23f ^ 0x22d));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 516 - 238 = 278 and 278 ^ 0x112 = 4.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x3b6 ^ 0x3b7;
                break;
            case 2:
                result = 187 - 185;
                break;
            case 3:
                result = 437 - 395 ^ 0x29;
                break;
            case 4:
                result = 516 - 238 ^ 0x112;
                break;
            case 5:
                result = 509 - 253 ^ 0x105;
                break;
            default:
                result = 0x1d1 ^ 0x1d1;
                break;
        }
        return result;
    }

}
