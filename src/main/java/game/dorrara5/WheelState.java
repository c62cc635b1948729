/*
 * Mutable record of public integer fields that other code sets directly; every field, flags
 * included, starts at zero.
 */
package game.dorrara5;

public final class WheelState
{

	public int x;
	public int y;
	public int velocity;
	public int angle;
	public int gravity;
	public int age;
	public int spin;
	public int flags = ((0x2ec) ^ (0x2ec));


	private static int selectConstant(int v) {
		switch (v) {
			case 1:
				return ((0x312) ^ (0x313));
			case 2:
				return (952 - 950);
			case 3:
				return ((0x20c) ^ (0x20f));
			case 4:
				return ((565 - 458) ^ (0x6f));
			case 5:
				return ( (5) ^ (0));
			default:
				return ( (0x3d3) ^ ((0x3d3)));
		}
	}
    
}
