/*
 * Command that redraws one cell of the view's canvas, splitting a linear cell index into a column
 * and a row.
 */
package game.dorrara2;

public final class CellRedrawAction implements Command2 {

    private GameContext view;
    
    private final Unit sprite;
    
    private final int cellIndex;

    public CellRedrawAction(GameContext v, Unit s, int i) {
        this.view = v;
        this.sprite = s;
        this.cellIndex = i;
    }

    public final void execute() {
        // Both factors evaluate to 18. With 5 columns, index 7 gives column 2 and row 1, so x = 36
        // and y = 18.
        GameContext.drawCell(this.view, this.sprite, this.view.canvas, cellIndex % view.columns * ( 277 - 259 ), cellIndex / view.columns * ( 367 - 213 ^ 0x88 ));
    }

}
