/*
 * Point placed 100 units from an origin along an angle, keeping both origin and result.
 */
package game.dorrara3;

public final class PositionInfo {
	public int originX;

	public int originY;

	public int x;

	public int y;

	public boolean visible;

	public PositionInfo(LabelGroup group, int originX, int originY, int angle) {
		this.originX = originX;
		this.originY = originY;
		// Multiplying before dividing by 1024 keeps precision; a cosine value of 512 gives x =
		// originX + 50.
		this.x = (this.originX + (GameMath.cos(angle) * 100) / 1024);
		this.y = (this.originY + (GameMath.sin(angle) * 100) / 1024);
	}
private static int constantForIndex(int index) {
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
