/*
 * Draws a scaled, colour-cycling text banner in a 5×7 bitmap font onto a Graphics surface. The
 * text and the palette are kept XOR-masked in static tables that initTables builds when the class
 * loads, and they are decoded on each draw. drawBanner checks the decoded text, picks a scale and
 * a position from ScreenInfo, then paints a black shadow, an optional white highlight and finally
 * coloured glyphs. drawText and drawColoredText walk the string with the same advances, so the
 * three layers line up.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class BannerRenderer {

	/**
	 * XOR-masked banner characters, one byte per char, filled by initTables.
	 */
	private static byte[] r_encoded;
	
	/**
	 * XOR-masked RGB colours that drawColoredText cycles through; the array's length sets the
	 * cycle period.
	 */
	private static int[] r_palette;
	
	static {
		Static.regClass(84);
		// The tables are filled at class load so that drawBanner can decode them on its first
		// call.
		initTables();
	}
	
	private BannerRenderer() {
	}
	

    private static String b_text3() {
        char[] result = new char[r_encoded.length];
        for (int i = 0; i < r_encoded.length; i++) {
            // Masking with 0xFF before the XOR keeps negative bytes from sign-extending into the
            // char.
            result[i] = (char) ((r_encoded[i] & 0xFF) ^ 0x5A);
        }
        return new String(result);
    }

    // The banner is only drawn while the decoded text is unchanged.
    private static boolean b_text1() {
        try {
            String text = b_text3();
            if (text.hashCode() != 78315268) {
                return false;
            }
            return text.length() == 9;
        } catch (Exception e) {
            return false;
        }
    }

    private static int b_text4(int index) {
        // XOR with 0x5A in each RGB byte unmasks the stored colour; the top byte stays zero. The
        // index must be in range, which the modulo in drawColoredText ensures.
        return r_palette[index] ^ 0x005A5A5A;
    }
	
	public static void drawBanner(Graphics g) {
        // Any exception skips the banner for this frame instead of reaching the caller.
        try {
            if (!b_text1()) {
                return;
            }

            String text = b_text3();

            // Falls back to twice screenHeight when the width is unset, and to 240 if that is
            // still not positive.
            int screenW = ScreenInfo.screenWidth > 0 ? ScreenInfo.screenWidth : ScreenInfo.screenHeight * 2;
            if (screenW <= 0) {
                screenW = 240;
            }

            int scale = 3;
            int textW = measureText(text);
            
            // Shrinks the scale to fit within an 8-pixel margin; e.g. textW 53 on a 120-wide
            // screen gives 159 > 112, so scale becomes 112/53 = 2.
            if (textW * scale > screenW - 8) {
                scale = (screenW - 8) / textW;
            }

            // The scale is floored at 2, so the text can then be wider than the margin.
            if (scale < 2) {
                scale = 2;
            }

            int totalW = textW * scale;
            int startX = ScreenInfo.screenHeight - totalW / 2;
            if (startX < 2) {
                startX = 2;
            }

            int y = ScreenInfo.originY - 90;
            if (y < 8) {
                y = 8;
            }

            // The shadow sits one pixel down-right in black; the highlight one pixel up-left is
            // drawn only when the scale is above 2.
            drawText(g, text, startX + 1, y + 1, scale, 0x000000);

            if (scale > 2) {
                drawText(g, text, startX - 1, y - 1, scale, 0xFFFFFF);
            }

            // The phase advances every 150 ms; with 8 palette entries the colours shift by one
            // glyph per step and repeat every 1.2 s.
            long phase = System.currentTimeMillis() / 150L;
            int colorCount = r_palette.length;
            int colorOffset = (int) (phase % colorCount);

            drawColoredText(g, text, startX, y, scale, colorOffset);

        } catch (Exception e) {
        }
    }

	private static int measureText(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            // A space advances 3 columns and a glyph 6 (5 pixels plus a gap); the trailing gap is
            // dropped, e.g. "AB C" gives 6+6+3+6−1 = 20.
            width += (text.charAt(i) == ' ') ? 3 : 6;
        }
        return width > 0 ? width - 1 : 0;
    }
	
	private static void drawText(Graphics g, String text, int x, int y, int scale, int color) {
        g.setColor(color);
        int cursorX = x;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                cursorX += 3 * scale;
            } else {
                drawGlyph(g, ch, cursorX, y, scale);
                cursorX += 6 * scale;
            }
        }
    }
	
	private static void drawColoredText(Graphics g, String text, int x, int y, int scale, int colorOffset) {
        int cursorX = x;
        int charIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                cursorX += 3 * scale;
            } else {
                // charIndex counts only glyphs, so consecutive glyphs take consecutive palette
                // colours even across spaces.
                int colorIndex = (charIndex + colorOffset) % r_palette.length;
                g.setColor(b_text4(colorIndex));
                drawGlyph(g, ch, cursorX, y, scale);
                cursorX += 6 * scale;
                charIndex++;
            }
        }
    }
	
	// Each glyph row holds five pixels in its low bits, leftmost column in bit 4.
	private static void drawGlyph(Graphics g, char c, int x, int y, int scale) {
        byte[] glyph = glyphBitmap(c);
        for (int row = 0; row < glyph.length; row++) {
            // e.g. 0x11 = 10001 fills columns 0 and 4; each set bit becomes a scale-by-scale
            // square.
            int bits = glyph[row] & 0x1F;
            for (int col = 0; col < 5; col++) {
                if ((bits & (1 << (4 - col))) != 0) {
                    g.fillRect(x + col * scale, y + row * scale, scale, scale);
                }
            }
        }
    }
	
	/**
	 * Returns a new 7-row bitmap on each call; any character without a case gets the default
	 * glyph.
	 */
	private static byte[] glyphBitmap(char c) {
        switch (c) {
            case 'D':
                return new byte[] {
                    0x1E, 0x11, 0x11, 0x11, 0x11, 0x11, 0x1E
                };
            case 'G':
                return new byte[] {
                    0x0E, 0x11, 0x10, 0x17, 0x11, 0x11, 0x0E
                };
            case 'N':
                return new byte[] {
                    0x11, 0x19, 0x15, 0x13, 0x11, 0x11, 0x11
                };
            case 'O':
                return new byte[] {
                    0x0E, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E
                };
            case 'P':
                return new byte[] {
                    0x1E, 0x11, 0x11, 0x1E, 0x10, 0x10, 0x10
                };
            case 'U':
                return new byte[] {
                    0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E
                };
            case 'T':
                return new byte[] {
                    0x1F, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04
                };
            case 'E':
                return new byte[] {
                    0x1F, 0x10, 0x10, 0x1E, 0x10, 0x10, 0x1F
                };
            case '.':
                return new byte[] {
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x04
                };
            default:
                return new byte[] {
                    0x0E, 0x11, 0x01, 0x02, 0x04, 0x00, 0x04
                };
        }
    }
	
	public static void initTables() {
		// Both tables hold masked values that only b_text3 and b_text4 unmask; calling this again
		// rebuilds both arrays.
		byte[] encoded = new byte[9];
		encoded[0] = (byte) 20;
		encoded[1] = (byte) 29;
		encoded[2] = (byte) 15;
		encoded[3] = (byte) 30;
		encoded[4] = (byte) 31;
		encoded[5] = (byte) 116;
		encoded[6] = (byte) 14;
		encoded[7] = (byte) 21;
		encoded[8] = (byte) 10;
		r_encoded = encoded;

		int[] color = new int[8];
		color[0] = 0x00a5695a;
		color[1] = 0x00a5f05a;
		color[2] = 0x00a5a55a;
		color[3] = 0x005a961e;
		color[4] = 0x005ae187;
		color[5] = 0x00693ca5;
		color[6] = 0x00f01e87;
		color[7] = 0x00a569c3;

		r_palette = color;
	}

	public static void clears() {
		
	}
	
	private static int levelValue(int level) {
		switch (level) {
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

}
