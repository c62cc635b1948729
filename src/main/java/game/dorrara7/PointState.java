/*
 * Plain mutable holder for one point's offset, speed, acceleration, lifetime and phase.
 */
package game.dorrara7;

public final class PointState {
    public int offsetX;
    public int offsetY;
    public int speedX;
    public int speedY;
    public int accelX;
    public int accelY;
    public int lifetime;
    public int phase = 0;
}
