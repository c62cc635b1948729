/*
 * Attaches a timed effect, chosen by frameSet, to a Sprite. The constructor applies the effect,
 * draw paints it, and update removes it from the target's children once more than duration seconds
 * have passed. Set 0 hides the display while the target is on the current map, set 1 runs
 * particles and cuts the target's timer by 1000 at intervals, set 2 draws colored sparks, sets 3
 * and 4 pause the target and show a tinted snapshot of it, and set 5 halves hp. update undoes each
 * of these changes at expiry.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends AnimatedSprite3 {
	/**
	 * The sprite the effect belongs to; its children list is what the effect removes itself from.
	 */
	private Sprite target30;
	/**
	 * Start time in whole seconds since the epoch, compared against duration in update.
	 */
	private int startTime;
	public int duration;
	/**
	 * Second of the last set 1 timer tick.
	 */
	private int lastTick;
	private Image image;
	private int[] palette;
	/**
	 * hp before set 5 halved it, restored at expiry.
	 */
	private short savedValue;
	private TimedEffect2 particles;
	private static String[] effectTexts;

	static {
		Static.regClass(52);
		// Fills effectTexts before update can read it.
		cinitclone();
	}

	public TimedEffect(short frameSet, int duration, Sprite target) {
		this.target30 = target;
		this.frameSet = frameSet;
		this.duration = duration;
		this.startTime = (int) (System.currentTimeMillis() / 1000L);
		switch (frameSet) {
			case 0:
				if (target.mapId == GameState.display.currentMenu.mapId) {
					GameState.display.hidden = true;
					return;
				}
				target.children.removeElement(this);
				return;
			case 1:
				// Starting one second back makes the first tick come in the next second instead of
				// waiting an extra second.
				this.lastTick = (int) (System.currentTimeMillis() / (long) 1000) - 1;
				// Particles sit 17 pixels above the target's base, and update keeps them following
				// it.
				this.particles = new TimedEffect2(target.idX, target.idY - 17, 22);
				return;
			case 2:
				int[] sparkColors = new int[] { 0x6b9f38, 0x72b431, 0xf8fb03, 0x7ff60c, 0xfb0f03 };
				this.palette = sparkColors;
				return;
			case 3:
			case 4:
				int[] shades;
				if (frameSet == 3) {
					int[] ramp = new int[] { 0xffffffff, 0xffd2fafa,
							0xffb5ffff, 0xffa7d1fa, 0xff8fc7fd, 0xff6bb6ff, 0xff6aa9eb,
							0xff589ce4, 0xff4a92de, 0xff3c84d0 };
					shades = ramp;
				} else {
					int[] ramp = new int[] { 0xffeae9e8, 0xffd0cfcb,
							0xffbcbab5, 0xffaeaba5, 0xffa19e97, 0xff99968e, 0xff86837a,
							0xff79756b, 0xff625e54, 0xff535047 };
					shades = ramp;
				}
				// A 50 by 105 canvas is filled with 0xffff00dd, the target is painted with its
				// base at (25, 100), and the result is passed through GameAssets.toColorKeyImage.
				this.image = Image.createImage(50, 105);
				Graphics g = this.image.getGraphics();
				g.setColor(0xffff00dd);
				g.fillRect(0, 0, 50, 105);
				g.translate(-target.idX + 25, -target.idY + 105 - 5);
				target.paint(g);
				this.image = GameAssets.toColorKeyImage(this.image);
				// 5250 = 50 * 105 ARGB pixels.
				int[] pixels = new int[5250];
				this.image.getRGB(pixels, 0, 50, 0, 0, 50, 105);
				int divisor = 1864135;

				// map each non-white pixel to a shade by its value
				for (int j = 0; j < pixels.length; ++j) {
					if (pixels[j] != 0xffffff) {
						// Each pixel other than 0xffffff takes the ramp entry at abs(pixel /
						// 1864135); for example, 0xff000000 gives index 9 and 0xffffffff gives
						// index 0.
						pixels[j] = shades[GeometryUtil.abs(pixels[j] / divisor)];
					}
				}

				this.image = Image.createRGBImage(pixels, 50, 105, true);
				// The target stays paused until update clears the flag at expiry.
				target.paused = true;
				return;
			case 5:
				// Integer halving, so hp 7 becomes 3; savedValue restores the full value.
				this.savedValue = target.hp;
				target.hp /= 2;
				break;
			default:
				break;
		}
	}

	public final void update() {
		if (this.frameSet == 1) {
			this.particles.update();
			this.particles.setPosition(this.target30.idX, this.target30.idY - 17);
			long ms = System.currentTimeMillis();
			ms /= 1000;
			// Ticks once more than one whole second has passed since lastTick, which after the
			// first tick means about every two seconds. Each tick takes 1000 off the target's
			// timer, floored at 0, and shows effectTexts[0] 40 pixels above the target.
			if (ms - (long) this.lastTick > 1) {
				this.lastTick = (int) (System.currentTimeMillis() / 1000L);
				Sprite target = this.target30;
				target.timer -= 1000;
				GameState.display.showText(
						effectTexts[0], 4, this.target30.idX,
						this.target30.idY - 40, 0,
						-1);
				if (this.target30.timer < 0) {
					this.target30.timer = 0;
				}
			}
		}

		long ms;
		// Once elapsed whole seconds exceed duration, the constructor's change is undone for sets
		// 0, 3, 4 and 5, and the effect detaches itself.
		if ((ms = System.currentTimeMillis()) / 1000L - (long) this.startTime > this.duration) {
			switch (this.frameSet) {
				case 0:
					GameState.display.hidden = false;
					break;
				case 3:
				case 4:
					this.target30.paused = false;
					break;
				case 5:
					this.target30.hp = this.savedValue;
					break;
				default:
					break;
			}

			this.target30.children.removeElement(this);
		}

	}

	public final void draw(Graphics g) {
		switch (this.frameSet) {
			case 1:
				this.particles.draw(g);
				return;
			case 2:
				// Twelve sparks spaced 30 degrees apart on a radius of 8, with >> 10 dividing each
				// product by 1024. Each spark is a 1 by 5 rectangle whose palette color is picked
				// at random on every draw.
				for (int i = 0; i < 12; ++i) {
					int dx = 8 * GeometryUtil.cos(i * 30) >> 10;
					int dy = -(8 * GeometryUtil.sin(i * 30)) >> 10;
					g.setColor(this.palette[GameAssets.randomBelow(5)]);
					g.fillRect(this.target30.idX + dx, this.target30.idY - this.target30.bodyHeight + 4 + dy, 1, 5);
				}
				return;
			case 3:
			case 4:
				// Anchor 33 is HCENTER | BOTTOM, so the snapshot's bottom sits 5 pixels below the
				// target and its painted base lines up with the target's position.
				g.drawImage(this.image, this.target30.idX, this.target30.idY + 5, 33);
				break;
			default:
				break;
		}
	}

	private static int caseValue(int i) {
		switch (i) {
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
	 * XORs each char with key and a position-chosen mask, then splits the result into
	 * length-prefixed strings.
	 */
	private static void decode(String packed, int key, String[] out, int offset) {
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 0x9bb7;
					break;
				case 1:
					mask = 0xac99;
					break;
				case 2:
					mask = 0xd7ff;
					break;
				case 3:
					mask = 0x864b;
					break;
				case 4:
					mask = 0xc83f;
					break;
				case 5:
					mask = 0x2fff;
					break;
				default:
					mask = 0xab6b;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	/**
	 * Allocates the one-entry text table and fills it through decode.
	 */
	public static void cinitclone() {
		effectTexts = new String[1];
		decode("", 0x64b0, effectTexts, 0);
		"".toCharArray()[8] ^= 0x1297;
		int marker = (0x7ce5 << 16) | 0x210;
	}

	public static void clears() {
	}
}
