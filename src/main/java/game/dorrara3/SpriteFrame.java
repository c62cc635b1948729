/*
 * Plain mutable record describing how a frame is placed and drawn, with public fields and no
 * behaviour; scale starts at 1 and offset at 0 unless set.
 */
package game.dorrara3;

public final class SpriteFrame {
	public int state;
	public byte direction;
	public byte layer;
	public byte scale = (byte) 1;
	public byte offset = (byte) 0;
	public short originX;
	public short originY;
	public FrameData[] segments;

	private static int flagConstant(int value) {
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
