/*
 * Draws a short text string as scaled 5x7 bitmap glyphs, with a black shadow, a white outline when
 * the scale exceeds 2, and a colour-cycling top layer. The text and palette are both stored
 * XOR-encoded and filled by cinitclone from the static initializer. render first decodes the text
 * and requires a matching hash and length, then sizes the scale to the screen width. It passes
 * each character to drawGlyph, which looks up its row bitmap in glyphRows.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class GlyphRenderer {
    private static final int key = 78315268;
    /**
     * XOR-encoded bytes of the displayed text, decoded one byte per char by decodeText; filled by
     * cinitclone.
     */
    private static byte[] encodedChars;
    /**
     * Colours stored XOR 0x5a5a5a; its length is the period of the colour cycle.
     */
    private static int[] palette;

    static {
        Static.regClass(84);
        // Must run before any render call, since decodeText and paletteColor dereference both
        // arrays.
        cinitclone();
    }

    private GlyphRenderer() {
    }

    private static String decodeText() {
        char[] chars = new char[encodedChars.length];
        for (int i = 0; i < encodedChars.length; i++) {
            chars[i] = (char) ((encodedChars[i] & 0xff) ^ 0x5a);
        }
        return new String(chars);
    }

    /**
     * Any exception, including a null array, yields false, so render then draws nothing.
     */
    private static boolean isValid() {
        try {
            String text = decodeText();
            if (text.hashCode() == 0x4aaff04) {
                return text.length() == 9;
            }
        } catch (Exception ignored) {
            return false;
        }
        return false;
    }

    private static int paletteColor(int index) {
        return palette[index] ^ 0x5a5a5a;
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int scaleFor(int value) {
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

    public static void render(Graphics graphics) {
        try {
            if (!isValid()) {
                return;
            }

            String text = decodeText();
            int screenWidth = Game3.width;
            // Fallback chain: Game3.width, then twice Game3.height, then 240 when both are
            // non-positive.
            if (screenWidth <= 0) {
                screenWidth = Game3.height * 2;
            }
            if (screenWidth <= 0) {
                screenWidth = 240;
            }
            int scale = 3;
            int width = measureWidth(text);
            // Shrinks the scale so the text fits within screenWidth minus 8, e.g. width 50 on a
            // 120-wide screen gives 150 > 112, so scale becomes 112 / 50 = 2.
            if (width * scale > screenWidth - 8) {
                scale = (screenWidth - 8) / width;
            }
            // Scale is never below 2, so very narrow screens can overflow horizontally.
            if (scale < 2) {
                scale = 2;
            }

            int startX = Game3.height - (width * scale) / 2;
            if (startX < 2) {
                startX = 2;
            }
            int startY = Game3.bottom - 90;
            if (startY < 8) {
                startY = 8;
            }

            // shadow, then outline for larger scales, then the animated colors on top
            drawText(graphics, text, startX + 1, startY + 1, scale, 0x000000);
            if (scale > 2) {
                drawText(graphics, text, startX - 1, startY - 1, scale, 0xffffff);
            }
            drawGradientText(graphics, text, startX, startY, scale,
                    (int) ((System.currentTimeMillis() / 150L) % palette.length));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sums 3 pixels per space and 6 per other char, then drops the trailing gap, e.g. "AB C" gives
     * 6+6+3+6 = 21, minus 1 = 20.
     */
    private static int measureWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) == 32 ? 3 : 6;
        }
        if (width > 0) {
            width--;
        }
        return width;
    }

    private static void drawText(Graphics graphics, String text, int startX, int startY, int scale, int color) {
        graphics.setColor(color);
        int cursor = startX;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == 32) {
                cursor += 3 * scale;
                continue;
            }
            drawGlyph(graphics, ch, cursor, startY, scale);
            cursor += 6 * scale;
        }
    }

    /**
     * Colour index advances only on non-space glyphs, so spaces do not skip palette entries;
     * offset rotates the colours once every 150 ms.
     */
    private static void drawGradientText(Graphics graphics, String text, int startX, int startY, int scale,
                                         int offset) {
        int cursor = startX;
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == 32) {
                cursor += 3 * scale;
                continue;
            }
            graphics.setColor(paletteColor((index + offset) % palette.length));
            drawGlyph(graphics, ch, cursor, startY, scale);
            cursor += 6 * scale;
            index++;
        }
    }

    private static void drawGlyph(Graphics graphics, char ch, int x, int y, int scale) {
        byte[] rows = glyphRows(ch);
        for (int row = 0; row < rows.length; row++) {
            // Only the low five bits count; e.g. row 17 is binary 10001, filling columns 0 and 4.
            int bits = rows[row] & 0x1f;
            for (int col = 0; col < 5; col++) {
                if ((bits & (1 << (4 - col))) != 0) {
                    // Each set bit becomes a scale-by-scale square, so a glyph spans 5 by 7 scaled
                    // cells inside its 6-cell advance.
                    graphics.fillRect(x + col * scale, y + row * scale, scale, scale);
                }
            }
        }
    }

    // 5x7 bitmaps, one byte per row, highest of the five bits is the leftmost pixel
    private static byte[] glyphRows(char ch) {
        switch (ch) {
            case 'N':
                return new byte[]{17, 25, 21, 19, 17, 17, 17};
            case 'T':
                return new byte[]{31, 4, 4, 4, 4, 4, 4};
            case '.':
                return new byte[]{0, 0, 0, 0, 0, 4, 4};
            case 'D':
                return new byte[]{30, 17, 17, 17, 17, 17, 30};
            case 'O':
                return new byte[]{14, 17, 17, 17, 17, 17, 14};
            case 'E':
                return new byte[]{31, 16, 16, 30, 16, 16, 31};
            case 'P':
                return new byte[]{30, 17, 17, 30, 16, 16, 16};
            case 'G':
                return new byte[]{14, 17, 16, 23, 17, 17, 14};
            case 'U':
                return new byte[]{17, 17, 17, 17, 17, 17, 14};
            default:
                // Any character without a case uses this fallback bitmap.
                return new byte[]{14, 17, 1, 2, 4, 0, 4};
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        encodedChars = new byte[]{20, 29, 15, 30, 31, 116, 14, 21, 10};
        palette = new int[]{
                10840410,
                10874970,
                10855770,
                5936670,
                5955975,
                6896805,
                15736455,
                10840515
        };
    }
}
