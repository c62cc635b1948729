package game.dorrara5;

/**
 * One-shot {@link Action} that moves sprite {@code spriteIndex} of a
 * {@link Board2} to the linear grid cell {@code cellIndex}, converted to
 * pixels at 18 per cell.
 */
public final class TileMover implements Action {
    private Board2 tileMap;
    private final int spriteIndex;
    private final int cellIndex;

    public TileMover(Board2 tileMap, int spriteIndex, int cellIndex) {
        this.tileMap = tileMap;
        this.spriteIndex = spriteIndex;
        this.cellIndex = cellIndex;
    }

    /**
     * Cells are row-major, with tileMap.columns cells per row. With columns 10, cell 23 is column 3,
     * row 2, moved to (54, 36). A columns of 0 throws ArithmeticException.
     */
    public final void execute() {
        Board2.placeItem(tileMap, Board2.findCell(tileMap, spriteIndex), cellIndex % tileMap.columns * 18, cellIndex / tileMap.columns * 18);
    }

    /**
     * Maps 1 to 5 to themselves; any other value gives 0.
     */
    private static int getStepSize(int i) {
        switch (i) {
            case 1: // '\001'
                return 1;

            case 2: // '\002'
                return 2;

            case 3: // '\003'
                return 3;

            case 4: // '\004'
                return 4;

            case 5: // '\005'
                return 5;
        }
        return 0;
    }
}
