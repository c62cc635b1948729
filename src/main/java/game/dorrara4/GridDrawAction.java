/*
 * Stores a world, two ints and a byte mode at construction. When performed, it calls
 * world.mapRenderer.update with them. The world's map renderer must be set by then, or perform
 * throws NullPointerException.
 */
package game.dorrara4;

/**
 * Action that passes its stored values on to the world's map renderer.
 */
public final class GridDrawAction implements Action {

    private final int x;
    private final byte mode;
    private final int y;
    private GameWorld world;

    public GridDrawAction(final GameWorld world, final int x, final byte mode, final int y) {
        this.world = world;
        this.x = x;
        this.mode = mode;
        this.y = y;
    }

    @Override
    public final void perform() {
        // The call order is x, mode, y, the same as the constructor, even though the fields are
        // declared in a different order.
        world.mapRenderer.update(this.x, this.mode, this.y);
    }
    /**
     * Returns n for 1 through 5 and 0 for any other input.
     */
    private static int indexToValue(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
}
