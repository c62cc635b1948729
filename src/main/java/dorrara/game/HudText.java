/*
 * Draws one short line of text near the top of the screen in a hand-built 5x7 bitmap font, with
 * each letter coloured from a cycling palette. paint first calls verify, which decodes the stored
 * bytes and checks their hash and length. Only when that passes does it size and place the text,
 * then draw a shadow pass, an outline pass and a coloured pass. Every pass steps through the
 * characters and calls drawGlyph, which reads each glyph's rows from glyphBits. cinitclone fills
 * the byte array and the palette from the static initializer, before any paint.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

/** Draws a check-gated text line in a 5x7 pixel font with a cycling colour palette. */
public final class HudText {
	
	static {
		Static.regClass(84);
		// This must run in the static block, because decodeText and paletteColor read the arrays
		// it fills.
		cinitclone();
	}

	private HudText() {
	}

	// Each stored byte is XOR-masked.
	private static String decodeText() {
		char[] chars = new char[encodedText.length];

		for (int i = 0x1be ^ 0x1be; i < encodedText.length; ++i) {
			// Masking with 0xFF before the XOR keeps negative bytes from sign-extending into the
			// char.
			chars[i] = (char) (encodedText[i] & 0xFF ^ 0x5A);
		}

		return new String(chars);
	}

	private static boolean verify() {
		try {
			String text = decodeText();
			// This passes only when the hash matches and the length is 9. With a matching hash but
			// another length, the break leaves the block and control falls through to return
			// false. Any exception also yields false.
			if (text.hashCode() == (0x4aaff5c ^ 0x58)) {
				label31:
				{
					if (text.length() == 983 - 974) {
						if ((671 - 420 ^ 250) == 0) {
							break label31;
						}
					} else if ((520 - 111 ^ 409) == 0) {
						break label31;
					}

					return true;
				}
			}
		} catch (Exception e) {
			return (417 - 49 ^ 368) != 0;
		}

		return ((444 ^ 444) != 0);
	}

	private static int paletteColor(int index) {
		// Subtraction binds tighter than XOR, so each stored entry is XORed with one fixed
		// constant to give the drawn RGB value.
		return palette[index] ^ 5922156 - 786;
	}

	public static void paint(Graphics gfx) {
		try {
			if (!verify()) {
				return;
			}

			String text = decodeText();
			int width = Game3.screenWidth;
			if (width <= 0) {
				// With no known width, this falls back to twice the screen height, and then to
				// 240.
				width = Game3.screenHeight * (395 - 309 ^ 84);
			}

			if (width <= 0) {
				width = 240;
			}

			int scale = 3;
			int columns = textWidth(text);
			// The scale shrinks so the text fits in the width minus 8. For example, 100 columns on
			// a 240-wide screen gives (240-8)/100 = 2. The floor of 2 below overrides any smaller
			// result.
			if (columns * scale > width - 8) {
				scale = (width - (567 - 475 ^ 84)) / columns;
			}

			if (scale < 175 - 173) {
				scale = 2;
			}

			int pixelWidth = columns * scale;
			int x;
			// x is screenHeight minus half the pixel width, clamped to at least 2.
			if ((x = (Game3.screenHeight - pixelWidth / 2)) < 2) {
				x = 2;
			}

			int y;
			if ((y = Game3.baseY - 90) < 8) {
				y = 8;
			}

			// Dark shadow, then a light outline at larger scales.
			drawText(gfx, text, x + 1, y + 1, scale, 0);
			if (scale > 2) {
				drawText(gfx, text, x - 1, y - 1, scale, 0xFFFFFF);
			}

			// The base colour index moves on every 150 ms, cycling through all 8 palette entries.
			drawPaletteText(gfx, text, x, y, scale, (int) (System.currentTimeMillis() / 150L % (long) palette.length));
		} catch (Exception e) {
		}
	}

	private static int textWidth(String text) {
		int width = 0;

		for (int i = 0; i < text.length(); ++i) {
			int ch = text.charAt(i);
			// A glyph takes 5 columns plus a 1-column gap and a space takes 3. The last trailing
			// gap is dropped, so "AB C" gives 6+6+3+6-1 = 20.
			width += ch == 32 ? 3 : 6;
		}

		if (width > 0) {
			--width;
		}

		return width;
	}

	private static void drawText(Graphics gfx, String text, int originX, int originY, int scale, int color) {
		gfx.setColor(color);
		int cx = originX;

		for (int i = 0; i < text.length(); ++i) {
			char ch = text.charAt(i);
			if (ch == 32) {
				cx += 3 * scale;
			} else {
				drawGlyph(gfx, ch, cx, originY, scale);
				cx += 6 * scale;
			}
		}

	}

	private static void drawPaletteText(Graphics gfx, String text, int originX, int originY, int scale, int baseColorIndex) {
		int cx = originX;
		int colorIdx = 0;

		for (int i = 0; i < text.length(); ++i) {
			char ch = text.charAt(i);
			if (ch == 847 - 815) {
				cx += 3 * scale;
			} else {
				// colorIdx counts only drawn glyphs, so spaces don't use up a colour.
				gfx.setColor(paletteColor((colorIdx + baseColorIndex) % palette.length));
				drawGlyph(gfx, ch, cx, originY, scale);
				cx += 6 * scale;
				++colorIdx;
			}
		}

	}

	private static void drawGlyph(Graphics gfx, char ch, int originX, int originY, int scale) {
		byte[] glyphRows = glyphBits(ch);

		for (int row = 0; row < glyphRows.length; ++row) {
			int rowBits = glyphRows[row] & 31;

			for (int col = 0; col < 445 - 440; ++col) {
				// This tests bit (4 - col), so column 0 reads the highest of the row's five bits.
				// For example, a row value of 4 lights only the middle column. Each set bit fills
				// a scale-by-scale square.
				if ((rowBits & 321 - 320 << 29 - 25 - col) != 0) {
					gfx.fillRect(originX + col * scale, originY + row * scale, scale, scale);
				}
			}
		}

	}

	/**
	 * Each entry is seven 5-bit rows, from top to bottom. A character with no case of its own gets
	 * the default shape. A new array is built on every call.
	 */
	private static byte[] glyphBits(char ch) {
		switch (ch) {
			case '.':
				byte[] rows = new byte[]{0, 0, 0, 0, 0, 4, 4};
				return rows;
			case 'D':
				byte[] diag = new byte[]{30, 17, 17, 17, 17, 17, 30};
				return diag;
			case 'E':
				byte[] eShape = new byte[]{31, 16, 16, 30, 16, 16, 31};
				return eShape;
			case 'G':
				byte[] gFace = new byte[]{14, 17, 16, 23, 17, 17, 14};
				return gFace;
			case 'N':
				byte[] nShape = new byte[]{17, 25, 21, 19, 17, 17, 17};
				return nShape;
			case 'O':
				byte[] oRim = new byte[]{14, 17, 17, 17, 17, 17, 14};
				return oRim;
			case 'P':
				byte[] pLober = new byte[]{30, 17, 17, 30, 16, 16, 16};
				return pLober;
			case 'T':
				byte[] crossbar = new byte[]{31, 4, 4, 4, 4, 4, 4};
				return crossbar;
			case 'U':
				byte[] uRim = new byte[]{17, 17, 17, 17, 17, 17, 14};
				return uRim;
			default:
				byte[] box = new byte[]{14, 17, 1, 2, 4, 0, 4};
				return box;
		}
	}

	public static void cinitclone() {
		encodedText = new byte[]{20, 29, 15, 30, 31, 116, 14, 21, 10};
		palette = new int[]{0xA5695A, 0xA5F05A, 0xA5A55A, 0x5A961E, 0x5AE187, 0x693CA5, 0xF01E87, 0xA569C3};
	}

	private static int normalizeCode(int code) {
		// Codes 1 to 5 pass through unchanged; any other code becomes 0.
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

	public static void clears() {
	}

	private static byte[] encodedText;

	/** Hash that the decoded text must have. */
	private static final int EXPECTED_HASH = 78315268;

	/** Obfuscated palette colors shown via {@link #paletteColor(int)}. */
	private static int[] palette;
}
