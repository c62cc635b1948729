/*
 * Menu action bound to one tile and one position. When performed, it asks its GameScreen3 to move
 * there using the tile's code, through moveDirect when the shared GameScreen3.mode is 0 or 2 and
 * through moveQueued for any other mode.
 */
package dorrara.game;

public final class TargetMoveAction
  implements MenuAction {

    public TargetMoveAction(GameScreen3 owner, TemplateEntry tile, int posX, int posY) {
        this.owner = owner;
        this.tile = tile;
        this.posX = posX;
        this.posY = posY;
    }

    public final void perform() {
        // The mode is read each time the action runs, not when it is built.
        if (GameScreen3.mode == 0 || GameScreen3.mode == 2)
            owner.moveDirect(tile.code, posX, posY);
        else
            owner.moveQueued(tile.code, posX, posY);
    }

    private static int selectorValue(int selector) {
        switch (selector) {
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

    private GameScreen3 owner;
    private final TemplateEntry tile;
    private final int posX;
    private final int posY;
}
