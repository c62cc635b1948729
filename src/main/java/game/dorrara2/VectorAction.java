/*
 * Command that passes its stored Vector to Game.world.processQueue with a start of 0 each time it
 * runs.
 */
package game.dorrara2;

import java.util.Vector;

public final class VectorAction implements Command2 {
    private final Vector queue;

    /**
     * The Board argument is ignored; the vector is stored as the same reference the caller passed.
     */
    public VectorAction(Board board, Vector vector) {
        this.queue = vector;
    }

    public final void execute() {
        // Because queue is the caller's own Vector, any changes processQueue makes to it are
        // visible to everyone holding that reference.
        Game.world.processQueue(this.queue, 0);
    }

    private static int clampIndex(int i) {
        switch (i) {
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
