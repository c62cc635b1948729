package game.dorrara8;

/**
 * Actor that ignores position updates.
 */
public final class NullPositionListener extends Actor {

    public final void setPosition(short x, short y) {
    }

    public NullPositionListener(TrailScreen trail) {
    }
}
