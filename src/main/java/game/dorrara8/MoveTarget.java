/*
 * Holds a start point and a target 100 units away along a given angle.
 */
package game.dorrara8;

public final class MoveTarget {
	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public boolean arrived;
	
	public MoveTarget(SparkBurst burst, int x, int y, int angle) {
		this.x = x;
		this.y = y;
		// cos and sin are treated as scaled by 1024, so a value of 1024 puts the target exactly
		// 100 units away.
		targetX = x + MathUtils.cos(angle) * 100 / 1024;
		targetY = y + MathUtils.sin(angle) * 100 / 1024;
	}
}
