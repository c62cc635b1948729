/*
 * Shows two dialogs with two bold header lines and lets the player switch focus between them.
 * update flips which dialog is active on key 2 or 8, points the screen's active blinker at the
 * newly focused one, then ticks both. setState forwards a key to both dialogs, and draw paints the
 * headers, then the left dialog, then the right one under a clip.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class DualPanel extends BasePanel {
	public DualPanel(Dialog left, Dialog right) {
		this.left = left;
		this.right = right;
	}

	private final Dialog left;
	private final Dialog right;

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else, so 4 gives 4 and 9 gives 0.
	 */
	private static int mapIndexToValue(int value) {
		int result;
		switch (value) {
			case 1:
				result = 1;
				break;
			case 2:
				result = 2;
				break;
			case 3:
				result = 3;
				break;
			case 4:
				result = 4;
				break;
			case 5:
				result = 5;
				break;
			default:
				result = 0;
				break;
		}
		return result;
	}

	public final void update() {
		// Either key toggles focus, so exactly one dialog is active after each press and the
		// blinker follows that dialog.
		if (GameState.isKeyPressed(2) || GameState.isKeyPressed(8)) {
			if (this.left.active) {

				this.left.active = false;

				this.right.active = true;

				GameScreen.getInstance().activeBlinker = this.right.blinker;
			} else {

				this.left.active = true;

				this.right.active = false;

				GameScreen.getInstance().activeBlinker = this.left.blinker;
			}
		}
		this.left.tick();
		this.right.tick();
	}

	public final void setState(int key) {
		this.left.keyPressed(key);
		this.right.keyPressed(key);
	}

	public final void draw(Graphics g) {
		BitmapFont.fontBold.drawText(g, strings[0], 10, 26, 0);
		BitmapFont.fontBold.drawText(g, strings[1], 10, 61, 0);
		this.left.paint(g);
		// The clip is set only after the left dialog paints, so it bounds just the right dialog
		// and is still in effect on g after draw returns.
		g.setClip(0, 0, 140, 100);
		this.right.paint(g);
	}

	private static String[] strings;

	// decodes length-prefixed strings from data into target, starting at index
	private static void fillStringTable(String data, int key, String[] target, int index) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 49043;
					break;
				case 1:
					mask = 53030;
					break;
				case 2:
					mask = 30339;
					break;
				case 3:
					mask = 19871;
					break;
				case 4:
					mask = 26382;
					break;
				case 5:
					mask = 6342;
					break;
				default:
					mask = 10592;
					break;
			}
			// Each char is XORed with key ^ mask, where the mask cycles through seven constants by
			// position, so index 9 uses the same mask as index 2.
			chars[i] ^= (char) (key ^ mask);
		}
		int arrIndex = 0;
		for (int charIndex = 0; charIndex < chars.length; ++charIndex) {
			char sLen = chars[charIndex];
			target[index + arrIndex++] = new String(chars, charIndex + 1, sLen).intern();
			charIndex += sLen;
		}
	}

	static {
		Static.regClass(279);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		fillStringTable("", 62192, strings, 0);
		"".toCharArray()[6] ^= 6405;
		int packed = 30028 << 16 | 30766;
	}

	public static void clears() {
	}
}
