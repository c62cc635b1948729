/*
 * Shows a value with an animated sprite. It spawns a companion effect and cycles four frames.
 * After a random delay it drops toward its point by growing steps and moves from EffectList's back
 * list to its front list. At the end it adds a last effect, removes itself and shows strings[0]
 * followed by value as text.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FloatingSprite extends AnimatedSprite4 {
	private int value;
	private int timer = 120;
	private byte frameIndex = 0;
	private byte riseSpeed = 5;
	private byte delay16 = 10;
	private byte[] frames = new byte[] {0, 1, 2, 3};
	private byte frameCounter;
	private static String[] strings;

	static {
		Static.regClass(91);
		cinitclone();
	}

	public FloatingSprite(int x, int y, int value) {
		this.x = x;
		this.y = y;
		// The wait before moving comes from Game3.randomBetween(5, 20) and replaces the default of
		// 10.
		this.delay16 = (byte) Game3.randomBetween(5, 20);
		AnimatedSprite4 fx = new AnimatedSprite4(x, y, 34);
		fx.delay = 3;
		EffectList.addFront(fx);
		this.value = value;
	}

	public final void update() {
		frameCounter += 1;
		if (frameCounter > frames.length - 1)
			frameCounter = 0;
		frameIndex = frames[frameCounter];
		if (delay16 > 0)
			delay16 -= 1;
		if (delay16 <= 0 && timer > 0) {
			// With the starting values, timer goes 120, 115, 102, 81, 52, 15 and then -30, which
			// is clamped to 0, so the sprite moves for six updates.
			timer -= riseSpeed;
			riseSpeed += 8;
			if (timer < 0) {
				timer = 0;
				EffectList.backList.removeElement(this);
				EffectList.frontList.addElement(this);
			}
		}
		// Finishing waits for an odd Game3.frameTick, so a sprite at timer 0 may stay in the front
		// list for one more update.
		if (timer == 0 && Game3.frameTick % 2 == 1) {
			EffectList.addFront(x, y, 187 - 55 ^ 0xba);
			EffectList.frontList.removeElement(this);
			Game3.display.addText(
					new StringBuffer(strings[0]).append(value)
					.toString(),
					513 - 513, x, y - (340 - 307 ^ 0x38),
					336 - 55 ^ 0x118, 273 - 275);
		}
	}

	public final void draw(Graphics g) {
		Image img;
		// Nothing is drawn while the image is not loaded. The source row is frameIndex times a
		// table entry, and drawing at y - timer brings the sprite down to y as timer falls.
		if ((img = Resources.getImage(873 - 812)) != null)
			g.drawRegion(img, 748 - 488 ^ 0x104,
					frameIndex * AnimatedSprite4.scaleTable[217 - 6 ^ 0xee],
					AnimatedSprite4.offsetTable[487 - 77 ^ 0x1a7],
					AnimatedSprite4.scaleTable[269 - 208],
					634 - 162 ^ 0x1d8, x, y - timer, 0x35 ^ 0x36);
	}

	private static int indexOrZero(int n) {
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
		default:
			return 0;
		}
	}

	// XOR-decodes a block of length-prefixed strings into out, starting at index start
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 15705;
				break;
			case 1:
				mask = 56072;
				break;
			case 2:
				mask = 47098;
				break;
			case 3:
				mask = 16823;
				break;
			case 4:
				mask = 3338;
				break;
			case 5:
				mask = 52386;
				break;
			default:
				mask = 23004;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 24953, strings, 0);
		"".toCharArray()[18] ^= 25625;
		int i = (15468 << 16) | 22457;
	}

	public static void clears() {}
}
