package game.dorrara8;

/**
 * One animation frame: offset, timing, flags and its sprite parts.
 */

public final class AnimFrame {

	public short offsetX;

	public short offsetY;

	public int duration;

	public byte scale;

	public byte flags;

	public byte rotation = (byte) 1;

	public byte partCount = (byte) 0;

	public SpriteFrame3[] parts;


	private static int lookupValue(int id){
			switch (id) { case 4: return 4; case 1: return 1; case 5: return 5; case 3: return 3; case 2: return 2; default: return 0; }
	}

}
