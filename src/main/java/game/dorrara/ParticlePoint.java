/*
 * Mutable holder of a position and a life value; the constructor stores its three arguments
 * unchanged, and the public fields can be updated in place afterwards.
 */
package game.dorrara;

/**
 * ParticlePoint - Simple holder of three integer values.
 */
public final class ParticlePoint {
	public int x;
	public int y;
	public int life;

	public ParticlePoint(int x, int y, int life) {
		this.x = x;
		this.y = y;
		this.life = life;
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 1;
			case 2 :
				return 2;
			case 3 :
				return 556 - 460 ^ 99;
			case 4 :
				return 4;
			case 5 :
				return 527 - 102 ^ 428;
			default :
				return 't' ^ 116;
		}
	}

}
