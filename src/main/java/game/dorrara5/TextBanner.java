/*
 * Draws a scaled bitmap-font title banner with a drop shadow, an optional highlight and a colour
 * fill that cycles through a palette over time. The text and palette are stored XOR-masked and are
 * unmasked on every use. paintBanner first checks the unmasked text against a fixed hash, the same
 * number held in seed, and a length of 9, and it draws nothing if either differs. The static
 * initializer runs cinitclone, which must happen before painting, because every draw path reads
 * textBytes and palette.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class TextBanner {

    private static final int seed = 78315268;

    private static byte[] textBytes;

    private static int[] palette;

    static {
        Static.regClass(84);
        cinitclone();
    }

    private TextBanner() {
    }

    // ---- Obfuscated storage ----

    private static String decodeText() {
        char[] chars = new char[textBytes.length];
        for (int i = 0; i < textBytes.length; i++) {
            // Each stored byte is masked to 0..255 and XORed with 0x5A to give one char, and the
            // string is rebuilt on every call.
            chars[i] = (char) ((textBytes[i] & 0xFF) ^ 0x5A);
        }
        return new String(chars);
    }

    private static boolean isIntact() {
        try {
            String decoded = decodeText();
            // Both the hash and the length must match. Any exception, for example textBytes still
            // being null, also counts as a failed check.
            if (decoded.hashCode() != 78315268) {
                return false;
            }
            return decoded.length() == 9;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- Palette & rendering ----

    private static int paletteColor(int index) {
        // Palette entries are stored XORed with 0x5A5A5A, and this undoes the mask on all three
        // channels. index must lie within palette.
        return palette[index] ^ 0x5A5A5A;
    }

    public static void paintBanner(Graphics graphics) {
        try {
            if (!isIntact()) return;
            String text = decodeText();

            // This is the fallback for the available width: if screenWidth is not positive, twice
            // the height is used, and if that is not positive either, 240 is used.
            int area = Game.screenWidth;
            if (area <= 0) {
                area = Game.screenHeight * 2;
            }
            if (area <= 0) {
                area = 240;
            }

            int scale = 3;
            int glyphWidth = measureWidth(text);
            // Shrinks the scale to fit the area minus an 8-pixel margin. For a text 53 pixels wide
            // and an area of 128, 53*3 = 159 exceeds 120, so scale becomes 120/53 = 2.
            if (glyphWidth * scale > area - 8) {
                scale = (area - 8) / glyphWidth;
            }
            // scale is at least 2 even when that is wider than the area; x is then clamped to 2.
            if (scale < 2) scale = 2;

            int textW = glyphWidth * scale;
            int x = Game.centerX - textW / 2;
            if (x < 2) x = 2;
            // The banner sits 90 pixels above the centre but never higher than y = 8.
            int y = Game.centerY - 90;
            if (y < 8) y = 8;

            // Black shadow and white highlight
            drawText(graphics, text, x + 1, y + 1, scale, 0x000000);
            if (scale > 2) {
                drawText(graphics, text, x - 1, y - 1, scale, 0xFFFFFF);
            }
            // Color fill
            int offset = (int) ((System.currentTimeMillis() / 150) % palette.length);
            drawColoredText(graphics, text, x, y, scale, offset);
        } catch (Exception e) {
            // silently
        }
    }

    // ---- Text width ----

    private static int measureWidth(String text) {
        int charCount = 0;
        for (int i = 0; i < text.length(); i++) {
            // Spaces count 3 units and other chars 6, a 5-pixel glyph plus a 1-pixel gap.
            // Subtracting 1 below drops the trailing gap, and empty text gives 0.
            charCount += text.charAt(i) == ' ' ? 3 : 6;
        }
        return charCount > 0 ? charCount - 1 : 0;
    }

    // ---- Solid-color text ----

    private static void drawText(Graphics graphics, String text, int x, int y, int scale, int color) {
        graphics.setColor(color);
        int cursorX = x;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                cursorX += 3 * scale;
                continue;
            }
            drawGlyph(graphics, ch, cursorX, y, scale);
            cursorX += 6 * scale;
        }
    }

    // ---- Palette-colored text ----

    private static void drawColoredText(Graphics graphics, String text, int x, int y, int scale, int offset) {
        int cursorX = x;
        // charIdx counts only drawn glyphs, so spaces do not skip a colour.
        int charIdx = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                cursorX += 3 * scale;
                continue;
            }
            graphics.setColor(paletteColor((charIdx + offset) % palette.length));
            drawGlyph(graphics, ch, cursorX, y, scale);
            cursorX += 6 * scale;
            charIdx++;
        }
    }

    // ---- Pixel-level glyph rendering ----

    private static void drawGlyph(Graphics graphics, char ch, int x, int y, int scale) {
        byte[] bitmap = getGlyph(ch);
        for (int row = 0; row < bitmap.length; row++) {
            // Only the low 5 bits are used, and bit 4 is the leftmost column; for example, 0x11
            // lights columns 0 and 4.
            int bits = bitmap[row] & 0x1F;
            for (int col = 0; col < 5; col++) {
                if ((bits & (1 << (4 - col))) != 0) {
                    graphics.fillRect(x + col * scale, y + row * scale, scale, scale);
                }
            }
        }
    }

    // ---- 5x7-pixel bitmap font ----

    private static byte[] getGlyph(char ch) {
        // Returns a fresh 7-row array each call, and any char not listed falls to the default
        // glyph.
        switch (ch) {
            case 'T': return new byte[]{0x1F, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04};
            case 'E': return new byte[]{0x1F, 0x10, 0x10, 0x1E, 0x10, 0x10, 0x1F};
            case 'N': return new byte[]{0x11, 0x19, 0x15, 0x13, 0x11, 0x11, 0x11};
            case 'D': return new byte[]{0x1E, 0x11, 0x11, 0x11, 0x11, 0x11, 0x1E};
            case 'U': return new byte[]{0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E};
            case 'P': return new byte[]{0x1E, 0x11, 0x11, 0x1E, 0x10, 0x10, 0x10};
            case 'O': return new byte[]{0x0E, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0E};
            case 'G': return new byte[]{0x0E, 0x11, 0x10, 0x17, 0x11, 0x11, 0x0E};
            case '.': return new byte[]{0, 0, 0, 0, 0, 0x04, 0x04};
            default:  return new byte[]{0x0E, 0x11, 0x01, 0x02, 0x04, 0x00, 0x04};
        }
    }

    // ---- Table initialization ----

    public static void cinitclone() {
        // Both tables are stored masked; decodeText and paletteColor unmask them.
        textBytes = new byte[]{20, 29, 15, 30, 31, 116, 14, 21, 10};
        palette = new int[]{
            0xA5695A, 0xA5F05A, 0xA5A55A, 0x5A961E, 0x5AE187,
            0x693CA5, 0xF01E87, 0xA569C3,
        };
    }

    /**
     * Does nothing; the tables stay as they are.
     */
    public static void clears() {}

    private static int lookupStep(int step) {
        switch (step) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
