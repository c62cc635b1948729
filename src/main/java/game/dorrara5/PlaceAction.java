/*
 * An Action that places the slot's detail text on the board at the pixel position of cell
 * mapWidth, in a grid with columns cells per row and 18 px per cell.
 */
package game.dorrara5;

public final class PlaceAction implements Action {

    private Board2 game;
    private final ItemInfo2 slot;

    public PlaceAction(Board2 menu, ItemInfo2 slot) {
        this.game = menu;
        this.slot = slot;
    }

    public final void execute() {
        // For example, mapWidth 7 and columns 3 give x = (7 % 3) * 18 = 18 and y = (7 / 3) * 18 =
        // 36.
        Board2.placeItem(this.game, this.slot.getDetailText(), (this.game.mapWidth % this.game.columns) * 18, (this.game.mapWidth / this.game.columns) * 18);
    }

    /**
     * Returns 1 to 5 unchanged (724 ^ 725 is 1) and 0 for any other input.
     */
    private static int constantFor(int n) {
        switch (n) {
            case 1: {
                n = 724 ^ 725;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 4: {
                n = 4;
                break;
            }
            case 5: {
                n = 5;
                break;
            }
            default: {
                n = 0;
                break;
            }
        }
        return n;
    }
}
