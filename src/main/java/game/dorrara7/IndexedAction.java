/*
 * A Command2 bound to a fixed index at construction; running it passes that index to the owner's
 * renderer through setIndex.
 */
package game.dorrara7;

public final class IndexedAction implements Command2 {
    private GameWorld owner;
    private final int index;

    public IndexedAction(GameWorld owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void run3() {
        this.owner.renderer.setIndex(this.index);
    }

    /**
     * Returns 1 to 5 unchanged and any other index as 0.
     */
    private static int levelOffset(int index) {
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
