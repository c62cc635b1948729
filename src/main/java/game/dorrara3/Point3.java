/*
 * Mutable holder of an x,y position and an age value. All three fields are public and are set by
 * the constructor without checks.
 */
package game.dorrara3;

public final class Point3 {
	public int x;
	public int y;
	public int age;

	public Point3(int x, int y, int age) {
		this.x = x;
		this.y = y;
		this.age = age;
	}

	private static int codeFor(int id) {
		switch (id) {
		case 1:
			return 360 ^ 361;
		case 2:
			return 673 - 295 ^ 0x178;
		case 3:
			return 556 - 460 ^ 0x63;
		case 4:
			return 652 - 232 ^ 0x1a0;
		case 5:
			return 527 - 102 ^ 0x1ac;
		default:
			return 0x68 ^ 0x68;
		}
	}
}
