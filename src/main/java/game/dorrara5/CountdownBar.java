/*
 * Tracks and draws a progress bar that fills toward a fixed deadline. The constructor records the
 * time left as the total span. update recomputes the percentage elapsed and sets done once the
 * deadline passes. draw renders a frame, a fill, the caption twice and the percentage. Both
 * methods read the clock themselves rather than sharing a tick.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownBar {
	private long deadline;
	private int scale;
	public boolean done;
	private String text = "";
	private int totalDuration;
	private int progress;
	private static String[] strings;

	static {
		Static.regClass(264);
		cinitclone();
	}

	public CountdownBar(final long deadline, final String text) {
		this.text = text;
		this.deadline = deadline;
		scale = 60;
		// Milliseconds left at construction; both the fill width and the percentage divide by this
		// span.
		totalDuration = (int) (this.deadline - System.currentTimeMillis());
	}

	public final void draw(final Graphics g, final int x, final int y) {
		int midtime = 0;
		// The fill grows from 0 toward scale as time runs out. With 60000 ms total and 15000 ms
		// left, 60 - 15000*60/60000 gives 45 pixels.
		midtime = (int) (60L - (deadline - System.currentTimeMillis()) * scale / totalDuration);
		g.drawRegion(GameWorld.icons[1], 0, 9, 62, 9, 0, x, y, 0);
		g.drawRegion(GameWorld.icons[0], 0, 7, midtime, 7, 0, x, y + 1, 0);
		// The header-font copy is drawn one pixel right and down first, and the menu-font copy
		// then goes over it, giving the caption a shadow.
		BitmapFont.fontHeader.drawString(g, text, x + scale / 2 + 1, y - 10 + 1 - 3, 2);
		BitmapFont.fontMenu.drawString(g, text, x + scale / 2, y - 10 - 3, 2);
		BitmapFont.fontMenu.drawString(g, new StringBuffer(String.valueOf(progress)).append(strings[0]).toString(), x + scale / 2, y, 2);
	}

	public final void update() {
		// Percent elapsed, not clamped. For example, 30000 ms left of 120000 ms gives 100 - 25 =
		// 75, and past the deadline the result exceeds 100.
		progress = (int) (100L - (deadline - System.currentTimeMillis()) * 100L / totalDuration);
		// done only ever turns true here; nothing in the class resets it.
		if ((deadline) - (System.currentTimeMillis()) <= 0L) done = true;
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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

	// Unmasks the packed data and stores its length-prefixed strings from offset on.
	private static void unpackStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0xC9FC;
					break;
				case 1:
					mask = 0x88DE;
					break;
				case 2:
					mask = 0x615D;
					break;
				case 3:
					mask = 0xD160;
					break;
				case 4:
					mask = 8799;
					break;
				case 5:
					mask = 0x62C1;
					break;
				default:
					mask = 0x658;
					break;
			}
			chars[pos] ^= key ^ mask;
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

	public static void cinitclone() {
		strings = new String[1];
		unpackStrings("", 63598, strings, 0);
		int packed = 0x5F6C << 16 | 0x3A91;
	}

	public static void clears() {}
}
