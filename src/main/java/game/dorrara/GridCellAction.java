/*
 * Action that places target on the grid cell numbered index, converting that number to pixel
 * coordinates before calling GameState.placeItem with grid.player.
 */
package game.dorrara;

public final class GridCellAction implements Action
{
    private GameState grid;
    private final GameItem target;
    private final int index;

    public GridCellAction(GameState grid, GameItem target, int index) {
        this.grid = grid;
        this.target = target;
        this.index = index;
    }

    public final void perform() {
        // Cells are 18 pixels square and numbered row by row with grid.engine cells per row; with
        // engine 5, index 7 gives x = 2 * 18 = 36 and y = 1 * 18 = 18. engine must not be 0.
        GameState.placeItem(this.grid, this.target, this.grid.player, this.index % this.grid.engine * (166 - 148), this.index / this.grid.engine * 18);
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 69 ^ 68;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 523 ^ 520;
            }
            case 4 : {
                return 4;
            }
            case 5 : {
                return 5;
            }
            default : {
                return 248 - 248;
            }
        }
    }
}
