/*
 * Applies a timed effect to a Sprite, chosen by sequence. The constructor sets up the effect and
 * any change to the owner, update advances it and undoes that change once the duration in whole
 * seconds has passed, and render draws it. On expiry the instance removes itself from the owner's
 * effects list. Sequence 0 toggles the display's transitioning flag, 1 drains delayTimer under a
 * trail, 2 draws sparks, 3 and 4 recolour a snapshot of the owner, and 5 halves maxHitPoints.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends AnimEffect {

	private Sprite owner;
	/**
	 * Creation time in whole seconds, compared with duration in update.
	 */
	private int startTime;
	public int duration;
	/**
	 * Second of the last delayTimer drain, used by sequence 1.
	 */
	private int lastTick;
	private TimedAnimation trail;
	private Image image;
	private int[] palette;
	/**
	 * maxHitPoints before sequence 5 halved it, restored on expiry.
	 */
	private short savedValue;

	static {
		Static.regClass(52);
		initStrings();
	}

	public TimedEffect(short eff, int dur, Sprite owner) {

		this.owner = owner;
		sequence = eff;
		duration = dur;
		startTime = (int) (System.currentTimeMillis() / 1000);

		switch (eff) {

		case 0:
			// Sequence 0 only takes hold for the character shown in the current menu; for any
			// other owner it removes itself at once.
			if (owner.charId == Game.display.currentMenu.charId) {
				Game.display.transitioning = true;
				return;
			}
			owner.effects.removeElement(this);
			return;

		case 1:
			// Starting one second back lets the first drain happen as soon as the clock reaches
			// the next second.
			lastTick = (int) (System.currentTimeMillis() / 1000) - 1;
			trail = new TimedAnimation(owner.idX, owner.idY - 17, 22);
			break;

		case 2:
			int[] table = new int[5];
			table[0] = 0x6B9F38;
			table[1] = 0x72B431;
			table[2] = 0xF8FB03;
			table[3] = 0x7FF60C;
			table[4] = 0xFB0F03;
			palette = table;
			break;

		case 3:
		case 4:
			int[] sig = null;
			if (eff == 3) {
				table = new int[10];
				table[0] = 0xFFFFFFFF;
				table[1] = 0xFFD2FAFA;
				table[2] = 0xFFB5FFFF;
				table[3] = 0xFFA7D1FA;
				table[4] = 0xFF8FC7FD;
				table[5] = 0xFF6BB6FF;
				table[6] = 0xFF6AA9EB;
				table[7] = 0xFF589CE4;
				table[8] = 0xFF4A92DE;
				table[9] = 0xFF3C84D0;
				sig = table;
			} else {
				table = new int[10];
				table[0] = 0xFFEAE9E8;
				table[1] = 0xFFD0CFCB;
				table[2] = 0xFFBCBAB5;
				table[3] = 0xFFAEABA5;
				table[4] = 0xFFA19E97;
				table[5] = 0xFF99968E;
				table[6] = 0xFF86837A;
				table[7] = 0xFF79756B;
				table[8] = 0xFF625E54;
				table[9] = 0xFF535047;
				sig = table;
			}
			image = Image.createImage(50, 105);
			Graphics g = image.getGraphics();
			g.setColor(0xFFFF00DD);
			g.fillRect(0, 0, 50, 105);
			// Shifts the owner so its position lands at (25, 100) of the 50 x 105 snapshot, 5
			// pixels above the bottom; render draws it 5 pixels below idY to match.
			g.translate(-owner.idX + 25, -owner.idY + 105 - 5);
			owner.render(g);
			image = GameAssets.replaceTransparentPixels(image);
			int[] rgb = new int[5250];
			image.getRGB(rgb, 0, 50, 0, 0, 50, 105);
			// Each pixel value is divided by this number to pick one of ten ramp colours: opaque
			// black, -16777216, gives -9 and entry 9, while opaque white, -1, gives 0 and entry 0.
			int divisor = 1864135;
			for (int i = 0; i < rgb.length; ++i) {
				if (rgb[i] == 0xFFFFFF)
					continue;
				rgb[i] = sig[(MathUtil.absValue(rgb[i] / divisor))];
			}
			image = Image.createRGBImage(rgb, 50, 105, true);
			// dead stays true until update clears it on expiry.
			owner.dead = true;
			break;

		case 5:
			savedValue = owner.maxHitPoints;
			// Halving uses integer division, so 7 becomes 3; the exact old value is restored from
			// savedValue.
			owner.maxHitPoints /= 2;
			break;

		default:
			break;
		}
	}

	public final void update() {
		if (sequence == 1) {
			trail.update();
			trail.setPosition(owner.idX, owner.idY - 17);

			// After the first drain, each further drain needs a gap of two whole seconds and takes
			// 1000 from delayTimer, with a floor of 0.
			if (System.currentTimeMillis() / 1000 - lastTick > 1) {
				lastTick = (int) (System.currentTimeMillis() / 1000);
				owner.delayTimer -= 1000;

				Game.display.showFloatingText(strings[0], 4, owner.idX, owner.idY - 40, 0, -1);

				if (owner.delayTimer < 0)
					owner.delayTimer = 0;
			}
		}

		// Expiry needs more than duration whole seconds: started at second 100 with duration 3, it
		// ends at second 104.
		if (((System.currentTimeMillis()) / 1000) - startTime > duration) {
			switch (sequence) {

			case 3:
			case 4:
				owner.dead = false;
				break;

			case 0:
				Game.display.transitioning = false;
				break;

			case 5:
				owner.maxHitPoints = savedValue;
				break;

			default:
			case 1:
			case 2:
			}
			owner.effects.removeElement(this);
		}
	}

	public final void render(Graphics g) {

		switch (sequence) {

		case 2:
			// Twelve 1 x 5 strokes at 30-degree steps around a radius of 8. The shift by 10 treats
			// sine and cosine as values with 10 fractional bits, and each stroke picks a random
			// palette colour every frame.
			for (int i = 0; i < 12; i++) {
				int rx = (8 * MathUtil.cos(i * 30)) >> 10;
				int ry = -(8 * MathUtil.sin(i * 30)) >> 10;
				g.setColor(palette[GameAssets.randomBelow(5)]);
				g.fillRect(owner.idX + rx, owner.idY - owner.heightOffset + 4 + ry, 1, 5);
			}
			break;

		case 1:
			trail.render(g);
			break;

		case 3:
		case 4:
			// Anchor 33 is HCENTER | BOTTOM, so the snapshot is centred on idX with its bottom at
			// idY + 5.
			g.drawImage(image, owner.idX, owner.idY + 5, 33);
			break;

		default:
		case 0:
		case 5:
			break;
		}
	}

	/**
	 * Floating-text message shown on each sequence 1 drain, filled by initStrings.
	 */
	private static String[] strings;

	/**
	 * Maps 1 through 5 onto themselves and every other value to 0.
	 */
	private static int lookupCode(int arg) {
		int opCode;

		switch (arg) {
		case 1:
			opCode = 1;
			break;

		case 2:
			opCode = 2;
			break;

		case 3:
			opCode = 3;
			break;

		case 4:
			opCode = 4;
			break;
		case 5:
			opCode = 5;
			break;

		default:
			opCode = 0;
			break;
		}
		return opCode;
	}

	// XOR-decodes length-prefixed strings into dest, starting at put
	private static void decodeInto(String s, int base, String[] dest, int put) {
		char[] parts = s.toCharArray();

		// The XOR key cycles every seven characters and is combined with base.
		for (int j = 0; j < parts.length; ++j) {
			int v = 0;

			switch (j % 7) {
			case 0:
				v = 39863;
				break;

			case 1:
				v = 44185;
				break;

			case 2:
				v = 55295;
				break;

			case 3:
				v = 34379;
				break;

			case 4:
				v = 51263;
				break;

			case 5:
				v = 12287;
				break;

			default:
				v = 43883;
				break;
			}
			parts[j] ^= v ^ base;
		}

		for (int k = 0, len, i = put; k < parts.length; ++i) {
			len = parts[k];
			dest[i] = new String(parts, k + 1, len).intern();

			k += 1 + len;
		}
	}

	public static void initStrings() {
		// Allocates the single message slot and decodes into it starting at slot 0.
		strings = new String[1];
		decodeInto(
				"",
				25776, strings, 0);
		"".toCharArray()[8] ^= 4759;
		int v = 31973 << 16 | 784;
	}

	public static void clear() {}

}
