/*
 * Plays a falling item effect. The constructor queues a companion effect of kind 34. update waits
 * startDelay ticks, then drops the sprite with growing speed. On landing it moves the sprite from
 * flyingEffects to settledEffects, then emits particle rings until it removes itself. render draws
 * the animated sheet lifted by timer while falling and the still icon after landing; both images
 * are statics loaded once by cinitclone.
 */
package game.dorrara;

import b.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemSprite extends EffectSprite {
	private static SpriteSheet6 sheet;
	private static Image icon;
	/**
	 * Height above y in pixels; steps of 5, 10, 15 and so on take 120 to 115, 105, 90, 70, 45, 15,
	 * then -20, which is clamped to 0 on the seventh falling tick.
	 */
	private int timer = 120;
	private byte frame = 0;
	private byte step = 5;
	private byte startDelay = 10;
	private byte spin;
	private static String[] strings;

	static {
		Static.regClass(242);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 30261, strings, 0);
		"".toCharArray()[18] ^= 8339;
		int unused = 15071 << 16 | 28627;
		try {
			sheet = new SpriteSheet6(Image.createImage(strings[0]), 12, 39);
			icon = Image.createImage(strings[1]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ItemSprite(int x, int y) {
		this.x = x;
		this.y = y;
		// Only this companion effect is added to a list here.
		EffectSprite effect = new EffectSprite(x, y, 34);
		effect.delay = 3;
		EffectList.settledEffects.addElement(effect);
	}

	public final void update() {
		if (startDelay > 0) {
			--startDelay;
		}

		// Falls down with increasing speed until it lands
		if (startDelay <= 0 && timer > 0) {
			timer -= step;
			step += 5;
			if (timer < 0) {
				timer = 0;
				EffectList.flyingEffects.removeElement(this);
				EffectList.settledEffects.addElement(this);
			}
		}

		// After landing, spawns a widening ring of particles every other tick
		if (timer == 0 && Game.tick % 2 == 1) {
			for (int i = 0; i < 10; ++i) {
				int dx = spin * MathUtil.cos(36 * i) >> 10;
				int rawDy = -(spin * MathUtil.sin(36 * i)) >> 10;
				// Keeps about a third of the vertical offset, which flattens the ring: rawDy -30
				// gives -30 + 20 = -10.
				int dy = rawDy + (-(rawDy / 3) << 1);
				EffectList.addSettled(x + dx, y + dy - 10, 15);
			}

			// Bursts run at spin 0, 10 and 20; the burst that raises spin to 30 also removes the
			// sprite.
			spin += 10;
			if (spin == 30) {
				EffectList.settledEffects.removeElement(this);
			}
		}
	}

	public final void render(Graphics g) {
		if (timer > 0) {
			// frame / 3 alternates sheet frames 0 and 1, and each is held for three renders.
			sheet.drawFrame(frame / 3, x, y - timer, 0, 33, g);
		} else {
			g.drawImage(icon, x, y, 33);
		}

		++frame;
		if (frame >= 6) {
			frame = 0;
		}
	}

	// Returns the value itself for 1 to 5, otherwise 0
	private static int boundedValue(int value) {
		switch (value) {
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

	// Unpacks the encoded string table: each entry is a length char followed by that many chars
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 39112;
				break;
			case 1:
				mask = 28530;
				break;
			case 2:
				mask = 7869;
				break;
			case 3:
				mask = 22032;
				break;
			case 4:
				mask = 10418;
				break;
			case 5:
				mask = 64289;
				break;
			default:
				mask = 58713;
				break;
			}
			// Masks repeat every seven chars, and XOR with the same key and mask restores the
			// input.
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {}
}
