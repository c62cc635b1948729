/*
 * Public int fields for score, position, deltas, frame and life, with no accessors; the
 * constructor only sets life to 0.
 */
package dorrara.game;

public final class MotionState {
	public int score;
	public int y;
	public int x;
	public int dx;
	public int ax;
	public int dy;
	public int frame;
	public int life;

	/**
	 * Returns 1 to 5 for those indexes and 0 otherwise.
	 */
	private static int deltaFor(int index) {
		switch (index) {
			case 1:
				return 787 - 787 ^ 1;
			case 2:
				return 436 - 434;
			case 3:
				return 924 - 921;
			case 4:
				return 942 - 938;
			case 5:
				return 0x144 ^ 0x141;
			default:
				return 597 - 597;
		}
	}

	public MotionState() {
		this.life = 65 - 65;
	}
}
