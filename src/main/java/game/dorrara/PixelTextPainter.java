/*
 * Draws a fixed nine-character string near the bottom of the screen in a scaled 5-by-7 pixel font,
 * with a shadow and letter colours that rotate over time. The string and an eight-entry palette
 * are stored masked in static arrays, which cinitclone fills from the static initializer. Before
 * paint draws anything, decodeText unmasks the string and isTextIntact checks it. paint then takes
 * a scale and position from Game's screen fields and draws the text up to three times through
 * drawString and drawCyclingString, which both render each character with drawGlyph.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class PixelTextPainter {

    // Each byte is stored XORed with 0x5A, see decodeText.
    private static byte[] encodedText;

    /**
     * Expected String.hashCode of the decoded text. If it differs, paint draws nothing.
     */
    private static final int CHECK_VALUE = 78315268;

    // Colours are stored XORed with 0x5A5A5A, see paletteColor.
    private static int[] palette;

    static {
        Static.regClass(84);
        cinitclone();
    }

    private PixelTextPainter() {
    }

    /**
     * Unmasks the text one byte at a time. The & 0xFF keeps bytes above 127 from sign-extending
     * before the XOR.
     */
    private static String decodeText() {
        char[] temp = new char[encodedText.length];
        for (int i = 0; i < encodedText.length; ++i) {
            temp[i] = (char) (encodedText[i] & 0xFF ^ 0x5A);
        }

        return new String(temp);
    }

    /**
     * True only when the decoded text has the expected hash and exactly nine characters. Any
     * exception while decoding, such as the table not yet being filled, gives false.
     */
    private static boolean isTextIntact() {
        try {
            String text = decodeText();
            if (text.hashCode() == CHECK_VALUE) {
                return text.length() == 9;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static int paletteColor(final int index) {
        return palette[index] ^ 0x5A5A5A;
    }

    public static void paint(Graphics g) {
        try {
            if (!isTextIntact()) {
                return;
            }

            final String text = decodeText();
            // The width falls back to twice the centre, then to 240, so the fit calculation below
            // never uses a zero or negative width.
            int maxWidth = Game.screenWidth;
            if (maxWidth <= 0) {
                maxWidth = Game.centerX * 2;
            }

            if (maxWidth <= 0) {
                maxWidth = 240;
            }

            // Starts at scale 3 and shrinks the text to fit inside an 8-pixel margin, but never
            // below 2. For example, a 53-pixel text on a 128-pixel screen gives 159 > 120, so the
            // scale becomes 120 / 53 = 2.
            int scale = 3;
            final int textWidth = PixelTextPainter.measureText(text);
            if (textWidth * scale > maxWidth - 8) {
                scale = (maxWidth - 8) / textWidth;
            }

            if (scale < 2) {
                scale = 2;
            }

            int x;
            // Centres the scaled text on Game.centerX, clamped to x = 2 so it never starts past
            // the left edge.
            if ((x = Game.centerX - textWidth * scale / 2) < 2) {
                x = 2;
            }

            int y;
            // Places the text 90 pixels above the bottom of the screen, but never above y = 8.
            if ((y = Game.screenHeight - 90) < 8) {
                y = 8;
            }

            // shadow
            PixelTextPainter.drawString(g, text, x + 1, y + 1, scale, 0x000000);
            // The white offset highlight is drawn only at scale 3 or more.
            if (scale > 2) {
                PixelTextPainter.drawString(g, text, x - 1, y - 1, scale, 0xFFFFFF);
            }

            // The phase moves on by one palette slot every 150 ms, which shifts the colour each
            // letter gets.
            PixelTextPainter.drawCyclingString(g, text, x, y, scale, (int) (System.currentTimeMillis() / 150L % palette.length));
        } catch (Exception e) {
            // drawing failures are ignored
        }

    }

    /**
     * A non-space character takes 6 units (5 for the glyph plus 1 gap) and a space takes 3. The
     * last gap is dropped, so "A B" measures 6 + 3 + 6 - 1 = 14.
     */
    private static int measureText(final String text) {
        int width = 0;

        for (int i = 0; i < text.length(); ++i) {
            width += text.charAt(i) == ' ' ? 3 : 6;
        }

        return width > 0 ? width - 1 : 0;
    }

    private static void drawString(final Graphics g, final String text, final int x, final int y, final int scale, final int color) {
        g.setColor(color);
        int penX = x;

        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            if (ch == ' ') {
                penX += 3 * scale;
            } else {
                PixelTextPainter.drawGlyph(g, ch, penX, y, scale);
                penX += 6 * scale;
            }
        }

    }

    /**
     * colorIndex grows only for drawn characters, so spaces do not use up a colour. The n-th
     * letter gets palette entry (n + phase) mod palette length.
     */
    private static void drawCyclingString(final Graphics g, final String text, final int x, final int y, final int scale, final int phase) {
        int penX = x;
        int colorIndex = 0;

        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            if (ch == ' ') {
                penX += 3 * scale;
            } else {
                g.setColor(PixelTextPainter.paletteColor((colorIndex + phase) % palette.length));
                PixelTextPainter.drawGlyph(g, ch, penX, y, scale);
                penX += 6 * scale;
                ++colorIndex;
            }
        }

    }

    // Each row is a 5-bit mask; the highest bit is the leftmost pixel.
    private static void drawGlyph(final Graphics g, final char ch, final int x, final int y, final int scale) {
        final byte[] rows = PixelTextPainter.glyphFor(ch);

        for (int row = 0; row < rows.length; ++row) {
            // For example, row value 17 is binary 10001, so only columns 0 and 4 are filled, each
            // as a scale-by-scale square.
            final int bits = rows[row] & 0x1F;

            for (int col = 0; col < 5; ++col) {
                if ((bits & (1 << (4 - col))) != 0) {
                    g.fillRect(x + col * scale, y + row * scale, scale, scale);
                }
            }
        }

    }

    /**
     * Returns a new seven-row bitmap for each supported character. Any other character gets the
     * fallback shape, never null.
     */
    private static byte[] glyphFor(final char ch) {
        switch (ch) {
            case 'D':
                return new byte[]{30, 17, 17, 17, 17, 17, 30};
            case 'U':
                return new byte[]{17, 17, 17, 17, 17, 17, 14};
            case 'N':
                return new byte[]{17, 25, 21, 19, 17, 17, 17};
            case 'O':
                return new byte[]{14, 17, 17, 17, 17, 17, 14};
            case 'P':
                return new byte[]{30, 17, 17, 30, 16, 16, 16};
            case 'E':
                return new byte[]{31, 16, 16, 30, 16, 16, 31};
            case 'T':
                return new byte[]{31, 4, 4, 4, 4, 4, 4};
            case '.':
                return new byte[]{0, 0, 0, 0, 0, 4, 4};
            case 'G':
                return new byte[]{14, 17, 16, 23, 17, 17, 14};
            default:
                // fallback glyph for unsupported characters
                return new byte[]{14, 17, 1, 2, 4, 0, 4};
        }
    }

    public static void clears() {
    }

    /**
     * Fills the masked text and palette tables. Until this has run, isTextIntact fails and paint
     * draws nothing.
     */
    public static void cinitclone() {
        final byte[] text = new byte[9];
        text[0] = (byte) 20;
        text[1] = (byte) 29;
        text[2] = (byte) 15;
        text[3] = (byte) 30;
        text[4] = (byte) 31;
        text[5] = (byte) 116;
        text[6] = (byte) 14;
        text[7] = (byte) 21;
        text[8] = (byte) 10;
        PixelTextPainter.encodedText = text;
        final int[] colors = new int[8];
        colors[0] = 0xA5695A;
        colors[1] = 0xA5F05A;
        colors[2] = 0xA5A55A;
        colors[3] = 0x5A961E;
        colors[4] = 0x5AE187;
        colors[5] = 0x693CA5;
        colors[6] = 0xF01E87;
        colors[7] = 0xA569C3;
        PixelTextPainter.palette = colors;
    }

    /**
     * Like ActionRunner.lookupCode, it passes 1 to 5 through unchanged and returns 0 for any other
     * value.
     */
    private static int selectValue(final int value) {
        switch (value) {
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
