/*
 * Countdown widget that turns a wall-clock deadline into a filling bar, a label and a percent
 * readout. The constructor fixes the span from construction time to the deadline. update
 * recomputes percent and sets expired once that time passes. draw reads the clock afresh for the
 * bar but shows the percent stored by the last update, so callers run update before draw.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownLabel2 {
	public boolean expired;
	private String label;
	private long deadline;
	private int duration;
	/**
	 * Bar width in pixels, 60. draw also uses the literal 60 for the bar, so the two must change
	 * together.
	 */
	private int barWidth;
	private int percent;
	
	public CountdownLabel2(final long n, final String label) {
		this.label = "";
		this.label = label;
		this.deadline = n;
		this.barWidth = 84 - 24;
		// Milliseconds from construction to the deadline. It is the divisor in draw and update, so
		// the deadline must lie after construction time.
		this.duration = (int) (this.deadline - System.currentTimeMillis());
	}
	
	public final void draw(final Graphics graphics, final int n, final int n2) {
		final int n3 = 45 ^ 45;
		// The filled width grows from 0 towards 60. With a duration of 10000 and 2500 ms left, it
		// is 60 - 2500*60/10000 = 45.
		final int n4 = (int) (60L - (this.deadline - System.currentTimeMillis()) * this.barWidth / this.duration);
		graphics.drawRegion(GameScreen.icons[0x2a2 ^ 0x2a3], 407 - 244 ^ 0xa3, 0x3b8 ^ 0x3b1, 860 - 353 ^ 0x1c5, 1 ^ 8, 799 - 380 ^ 0x1a3, n, n2, 377 - 377);
		graphics.drawRegion(GameScreen.icons[526 - 526], 778 - 778, 869 - 398 ^ 0x1d0, n4, 600 - 444 ^ 0x9b, 0x334 ^ 0x334, n, n2 + (929 - 463 ^ 0x1d3), 449 - 316 ^ 0x85);
		// This copy sits one pixel right of and below the digit-font copy drawn next, which lands
		// on top of it.
		BitmapFont.fontHeader.drawText(graphics, this.label, n + this.barWidth / (0x16c ^ 0x16e) + (541 - 540), n2 - (0x13 ^ 0x19) + (353 - 352) - (38 - 35), 658 - 656);
		BitmapFont.fontDigits.drawText(graphics, this.label, n + this.barWidth / (474 - 471 ^ 1), n2 - (0x226 ^ 0x22c) - (192 - 189), 748 - 746);
		// The suffix comes from entry 0 of the string table.
		BitmapFont.fontDigits.drawText(graphics, new StringBuffer(String.valueOf(this.percent)).append(CountdownLabel2.decodedStrings[1465 - 624 - (1078 - 91 ^ 0x92)]).toString(), n + this.barWidth / (0x135 ^ 0x137), n2, 246 - 148 ^ 0x60);
	}
	
	public final void update() {
		// With a duration of 10000 and 2500 ms left, this gives 100 - 25 = 75. Past the deadline
		// it rises above 100.
		this.percent = (int) (100L - (this.deadline - System.currentTimeMillis()) * 100L / this.duration);
		if (this.deadline - System.currentTimeMillis() <= 0L) {
			this.expired = true;
		}
	}

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 0xc9 ^ 0xc8;
		case 2:
			return 314 - 70 ^ 0xf6;
		case 3:
			return 999 - 996;
		case 4:
			return 0x2ba ^ 0x2be;
		case 5:
			return 126 - 53 ^ 0x4c;
		default:
			return 434 - 434;
		}
	}

	private static String[] decodedStrings;
 
	static {
		Static.regClass(264);
		cinitclone();
	}

	// Unmasks the packed string table; each entry is a length char followed by its characters.
	private static void decodeStrings(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 842 - 842; index < chars.length; index++) {
			int mask;
			// Seven masks cycle by position. XOR with key ^ mask undoes itself.
			switch (index % (314 - 46 ^ 0x10b)) {
			case 0:
				mask = 51935 - 349 ^ 0x7e;
				break;
			case 1:
				mask = 0x267 ^ 0x8ab9;
				break;
			case 2:
				mask = 0x213 ^ 0x634e;
				break;
			case 3:
				mask = 0x1d9 ^ 0xd0b9;
				break;
			case 4:
				mask = 9728 - 929;
				break;
			case 5:
				mask = 25813 - 489 ^ 0x2d;
				break;
			default:
				mask = 1781 - 13 ^ 0xb0;
				break;
			}
			chars[index] ^= key ^ mask;
		}
		int position = 124 - 78 ^ 0x2e;
		int slot = offset;
		while (position < chars.length) {
			char length = chars[position];
			position++;
			// Slots fill upward from offset, so out needs room for every entry. A length that runs
			// past the end throws.
			out[slot] = new String(chars, position, length).intern();
			position += length;
			slot++;
		}
	}

	public static void cinitclone() {
		decodedStrings = new String[(0x170 ^ 0x2a2) - (0x11d ^ 0xf8) ^ (0x2c3 ^ 0x32f)];
		decodeStrings("", (64250 - 228 ^ 0x1a2) - (0x14c ^ 0x20a), decodedStrings,
				(1012 - 292 ^ 1) - (0x240 ^ 0x3c9) ^ (426 - 82 ^ 0x10));
		"".toCharArray()[0x125 ^ 0x12d] ^= 15989 - 562;
		int seed = (0x1b7 ^ 0x5edb) << 932 - 916 | 14997 - 65 ^ 0xc5;
	}
	 
	public static void clears() {
	}
}
