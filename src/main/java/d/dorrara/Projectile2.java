/*
 * A falling marker placed at a random spot within ±15 px horizontally and ±20 px vertically of a
 * target point. Each update it falls faster and draws a text label above itself, with count
 * appended when count is nonzero. When it drops below 15 px above the side unit's idY, it removes
 * itself from EffectList.backList and adds a type 30 back effect 5 px above where it landed. draw
 * shows a 24×24 region of cached image 4 at its position.
 */
package d.dorrara;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends Effect {
	private int posX;

	private int posY;

	private Unit viewport;

	private int yVelocity = 5;

	private int[] frames;

	public int count;

	public Projectile2(MonsterBehavior owner, int targetX,
			int targetY, Unit side) {
		// Source region as x, y, width, height: the 24×24 square at the image origin.
		int[] region = new int[4];
		region[2] = 24;
		region[3] = 24;
		this.frames = region;
		this.posX = Game3.randomRange(targetX - 15, targetX + 15);
		this.posY = Game3.randomRange(targetY - 20, targetY + 20);
		this.viewport = side;
	}

	public final void update() {
		// Velocity starts at 5 and grows by 2 per tick, so the marker falls 5, 12, 21, 32 px below
		// its start.
		this.posY = this.posY + this.yVelocity;
		this.yVelocity = this.yVelocity + 2;
		// falls until it reaches the target's ground line, then leaves an effect behind
		if (this.posY > this.viewport.idY - 15) {
			// Removal does not end this update, so the label is still drawn on the landing tick.
			EffectList.backList.removeElement(this);
			int targetX = this.posX;
			int targetY = this.posY - 5;
			int effectType = 30;
			EffectList.addBack(targetX, targetY, effectType);
		}
		if (this.count != 0) {
			Game3.display.drawText(new StringBuffer(strings[0]).append(this.count).toString(),
					0, this.posX, this.posY - 15, 1, -2);
			return;
		}
		Game3.display.drawText(strings[1], 0, this.posX, this.posY - 15, 1, -2);
	}

	public final void draw(Graphics g) {
		if (Resources.getCachedImage(4) != null) {
			// Transform 5 rotates the region 90 degrees, and anchor 3 centres it on posX, posY.
			g.drawRegion(Resources.getCachedImage(4), this.frames[0], this.frames[1],
					this.frames[2], this.frames[3], 5, this.posX,
					this.posY, 3);
		}
	}

	/**
	 * Returns d for 1 to 5 and 0 for any other value.
	 */
	private static int pickFrame(int d) {
		switch (d) {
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

	/**
	 * Same scheme as in ButtonGroup: per-character XOR with key and a step picked by index modulo
	 * 7, then length-prefixed entries stored from dst[offset].
	 */
	private static void decodeStrings(String raw, int key, String[] dst,
			int offset) {
		char[] buf = raw.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int step;
			switch (i % 7) {
			case 0:
				step = 57741;
				break;
			case 1:
				step = 3485;
				break;
			case 2:
				step = 59838;
				break;
			case 3:
				step = 6873;
				break;
			case 4:
				step = 2125;
				break;
			case 5:
				step = 55575;
				break;
			default:
				step = 55341;
				break;
			}
			buf[i] ^= key ^ step;
		}
		// each entry is a length character followed by that many characters
		int k = 0;
		for (int i = offset; k < buf.length; i++) {
			int len = buf[k];
			k++;
			dst[i] = new String(buf, k, len).intern();
			k += len;
		}
	}

	static {
		Static.regClass(261);
		cinitclone();
	}

	private static String[] strings;

	/**
	 * Fills the two labels used by update: the prefix placed before count, and the text used when
	 * count is zero.
	 */
	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 31184, strings, 0);
		"".toCharArray()[1] ^= 30423;
		int marker = 15677 << 16 | 0x5cf2;
	}

	public static void clears() {
	}
}
