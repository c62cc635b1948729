/*
 * Shows two captioned text editors and lets the player move input focus between them. On each
 * update a held key 2 or 8 swaps which editor is active and points the game screen's focus ticker
 * at that editor's ticker. Both editors then tick every frame. Both receive every key event. paint
 * draws the two decoded captions first and then each editor.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class DualPanel extends BaseWidget {
	private final TextEditor left;
	private final TextEditor right;

	private static String[] strings;

	static {
		Static.regClass(279);
		cinitclone();
	}

    public DualPanel(TextEditor left, TextEditor right) {
		this.left = left;
		this.right = right;
	}

    public final void update() {
		// The swap runs on every update call for which Game.isHeld reports true, whichever editor
		// was active before.
		if (Game.isHeld(2) || Game.isHeld(8)) {
			if (this.left.active) {
				this.left.active = false;
				this.right.active = true;
				GameScreen.getInstance().focusTicker = this.right.ticker;
			} else {
				this.left.active = true;
				this.right.active = false;
				GameScreen.getInstance().focusTicker = this.left.ticker;
			}
		}

		this.left.tick();
		this.right.tick();
	}

    public final void onEvent(int key) {
		// Keys go to both editors, and nothing here filters by which one is active.
		this.left.handleKey(key);
		this.right.handleKey(key);
	}

    public final void paint(Graphics g) {
		BitmapFont.menuFont.drawString(g, strings[0], 10, 26, 0);
		BitmapFont.menuFont.drawString(g, strings[1], 10, 61, 0);
		this.left.drawEditor(g);
		// The clip is narrowed to 140x100 from the origin only for the right editor, and it stays
		// set after paint returns.
		g.setClip(0, 0, 140, 100);
		this.right.drawEditor(g);
	}

	/**
	 * Codes 1 to 5 map to themselves and anything else gives 0, so 7 gives 0.
	 */
	private static int indexToValue9(int code) {
		switch (code) {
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

	// Unmasks the data, then splits it into length-prefixed entries stored from index start.
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();

		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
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

			// Each char is XORed with key and one of seven masks chosen by pos % 7, so position 8
			// reuses the mask of position 1.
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
		// The two slots are the captions that paint draws at heights 26 and 61.
		strings = new String[2];
		decodeStrings("", 62192, strings, 0);
		"".toCharArray()[6] ^= 6405;
		int seed = 30028 << 16 | 30766;
	}

	public static void clears() {
	}
}
