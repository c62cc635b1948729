/*
 * A Command2 that, when run, makes the owner's renderer focus on the tile under the owner's
 * target, reading position at run time.
 */
package game.dorrara7;

public final class CursorRefresher implements Command2 {
    private GameWorld owner;

    public CursorRefresher(GameWorld owner) {
        this.owner = owner;
    }

    public final void run3() {
        // Tiles are 16 px, so idX 40 gives column 2.
        this.owner.renderer.focusTile(this.owner.target.idX / 16, this.owner.target.idY / 16);
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int codeOffset(int index) {
        switch (index) {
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
