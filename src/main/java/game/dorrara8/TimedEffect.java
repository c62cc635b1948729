/*
 * Applies a timed status effect to an Actor, chosen by effectId and kept in sequence. The
 * constructor sets up each kind: a damage-over-time animation, a particle palette, a player
 * freeze, a halved sprite width, or a recolored snapshot of the owner that also stuns it. update,
 * called repeatedly, ticks damage and, once the duration in seconds is over, undoes the change and
 * removes the effect from owner.effects. draw renders only the animation, particle and snapshot
 * kinds.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends AnimatedSprite7 {
	private Actor owner;
	/**
	 * Lifetime in whole seconds, measured from startTime.
	 */
	public int duration;
	private int startTime;
	/**
	 * Holds the owner's spriteWidth for effect 5 so expiry can restore it.
	 */
	private short savedLevel;
	private int[] palette;
	private TimedAnimation sprite;
	private Image image;
	/**
	 * Second of the last damage tick for effect 1.
	 */
	private int lastTick;

	private static String[] stringTable;

	static {
		// The static block fills stringTable, which update reads for the damage text.
		Static.regClass(52);
		cinitclone();
	}

	public TimedEffect(short effectId, int duration, Actor actor) {
		this.owner = actor;
		this.sequence = effectId;
		this.duration = duration;
		this.startTime = (int) (System.currentTimeMillis() / 1000L);
		switch (effectId) {
		case 1:
			// Starting one second back makes the first tick come about a second after creation:
			// start 100, lastTick 99, ticks at 101, then 103.
			this.lastTick = (int) (System.currentTimeMillis() / 1000L) - (0x269 ^ 0x268);
			this.sprite = new TimedAnimation(this.owner.idX, this.owner.idY - (338 - 321), 592 - 235 ^ 0x173);
			break;
		case 2:
			// Five colors; draw picks one at random for each particle.
			int[] colors = new int[558 - 285 ^ 0x114];
			colors[0x7a ^ 0x7a] = 7053952 - 840;
			colors[0x191 ^ 0x190] = 0x1cf ^ 0x72b5fe;
			colors[352 - 350] = 0x2ea ^ 0xf8f9e9;
			colors[649 - 646] = 8386763 - 703;
			colors[463 - 46 ^ 0x1a5] = 16453542 - 30 ^ 0x8b;
			this.palette = colors;
			break;
		case 0:
			// Only the current menu's actor is frozen; for any other actor this effect is removed
			// from its effects list at once.
			if (actor.actorId == GameCanvas.display.currentMenu.actorId) {
				GameCanvas.display.playerFrozen = (486 - 133 ^ 0x160) != 0;
			} else {
				actor.effects.removeElement(this);
			}
			break;
		case 5:
			this.savedLevel = actor.spriteWidth;
			// Halves the width; expiry puts back the saved value.
			actor.spriteWidth /= 0x20 ^ 0x22;
			break;
		case 3:
		case 4:
			// Render the owner off-screen and recolor it with a shade ramp.
			int[] shades = new int[547 - 182 ^ 0x167];
			// Effect 3 uses the first ten-entry ramp and effect 4 the second.
			if (effectId == (0x17b ^ 0x178)) {
				shades[547 - 164 ^ 0x17f] = 221 - 459 ^ 0xed;
				shades[105 - 104] = -2950169 - 94 ^ 0x173;
				shades[403 - 401] = 0x162 ^ 0xffb5fe9d;
				shades[0x203 ^ 0x200] = -5778150 - 800;
				shades[0x106 ^ 0x102] = -7353573 - 798;
				shades[0x36 ^ 0x33] = 0x220 ^ 0xff6bb4df;
				shades[0x1eb ^ 0x1ed] = 0x1bd ^ 0xff6aa856;
				shades[0x1e1 ^ 0x1e6] = 0x356 ^ 0xff589fb2;
				shades[539 - 431 ^ 0x64] = 0x2bc ^ 0xff4a9062;
				shades[353 - 344] = -12810270 - 786;
			} else {
				shades[448 - 271 ^ 0xb1] = -1381679 - 233;
				shades[429 - 428] = -3091798 - 735;
				shades[359 - 39 ^ 0x142] = -4408508 - 87 ^ 0x58;
				shades[631 - 628] = -5329894 - 178 ^ 0xcd;
				shades[490 - 30 ^ 0x1c8] = -6185074 - 247;
				shades[887 - 398 ^ 0x1ec] = -6711483 - 166 ^ 0x11;
				shades[157 - 151] = -7961359 - 375;
				shades[415 - 20 ^ 0x18c] = 0xb9 ^ 0xff7975d2;
				shades[530 - 403 ^ 0x77] = 0x14b ^ 0xff625f1f;
				shades[681 - 672] = -11316868 - 309;
			}

			// A 50x105 buffer is filled, then translated so the owner's point lands at (25,100)
			// before the owner paints itself into it.
			this.image = Image.createImage(216 - 24 ^ 0xf2, 912 - 807);
			Graphics graphics;
			(graphics = this.image.getGraphics()).setColor(-65248 - 198 ^ 0x87);
			graphics.fillRect(783 - 448 ^ 0x14f, 637 - 183 ^ 0x1c6, 455 - 51 ^ 0x1a6, 0x2e8 ^ 0x281);
			graphics.translate(-this.owner.idX + (0x3ac ^ 0x3b5), -this.owner.idY + (643 - 538) - (491 - 486));
			this.owner.paint(graphics);
			this.image = GameAssets.toTransparentImage(this.image);
			int[] pixels = new int[5755 - 505];
			// Reads all 5250 pixels with a scanline of 50.
			this.image.getRGB(pixels, 691 - 691, 271 - 140 ^ 0xb1, 486 - 486, 0x2fe ^ 0x2fe, 390 - 15 ^ 0x145, 0x19a ^ 0x1f3);
			int step = 1864277 - 142;

			for (int p = 0x4e ^ 0x4e; p < pixels.length; p++) {
				// Pixels equal to 0x00FFFFFF stay unchanged.
				if (pixels[p] != (0x2e9 ^ 0xfffd16)) {
					// Shade index is abs(pixel / 1864135); opaque 0xFF000000 is -16777216, giving
					// -9 and so 9, and opaque 0xFFFFFFFF gives 0, so opaque pixels fall within 0
					// to 9.
					pixels[p] = shades[MathUtils.abs(pixels[p] / step)];
				}
			}

			// Rebuilt as 50x105 with alpha processing on.
			this.image = Image.createRGBImage(pixels, 0x2c7 ^ 0x2f5, 774 - 263 ^ 0x196,
					(295 - 214 ^ 0x50) != 0);
			// The owner stays stunned until this effect expires.
			this.owner.stunned = (288 - 47 ^ 0xf0) != 0;
			break;
		default:
			break;
		}

	}

	public final void update() {
		if (this.sequence == (634 - 154 ^ 0x1e1)) {
			this.sprite.update();
			this.sprite.setPosition(this.owner.idX, this.owner.idY - (656 - 323 ^ 0x15c));
			// More than one second since the last tick: hitTimer drops by 1000, floored at 0, and
			// the text is shown 40 pixels above the owner.
			if (System.currentTimeMillis() / 1000L - (long) this.lastTick > 1L) {
				this.lastTick = (int) (System.currentTimeMillis() / 1000L);
				this.owner.hitTimer -= 958 - 241 ^ 0x125;
				GameCanvas.display.showText(
						stringTable[(1012 - 275 ^ 0x120) - (1163 - 419 ^ 0x129)],
						874 - 870, this.owner.idX, this.owner.idY - (605 - 565), 0xb5 ^ 0xb5, 0x2c1 ^ 0xfffffd3e);
				if (this.owner.hitTimer < 0) {
					this.owner.hitTimer = 0x229 ^ 0x229;
				}
			}
		}

		// Expiry needs strictly more than duration seconds: start 100, duration 5 ends at 106.
		if (System.currentTimeMillis() / 1000L - (long) this.startTime > (long) this.duration) {
			switch (this.sequence) {
			case 0:
				GameCanvas.display.playerFrozen = (0x318 ^ 0x318) != 0;
				break;
			case 3:
			case 4:
				this.owner.stunned = (322 - 310 ^ 0xc) != 0;
				break;
			case 5:
				this.owner.spriteWidth = this.savedLevel;
			case 1:
			default:
				break;
			}

			// Undo comes first, then the effect is removed so update stops being called.
			this.owner.effects.removeElement(this);
		}

	}

	public final void draw(Graphics graphics) {
		switch (this.sequence) {
		case 1:
			this.sprite.draw(graphics);
			break;
		case 2:
			// Twelve 1x5 dots at angle steps of 30 (spanning 360), with offsets of 8 times the
			// sin/cos value shifted right by 10, centered 4 pixels below the top of the owner's
			// body.
			for (int index = 269 - 269; index < (0x36d ^ 0x361); index++) {
				int dx = (0x11 ^ 0x19) * MathUtils.cos(index * (0x96 ^ 0x88)) >> 944 - 934;
				int dy = -((0x12c ^ 0x124) * MathUtils.sin(index * (701 - 313 ^ 0x19a))) >> 66 - 56;
				graphics.setColor(palette[GameAssets.nextRandom(760 - 755)]);
				graphics.fillRect(owner.idX + dx, owner.idY - owner.bodyHeight + (405 - 401) + dy,
						0x327 ^ 0x326, 290 - 174 ^ 0x71);
			}
			break;
		case 3:
		case 4:
			// Anchor 33 is HCENTER|BOTTOM, and drawing at idY+5 matches the (25,100) offset in the
			// 105-pixel-high snapshot, so the image lines up over the owner.
			graphics.drawImage(image, owner.idX, owner.idY + (507 - 474 ^ 0x24), 711 - 242 ^ 0x1f4);
			break;
		case 0:
		case 5:
		default:
			break;
		}
	}

	private static int codeFor(int index) {
		switch (index) {
		case 1:
			return 0x27d ^ 0x27c;
		case 2:
			return 49 - 47;
		case 3:
			return 9 ^ 0xa;
		case 4:
			return 0x30f ^ 0x30b;
		case 5:
			return 0x3e ^ 0x3b;
		default:
			return 0xc0 ^ 0xc0;
		}
	}

	/**
	 * Same layout as the string decoder elsewhere, with its own seven masks.
	 */
	private static void decodeStrings(String src, int secret, String[] out,
			int start) {
		char[] chars = src.toCharArray();
		for (int i = 0x22e ^ 0x22e; i < chars.length; i++) {
			int mask;
			switch (i % (873 - 866)) {
			case 0:
				mask = 39707 - 231 ^ 0x183;
				break;
			case 1:
				mask = 0x22 ^ 0xacbb;
				break;
			case 2:
				mask = 55445 - 225 ^ 0x4b;
				break;
			case 3:
				mask = 34669 - 290;
				break;
			case 4:
				mask = 51766 - 177 ^ 0x1ba;
				break;
			case 5:
				mask = 0x11e ^ 0x2ee1;
				break;
			default:
				mask = 44607 - 724;
				break;
			}
			chars[i] ^= secret ^ mask;
		}

		int pos = 139 - 74 ^ 0x41;
		int count = start;
		while (pos < chars.length) {
			char len = chars[pos++];
			out[count] = new String(chars, pos, len).intern();
			pos += len;
			count++;
		}
	}

	public static void cinitclone() {
		// The table has one entry, the damage text.
		stringTable = new String[597 - 507 ^ 896 - 805];
		decodeStrings("", 819 - 199 ^ 0xc3 ^ 26217 - 74, stringTable, 1798 - 826 - (1137 - 165));
		"".toCharArray()[0x231 ^ 0x239] ^= 5108 - 16 ^ 0x173;
		int i = (32284 - 195 ^ 0x1bc) << (0xb9 ^ 0xa9) | 0x280 ^ 0x90;
	}

	public static void clears() {
	}
}
