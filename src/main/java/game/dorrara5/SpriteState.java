/*
 * Holds two points, frame timing, speed, width and direction values as public fields, with no
 * behaviour of its own.
 */
package game.dorrara5;

public final class SpriteState {
	public short x1;
	public short y1;
	public short x2;
	public short y2;
	public int frameTime;
	public int frameCount;
	public int speed;
	public short width;
	public byte direction;
	/**
	 * Case 3 is (502 - 197) ^ 306 = 305 ^ 306 = 3, and case 5 is 5, so 1 to 5 map to themselves
	 * and everything else maps to 0.
	 */
	private static int constantTable(int index) {
	      switch(index) {
	         case 1:
	            return 1;
	         case 2:
	            return 2;
	         case 3:
	            return 502 - 197 ^ 306;
	         case 4:
	            return 4;
	         case 5:
	            return 224 - 219;
	         default:
	            return 0;
	      }
	}

}
