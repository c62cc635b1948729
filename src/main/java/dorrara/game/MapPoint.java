/*
 * Mutable map point carrying a type, layer, state, timer, frame and delay. ItemSelector uses the
 * (x, y) form as link nodes.
 */
package dorrara.game;

public final class MapPoint {
	public int x;
	public int y;
	public byte type;
	public byte layer;
	public byte state;
	public short timer;
	public short frame;
	public int delay;

	/**
	 * Every constructor sets layer 0, state 1, timer -1 and delay -1000; type and frame stay 0
	 * unless given.
	 */
	public MapPoint(int x, int y) {
		layer = 0;
		state = 1;
		timer = -1;
		delay = -1000;
		this.x = x;
		this.y = y;
	}

	public MapPoint(int x, int y, int type) {
		layer = 0;
		state = 1;
		timer = -1;
		delay = -1000;
		this.x = x;
		this.y = y;
		// Only the low 8 bits survive, so type 300 is stored as 44.
		this.type = (byte) type;
	}

	public MapPoint() {
		layer = 0;
		state = 1;
		timer = -1;
		delay = -1000;
	}

	private static int caseValue(int value) {
		switch (value) {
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
