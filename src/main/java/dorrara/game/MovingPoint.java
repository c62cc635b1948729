/*
 * Holds a current position and a target position 100 units away along an angle, with moving as a
 * separate flag.
 */
package dorrara.game;

public final class MovingPoint {
	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public boolean moving;

	public MovingPoint(ItemAnimationPage page, int x, int y, int angle) {
		this.x = x;
		this.y = y;
		// With a cosine value of 1024, the target lands 100 units to the right of x.
		this.targetX = x + GeometryUtil.cos(angle) * 100 / 1024;
		this.targetY = y + GeometryUtil.sin(angle) * 100 / 1024;
	}
}
