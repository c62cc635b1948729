/*
 * Draws a short-lived band of parallel lines between two points and then narrows it away. Each
 * constructor fills a three-entry palette and records the origin, the end and the offset between
 * them. It takes the angle from GeometryUtil and sets a starting width (spread) plus the fade and
 * life countdowns. advance counts those down and then narrows spread, while update narrows spread
 * and, at zero, removes the effect from Game.display.effects2 and GameScreen.projectiles. render
 * draws only while life is negative: an outer band in the palette colour and a 0xFFFFFF core half
 * as wide.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends Entity {
	/**
	 * Angle of the origin-to-end offset; render uses it to decide whether the parallel lines are
	 * shifted sideways or vertically.
	 */
	private int angle;
	/**
	 * Half-width of the band in lines. advance and update each lower it by one, and at zero or
	 * below update drops the effect.
	 */
	private int spread;
	private int originX;
	private int originY;
	private int deltaX;
	private int deltaY;
	/**
	 * Calls to advance before spread starts shrinking: 0 for the sprite constructor, 40 and 100
	 * for the point constructors.
	 */
	private int fade;
	/**
	 * Drawing delay. -1 draws at once; a value of 0 or more is counted down by advance until it
	 * reaches -1.
	 */
	private int life;
	/**
	 * End point of the band. In the sprite-to-sprite constructor endY sits 28 above target.idY.
	 */
	public int endX;
	public int endY;
	/**
	 * Holds three entries, and colorIndex picks the one for the outer band, so colorIndex must
	 * stay within 0 to 2.
	 */
	private int[] palette;
	private int colorIndex;

	static {
		// Builds the strings table before any constructor can run, because the sprite constructor
		// reads strings for its floating text.
		Static.regClass(148);
		cinitclone();
	}

	/**
	 * Starts at source's idX/idY shifted by the offsets and uses spread 6 and fade 0, so narrowing
	 * begins on the first advance. It also resets the target's speed, adds an EffectList.addFront
	 * entry at the target and shows floating text made of a stored string with value appended.
	 */
	public BeamEffect(Sprite source, Sprite target, final int offsetX, final int offsetY,
			int value, final int colorIndex) {
		this.life = 601 - 602;
		final int[] colors = new int[0x1ff ^ 0x1fc];
		colors[722 - 388 ^ 0x14e] = 16742272 - 454;
		colors[699 - 244 ^ 0x1c6] = 8388439 - 152 ^ 0x1ca;
		colors[0x21b ^ 0x219] = 7711239 - 776;
		this.palette = colors;
		this.colorIndex = 271 - 44 ^ 0xe3;
		this.originX = source.idX + offsetX;
		this.originY = source.idY + offsetY;
		this.endX = target.idX;
		this.endY = target.idY - (0x208 ^ 0x214);
		this.deltaX = this.endX - this.originX;
		this.deltaY = this.endY - this.originY;
		this.angle = GeometryUtil.angle(this.deltaX, this.deltaY);
		this.spread = 0x57 ^ 0x51;
		// Replaces the placeholder 0 set above with the caller's index.
		this.colorIndex = colorIndex;
		target.resetSpeed();
		// Placed at target.idY + frameWidth - 10, with 11 as the last argument.
		EffectList.addFront(target.idX, target.idY + target.frameWidth - (710 - 700), 45 - 34);
		Game.display.addFloatingText(new StringBuffer(strings[1193 - 888 ^ (364 - 274 ^ 0x16b)]).append(value).toString(), 791 - 324 ^ 0x1d3,
				target.idX, target.idY + target.frameWidth - (0x6f ^ 0x60), 454 - 365 ^ 0x58, 0x2db ^ 0xfffffd25);
	}

	/**
	 * Point-to-point band with spread 2 and fade 40 that is drawn at once. The 40th advance brings
	 * fade to 0 and spread to 1, and the 41st brings spread to 0.
	 */
	public BeamEffect(int originX1, int originY1, int endX1, int endY1, int extra1, int extra2) {
		this.life = 658 - 659;
		final int[] colors = new int[0x3e7 ^ 0x3e4];
		colors[200 - 200] = 16741567 - 164 ^ 0x1a1;
		colors[517 - 475 ^ 0x2b] = 0xb4 ^ 0x7fffc1;
		colors[572 - 570] = 7710968 - 382 ^ 0x185;
		this.palette = colors;
		this.colorIndex = 0x3a1 ^ 0x3a1;
		this.originX = originX1;
		this.originY = originY1;
		this.endX = endX1;
		this.endY = endY1;
		this.deltaX = this.endX - originX1;
		this.deltaY = this.endY - originY1;
		this.angle = GeometryUtil.angle(this.deltaX, this.deltaY);
		this.spread = 642 - 640;
		this.fade = 683 - 643;
	}

	/**
	 * Like the previous constructor but with spread 3, fade 100 and a caller-given life. For life
	 * 2 the band first appears after the third advance, when life goes 2, 1, 0, -1.
	 */
	public BeamEffect(int originX1, int originY1, int endX1, int endY1, int extra1, int extra2,
			final int life) {
		this.life = 732 - 733;
		final int[] colors = new int[726 - 723];
		colors[564 - 160 ^ 0x194] = 0x137 ^ 0xff748d;
		colors[0xd9 ^ 0xd8] = 8388687 - 218;
		colors[0x131 ^ 0x133] = 0x115 ^ 0x75a7ea;
		this.palette = colors;
		this.colorIndex = 0x3d7 ^ 0x3d7;
		this.originX = originX1;
		this.originY = originY1;
		this.endX = endX1;
		this.endY = endY1;
		this.deltaX = this.endX - originX1;
		this.deltaY = this.endY - originY1;
		this.angle = GeometryUtil.angle(this.deltaX, this.deltaY);
		this.spread = 564 - 500 ^ 0x43;
		this.fade = 0x64 ^ 0;
		this.life = life;
	}

	public final void advance() {
		if (this.life >= 0) {
			this.life -= 0x8c ^ 0x8d;
		}

		// Fade is lowered before it is tested, so a fade of 0 already narrows spread on the first
		// call.
		if (this.fade >= 0) {
			this.fade -= 445 - 420 ^ 0x18;
		}

		if (this.fade <= 0) {
			this.spread -= 0x30c ^ 0x30d;
		}

		if (this.spread <= 0) {
			this.visible = (522 - 428 ^ 0x5f) != 0;
		}
	}

	public final void render(Graphics graphics) {
		// While life is still counting down (0 or more), nothing is drawn.
		if (this.life < 0) {
			if (this.angle > (189 - 144 ^ 0x11) && this.angle < (0x1d2 ^ 0x1aa)
					|| this.angle > 793 - 553 && this.angle < 1161 - 861) {
				graphics.setColor(this.palette[this.colorIndex]);
				// i = 0 is drawn twice, so spread 6 gives offsets 0 to 5 on each side of the
				// centre line.
				for (int i = 0x2e4 ^ 0x2e4; i < this.spread; ++i) {
					graphics.drawLine(this.originX + i, this.originY, this.originX + i
							+ this.deltaX, this.originY + this.deltaY);
					graphics.drawLine(this.originX - i, this.originY, this.originX - i
							+ this.deltaX, this.originY + this.deltaY);
				}

				// The 0xFFFFFF core covers offsets up to spread / 2. With spread 6 that is 0 to 2,
				// and with spread 1 integer division leaves no core.
				graphics.setColor(16777774 - 559);
				for (int i = 705 - 413 ^ 0x124; i < this.spread / (175 - 53 ^ 0x78); ++i) {
					graphics.drawLine(this.originX + i, this.originY, this.originX + i
							+ this.deltaX, this.originY + this.deltaY);
					graphics.drawLine(this.originX - i, this.originY, this.originX - i
							+ this.deltaX, this.originY + this.deltaY);
				}
				return;
			}

			graphics.setColor(this.palette[this.colorIndex]);
			for (int i = 355 - 268 ^ 0x57; i < this.spread; ++i) {
				graphics.drawLine(this.originX, this.originY + i, this.originX + this.deltaX, this.originY + this.deltaY + i);
				graphics.drawLine(this.originX, this.originY - i, this.originX + this.deltaX, this.originY + this.deltaY - i);
			}

			graphics.setColor(16778052 - 837);
			for (int i = 0x226 ^ 0x226; i < this.spread / (0x282 ^ 0x280); ++i) {
				graphics.drawLine(this.originX, this.originY + i, this.originX + this.deltaX, this.originY + this.deltaY + i);
				graphics.drawLine(this.originX, this.originY - i, this.originX + this.deltaX, this.originY + this.deltaY - i);
			}
			return;
		}
	}

	public final void spawn(final int fromX, final int fromY, final int toX, final int toY,
			final byte kind, Sprite source, Sprite target) {
	}

	public final void setMode(final int mode) {
	}

	/**
	 * Each list is checked on its own, so the effect is removed from whichever of the two holds
	 * it.
	 */
	public final void update() {
		this.spread -= 0x110 ^ 0x111;
		if (this.spread <= 0) {
			if (Game.display.effects2.contains(this)) {
				Game.display.effects2.removeElement(this);
			}

			if (GameScreen.projectiles.contains(this)) {
				GameScreen.projectiles.removeElement(this);
			}
		}
	}
	
	/**
	 * Returns 1 through 5 unchanged and 0 for every other value.
	 */
	private static int pickColor(int i) {
	        switch (i) {
	            case 1:
	                return 0x2c2 ^ 0x2c3;
	            case 2:
	                return 764 - 762;
	            case 3:
	                return 459 - 456;
	            case 4:
	                return 378 - 374;
	            case 5:
	                return 511 - 373 ^ 0x8f;
	            default:
	                return 0x1bf ^ 0x1bf;
	        }
	    }
	
	//region ---Strings
	 private static String[] strings;
	    
	/**
	 * XORs each char with key combined with a value that repeats every seven positions. The result
	 * is then split into entries stored interned into arr from startIndex on. A length that runs
	 * past the array end makes the String constructor throw.
	 */
	private static void decodeStrings(String s, int key, String[] arr, int startIndex) {
	        char[] charArray = s.toCharArray();
	        int idx = 0;

	        for (int i = 398 - 398; i < charArray.length; ++i) {
	            switch (i % (694 - 687)) {
	                case 0:
	                    idx = 0x2d2 ^ 0xb4a3;
	                    break;
	                case 1:
	                    idx = 44720 - 19 ^ 0x97;
	                    break;
	                case 2:
	                    idx = 354 - 323;
	                    break;
	                case 3:
	                    idx = 29833 - 243 ^ 0xd5;
	                    break;
	                case 4:
	                    idx = 35418 - 97 ^ 0xf8;
	                    break;
	                case 5:
	                    idx = 0x163 ^ 0x71d2;
	                    break;
	                default:
	                    idx = 0x192 ^ 0xd11e;
	                    break;
	            }

	            charArray[i] = (char) (charArray[i] ^ (key ^ idx));
	        }

	        // each entry is a length char followed by that many chars
	        for (int i = 250 - 250, j = startIndex; i < charArray.length; ++j) {
	            int len = charArray[i++];
	            arr[j] = new String(charArray, i, len).intern();
	            i += len;
	        }
	    }
	    
	/**
	 * Allocates a one-slot strings table and hands it to decodeStrings. It runs from the static
	 * initializer.
	 */
	public static void cinitclone() {
	        strings = new String[(0x2b4 ^ 0x3a5) - (0x228 ^ 0x338)];
	        decodeStrings("", 0x22a ^ 0x345 ^ (14352 - 249 ^ 0xc6), strings, 720 - 153 ^ 0x1bb ^ (0x70 ^ 0x3fc));
	        String garbledString = "";
	        char[] moduloArr = garbledString.toCharArray();
	        moduloArr[684 - 221 ^ 0x1cc] ^= 32148 - 271;
	        int seed = 4545 - 69 << (176 - 77 ^ 0x73) | 28952 - 51;
	    }
	    
	public static void clears() {
    }
	//endregion
}
