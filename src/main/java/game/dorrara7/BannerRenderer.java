/*
 * Draws a short decoded banner string in a built-in 5×7 pixel font, scaled up and animated through
 * a color palette. paint first calls verify, which decodes the byte data and checks its length and
 * hash, then measures the text to pick a scale and position, and draws it in up to three passes: a
 * black shadow, a white highlight and per-glyph colors. The static initializer fills both arrays
 * through cinitclone, and any exception while painting draws nothing.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class BannerRenderer {
	// hashCode the decoded banner text must have
	private static final int MAGIC_KEY = 78315268;
	private static byte[] data;
	private static int[] palette;

	private BannerRenderer() {
	}

	/**
	 * Each stored byte XORed with 0x5A gives one char, so the decoded string has exactly as many
	 * chars as data has bytes.
	 */
	private static String decode() {
		char[] chars = new char[BannerRenderer.data.length];

		for (int i = 0; i < BannerRenderer.data.length; ++i) {
			chars[i] = (char) ((BannerRenderer.data[i] & 0xFF) ^ 0x5A);
		}

		return new String(chars);
	}

	private static boolean verify() {
		try {
			String text = BannerRenderer.decode();
			// Passes only when the hash matches and the text is exactly 9 chars long.
			return text.hashCode() != MAGIC_KEY ? false : text.length() == 983 - 974;
		} catch (Exception ex) {
			return false;
		}
	}

	// palette entries are stored masked with 0x5A5A5A
	private static int getColor(final int n) {
		return BannerRenderer.palette[n] ^ 0x5A5A5A;
	}

	public static void paint(final Graphics g) {
		try {
			if (!BannerRenderer.verify()) {
				return;
			}
			final String decoded = BannerRenderer.decode();
			// The available width falls back to twice GameState.difficulty, then to 240, whenever
			// the earlier value is not positive.
			int n = GameState.screenWidth;
			if (n <= 0) {
				n = 2 * GameState.difficulty;
			}
			if (n <= 0) {
				n = 240;
			}
			int n2 = 3;
			int n3 = BannerRenderer.measureWidth(decoded);
			// Scale starts at 3 and shrinks to fit the width minus 8, but never below 2; e.g. a
			// text width of 53 on a width of 100 gives 92/53 = 1, which is raised to 2.
			if (n3 * n2 > n - 8) {
				n2 = (n - 8) / n3;
			}
			if (n2 < 2) {
				n2 = 2;
			}
			final int n4 = n3 * n2;
			int n5 = GameState.difficulty - n4 / 2;
			if (n5 < 2) {
				n5 = 2;
			}
			int n6 = GameState.originY - 90;
			if (n6 < 8) {
				n6 = 8;
			}
			// shadow, then highlight, then the animated colored text on top
			BannerRenderer.drawText(g, decoded, n5 + 1, n6 + 1, n2, 0);
			if (n2 > 2) {
				BannerRenderer.drawText(g, decoded, n5 - 1, n6 - 1, n2, 0xFFFFFF);
			}
			// The starting color moves one palette slot every 150 ms.
			BannerRenderer.drawColoredText(g, decoded, n5, n6, n2, (int) (System.currentTimeMillis() / 150L % BannerRenderer.palette.length));
		} catch (Exception ex) {
		}
	}

	private static int measureWidth(final String s) {
		int n = 0;
		int i = 0;
		while (i < s.length()) {
			n += ((s.charAt(i) == ' ') ? 3 : 6);
			++i;
		}
		// A letter takes 6 units (5 pixels plus a gap) and a space takes 3, and the last gap is
		// dropped, so "AB C" measures 20.
		return (n > 0) ? (n - 1) : 0;
	}

	private static void drawText(final Graphics g, final String s, final int n, final int n2, final int n3, final int color) {
		g.setColor(color);
		int i = 0;
		int n4 = n;
		while (i < s.length()) {
			final char char1 = s.charAt(i);
			if (char1 == ' ') {
				n4 += 3 * n3;
			} else {
				BannerRenderer.drawGlyph(g, char1, n4, n2, n3);
				n4 += 6 * n3;
			}
			++i;
		}
	}

	private static void drawColoredText(final Graphics g, final String s, final int n, final int n2, final int n3, final int n4) {
		int n5 = n;
		int n6 = 0;
		int i = 0;
		while (i < s.length()) {
			final char char1 = s.charAt(i);
			if (char1 == ' ') {
				n5 += 3 * n3;
			} else {
				g.setColor(getColor((n6 + n4) % BannerRenderer.palette.length));
				BannerRenderer.drawGlyph(g, char1, n5, n2, n3);
				n5 += 6 * n3;
				// Only drawn glyphs advance the color index, so spaces do not skip a palette
				// color.
				++n6;
			}
			++i;
		}
	}

	// each glyph row is a 5-bit mask, highest bit leftmost
	private static void drawGlyph(final Graphics g, final char c, final int n, final int n2, final int n3) {
		final byte[] glyph = BannerRenderer.getGlyph(c);
		for (int i = 0; i < glyph.length; ++i) {
			final int n4 = glyph[i] & 31;
			for (int j = 0; j < 5; ++j) {
				if ((n4 & 1 << 4 - j) != 0x0) {
					// A row value of 17 (10001) fills only columns 0 and 4, each as a square of
					// scale-by-scale pixels.
					g.fillRect(n + j * n3, n2 + i * n3, n3, n3);
				}
			}
		}
	}

	private static byte[] getGlyph(final char c) {
		switch (c) {
			case '.': {
				return new byte[] { 0, 0, 0, 0, 0, 4, 4 };
			}
			case 'D': {
				return new byte[] { 30, 17, 17, 17, 17, 17, 30 };
			}
			case 'E': {
				return new byte[] { 31, 16, 16, 30, 16, 16, 31 };
			}
			case 'G': {
				return new byte[] { 14, 17, 16, 23, 17, 17, 14 };
			}
			case 'N': {
				return new byte[] { 17, 25, 21, 19, 17, 17, 17 };
			}
			case 'O': {
				return new byte[] { 14, 17, 17, 17, 17, 17, 14 };
			}
			case 'P': {
				return new byte[] { 30, 17, 17, 30, 16, 16, 16 };
			}
			case 'T': {
				return new byte[] { 31, 4, 4, 4, 4, 4, 4 };
			}
			case 'U': {
				return new byte[] { 17, 17, 17, 17, 17, 17, 14 };
			}
			default: {
				// Any char without its own case draws this fallback shape.
				return new byte[] { 14, 17, 1, 2, 4, 0, 4 };
			}
		}
	}

	static {
		Static.regClass(84);
		BannerRenderer.cinitclone();
	}

	public static void cinitclone() {
		// paint reads both arrays, so they must be set here before it runs.
		BannerRenderer.data = new byte[] { 20, 29, 15, 30, 31, 116, 14, 21, 10 };
		BannerRenderer.palette = new int[] { 0xA5695A, 0xA5F05A, 0xA5A55A, 0x5A961E, 0x5AE187, 0x693CA5, 0xF01E87, 0xA569C3 };
	}

	public static void clears() {
	}

	private static int lookupShift(final int n) {
		switch (n) {
			case 1: {
				return 1;
			}
			case 2: {
				return 2;
			}
			case 3: {
				return 3;
			}
			case 4: {
				return 4;
			}
			case 5: {
				return 5;
			}
			default: {
				return 0;
			}
		}
	}
}
