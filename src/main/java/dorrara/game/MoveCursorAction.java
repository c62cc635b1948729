/*
 * Moves a GameScreen3's cell selection to a fixed slot, passing the entry's code and pixel
 * coordinates derived from the slot index.
 */
package dorrara.game;

public final class MoveCursorAction
implements MenuAction {
    private GameScreen3 map;
    private final TemplateEntry cell;
    private final int cellIndex;

    public MoveCursorAction(GameScreen3 map, TemplateEntry cell, int cellIndex) {
        this.map = map;
        this.cell = cell;
        this.cellIndex = cellIndex;
    }

    @Override
    public final void execute() {
        // The index is row-major over mapWidth columns, with each cell 18 pixels wide. With
        // mapWidth 5 and cellIndex 12, x = 12 % 5 * 18 = 36 and y = 12 / 5 * 18 = 36. A mapWidth
        // of zero throws ArithmeticException.
        this.map.setCell(this.cell.code, this.cellIndex % this.map.mapWidth * 18, this.cellIndex / this.map.mapWidth * 18);
    }

    private static int lookupConstant(int constantId) {
        switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
