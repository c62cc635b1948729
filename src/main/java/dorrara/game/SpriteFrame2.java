/*
 * Plain data holder for a frame: a position, a kind, flag bytes and an array of frame data kept
 * beside a count field; mode starts at 1 and level at 0.
 */
package dorrara.game;

public final class SpriteFrame2 {
	public short left;

	public short top;

	public byte kind;

	public FrameData[] items;

	public int count;

	public byte flags;

	public byte mode = 1;

	public byte level = 0;

	private static int indexOrZero(int i) {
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

		}

		return 0;
	}
}
