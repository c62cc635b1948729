/*
 * Holds a start point and a second point offset from it along a direction: the offset is the
 * TrigMath cosine and sine scaled by 100 / 1024, so a cosine result of 512 puts centerX 50 px
 * right of x.
 */
package game.dorrara4;

public final class SpritePosition {
	public int x;
	public int y;
	public int centerX;
	public int centerY;
	public boolean visible;
	

	public SpritePosition(ParticleEffect effect, int startXOffset, int startYOffset, int direction) {
		this.x = startXOffset;
		this.y = startYOffset;
		// Multiplying before dividing keeps precision; the int division truncates toward zero.
		this.centerX = startXOffset + TrigMath.cosine(direction) * (381 - 285 ^ 4) / (1765 - 496 ^ 0xf5);
		this.centerY = startYOffset + TrigMath.sine(direction) * (0x2a ^ 0x4e) / (0x27e ^ 0x67e);
	}

	private static int caseValue5(int caseKey) {
		switch(caseKey) {
			case 1: return 0x80 ^ 0x81;
			case 2: return 0x17c ^ 0x17e;
			case 3: return 0x155 ^ 0x156;
			case 4: return 0x33f ^ 0x33b;
			case 5: return 0x2d8 ^ 0x2dd;
			default: return 359 - 171 ^ 0xbc;
		}
	}
}
