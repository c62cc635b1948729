/*
 * Animated sprite that moves in steps from a start point to an end point and leaves two effect
 * sprites at each point it visits. The constructor precomputes waypoints along the straight line,
 * and each update call advances one waypoint. On reaching the last one, update snaps to the exact
 * end point and marks the sprite finished. If the owner sprite has a qualifying mapX, it also
 * shows that value as floating text.
 */
package dorrara.game;

import i.Static;

public final class PathWalker extends AnimatedSprite6
{
	private int[] xs;
	private int[] ys;
	private int dx;
	private int dy;
	private int index;
	private int endX;
	private int endY;
	private Sprite owner;
	private static String[] strings;
	
	public PathWalker(final int posX, final int posY, final int endX, final int endY, final Sprite owner) {
		super();
		this.owner = null;
		this.owner = owner;
		super.posX = posX;
		super.posY = posY;
		this.endX = endX;
		this.endY = endY;
		this.dx = this.endX - super.posX;
		this.dy = this.endY - super.posY;
		GeometryUtil.angle(this.dx, this.dy);
		int n;
		// Creates one waypoint per 30 units of Manhattan distance, with a minimum of 2. For
		// example, dx 90 and dy 40 give 130 / 30 = 4 points.
		if ((n = (Math.abs(this.dx) + Math.abs(this.dy)) / 30) < 2) {
			n = 2;
		}
		this.xs = new int[n];
		this.ys = new int[n];
		for (int i = 0; i < n; ++i) {
			// Integer division truncates, so the points lie at or just short of even spacing. With
			// dx 90 and 4 points, the x offsets are 0, 22, 45 and 67, and the end point itself is
			// not among them.
			this.xs[i] = super.posX + i * this.dx / n;
			this.ys[i] = super.posY + i * this.dy / n;
		}
	}

	private static void spawnEffect(final int x, final int y, final int id) {
		final AnimatedSprite6 fx;
		EffectList.addBack(fx = new AnimatedSprite6(x, y, id));
	}

	public final void update() {
		if (this.index >= 1) {
			spawnEffect(this.xs[this.index] + 3, this.ys[this.index] + 15, 52);
			spawnEffect(this.xs[this.index], this.ys[this.index], 51);
		}
		if (this.index < this.xs.length) {
			++this.index;
		}
		// The index stays on the last slot. Its coordinates are overwritten with the exact end
		// point, because the precomputed waypoints stop short of it.
		if (this.index >= this.xs.length) {
			this.index = this.xs.length - 1;
			this.xs[this.index] = this.endX;
			this.ys[this.index] = this.endY;
			spawnEffect(this.xs[this.index] + 3, this.ys[this.index] + 15, 52);
			spawnEffect(this.xs[this.index], this.ys[this.index], 51);
			super.finished = true;
			// mapX values of 0 and 2000000 produce no floating text.
			if (this.owner != null && this.owner.mapX != 0 && this.owner.mapX != 2000000) {
				Game.display.addFloatingText(new StringBuffer(PathWalker.strings[0]).append(this.owner.mapX).toString(), 0, this.owner.idX, this.owner.idY + this.owner.frameWidth - 15, 1, -2);
			}
		}
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
	
	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(final String encoded, final int key, final String[] table, final int offset) {
		final char[] charArray = encoded.toCharArray();
		for (int i = 0; i < charArray.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0x0:
					mask = 51616;
					break;
				case 0x1:
					mask = 19781;
					break;
				case 0x2:
					mask = 62996;
					break;
				case 0x3:
					mask = 7082;
					break;
				case 0x4:
					mask = 19494;
					break;
				case 0x5:
					mask = 65176;
					break;
				default:
					mask = 57165;
					break;
			}
			charArray[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < charArray.length) {
			final int length = charArray[pos++];
			table[slot] = new String(charArray, pos, length).intern();
			pos += length;
			++slot;
		}
	}
	
	public static void cinitclone() {
		PathWalker.strings = new String[1];
		decodeStrings("", 56110, PathWalker.strings, 0);
		"".toCharArray()[3] ^= 21031;
		int checkValue = 0x5909 << 16 | 0x2BA5;
	}
	
	public static void clears() {
	}
    
	static {
		Static.regClass(106);
		cinitclone();
	}
}
