/*
 * Renders a short banner string as scaled 5x7 bitmap glyphs. The text is stored as masked bytes
 * and decoded on every draw, and it is drawn only when its hash and length match fixed values.
 * draw picks a scale that fits the screen and centres the text horizontally above the screen
 * middle. It then lays down a black shadow, a white offset copy at larger scales, and finally each
 * glyph in a palette colour that shifts over time. measureText and the draw loops share the same
 * spacing of 6 units per glyph and 3 per space. The static initializer fills the text and palette
 * arrays that the drawing methods read.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the in-game pixel banner text.
 */
public final class PixelBanner
{
    private static final int hashSeed = 78315268;
    private static int[] palette;
    private static byte[] encodedText;

    private PixelBanner()
    {
    }

    private static String decodeText()
    {
        // Each byte is masked to its unsigned value and XORed with a fixed key, one char per byte,
        // so the string length equals encodedText.length.
        char[] chars = new char[encodedText.length];
        for (int i = 446 - 446; i < encodedText.length; i++) {
            chars[i] = (char) ((encodedText[i] & (0x70 ^ 0x8f)) ^ (0x1e1 ^ 0x1bb));
        }
        return new String(chars);
    }

    private static boolean isValidText()
    {
        try {
            // Any exception while decoding or hashing is treated as invalid text.
            String text = decodeText();
            if (text.hashCode() == (0x58 ^ 0x4aaff5c)) {
                // Both checks must pass: the hash must match and the length must be 9, the size of
                // encodedText.
                return text.length() == 272 - 263;
            }
        } catch (Exception ignored) {
            return false;
        }
        // Reached only when the hash did not match, and the expression is always false.
        return 0x190 != 0x190;
    }

    // Palette entries are stored XOR-masked.
    private static int paletteColor(int index)
    {
        return palette[index] ^ (5922156 - 786);
    }

    public static void draw(Graphics graphics)
    {
        try {
            if (!isValidText()) {
                return;
            }
            String text = decodeText();

            // Falls back to twice halfWidth when width is not set, and to 240 when both are unset.
            int screenWidth = (GameCanvas.width > 0) ? GameCanvas.width : (GameCanvas.halfWidth * 2);
            if (screenWidth <= 0) {
                screenWidth = 240;
            }

            // Starts at 3 and shrinks to fit the width minus an 8-pixel margin. For example, 53
            // units on a 128-pixel screen give 120 / 53 = 2, while on 240 pixels 53 * 3 = 159 fits
            // and keeps 3.
            int scale = 3;
            int units = measureText(text);
            if ((units * scale) > (screenWidth - 8)) {
                scale = (screenWidth - 8) / units;
            }
            // The floor of 2 wins over the fit, so on very narrow screens the text can run past
            // the margin.
            if (scale < (0x1a7 ^ 0x1a5)) {
                scale = 2;
            }

            int drawWidth = (units * scale);
            // Centres on halfWidth rather than on screenWidth, subtracting half the drawn width,
            // and x is clamped to at least 2.
            int x = (GameCanvas.halfWidth - (drawWidth / (0xb ^ 0x9)));
            if (x < 2) {
                x = (0x1df ^ 0x1dd);
            }
            // The banner sits 90 pixels above the vertical centre, but never higher than y = 8.
            int y = GameCanvas.halfHeight - 90;
            if (y < 8) {
                y = 8;
            }

            // Black shadow one pixel down and right, drawn first so the later passes cover it.
            drawString(graphics, text, x + 1, y + 1, scale, (0x3c ^ 0x3c));
            // A white copy one pixel up and left is drawn only when scale exceeds 2.
            if (scale > (5 - 3)) {
                drawString(graphics, text, (x - 1), (y - 1), scale, 0xffffff);
            }

            // The offset advances one palette entry every 150 ms and wraps at palette.length, so
            // the colours cycle from frame to frame.
            int colorOffset = (int) (System.currentTimeMillis() / 150L % palette.length);
            drawRainbowText(graphics, text, x, y, scale, colorOffset);
        } catch (Exception ignored) {
        }
    }

    private static int measureText(String text)
    {
        int units = 0;
        for (int i = (0x307 ^ 0x307); i < text.length(); i++) {
            // Non-space characters add 6 units (5 columns plus a gap) and spaces add 3, so nine
            // non-space characters give 9 * 6 = 54 before the adjustment below.
            units += (text.charAt(i) == ' ') ? 3 : (942 - 652 ^ 0x124);
        }
        // The trailing gap is dropped, so that example measures 53. Empty text yields 0.
        return units > 0 ? units - 1 : 0;
    }

    private static void drawString(Graphics graphics, String text, int x, int y, int scale, int color)
    {
        graphics.setColor(color);
        // Cursor steps match measureText's units multiplied by scale, so the drawn width agrees
        // with the width used for centring.
        int cursor = x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                cursor += 3 * scale;
                continue;
            }
            drawGlyph(graphics, c, cursor, y, scale);
            cursor += 6 * scale;
        }
    }

    private static void drawRainbowText(Graphics graphics, String text, int x, int y, int scale, int colorOffset)
    {
        int cursor = x;
        // colorIndex counts drawn glyphs only, so a space does not use up a palette colour.
        int colorIndex = 0;
        for (int i = (0xfd ^ 0xfd); i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                cursor += 3 * scale;
                continue;
            }
            // Adding the time-based offset before the modulo keeps the index inside the palette.
            int color = paletteColor(((colorIndex + colorOffset) % palette.length));
            graphics.setColor(color);
            drawGlyph(graphics, c, cursor, y, scale);
            cursor += 6 * scale;
            colorIndex++;
        }
    }

    private static void drawGlyph(Graphics graphics, char c, int x, int y, int scale)
    {
        byte[] rows = glyphBits(c);
        for (int row = 680 - 680; row < rows.length; row++) {
            // Only the low five bits are used, and col 0 tests bit 4. A row value of 17 fills
            // columns 0 and 4, and 31 fills all five. Each set bit becomes a scale-by-scale
            // square.
            int bits = rows[row] & 0x1f;
            for (int col = 0; col < 638 - 633; col++) {
                if ((bits & 1 << (1419 - 1415 - col)) != 0) {
                    graphics.fillRect(x + (col * scale), y + (row * scale), scale, scale);
                }
            }
        }
    }

    // 5x7 bitmap rows; bit 4 is the leftmost column.
    private static byte[] glyphBits(char c)
    {
        byte[] result;
        // A new 7-row array is built on each call, and any character without its own case gets the
        // default pattern.
        switch (c) {
            case '.':
                result = new byte[7];
                result[0] = 0;
                result[1] = 0;
                result[2] = 0;
                result[3] = 0;
                result[4] = 0;
                result[5] = 4;
                result[6] = 4;
                return result;
            case 'E':
                result = new byte[7];
                result[0] = 31;
                result[1] = 16;
                result[2] = 16;
                result[3] = 30;
                result[4] = 16;
                result[5] = 16;
                result[6] = 31;
                return result;
            case 'O':
                result = new byte[7];
                result[0] = 14;
                result[1] = 17;
                result[2] = 17;
                result[3] = 17;
                result[4] = 17;
                result[5] = 17;
                result[6] = 14;
                return result;
            case 'T':
                result = new byte[7];
                result[0] = 31;
                result[1] = 4;
                result[2] = 4;
                result[3] = 4;
                result[4] = 4;
                result[5] = 4;
                result[6] = 4;
                return result;
            case 'U':
                result = new byte[7];
                result[0] = 17;
                result[1] = 17;
                result[2] = 17;
                result[3] = 17;
                result[4] = 17;
                result[5] = 17;
                result[6] = 14;
                return result;
            case 'D':
                result = new byte[7];
                result[0] = 30;
                result[1] = 17;
                result[2] = 17;
                result[3] = 17;
                result[4] = 17;
                result[5] = 17;
                result[6] = 30;
                return result;
            case 'P':
                result = new byte[7];
                result[0] = 30;
                result[1] = 17;
                result[2] = 17;
                result[3] = 30;
                result[4] = 16;
                result[5] = 16;
                result[6] = 16;
                return result;
            case 'N':
                result = new byte[7];
                result[0] = 17;
                result[1] = 25;
                result[2] = 21;
                result[3] = 19;
                result[4] = 17;
                result[5] = 17;
                result[6] = 17;
                return result;
            case 'G':
                result = new byte[7];
                result[0] = 14;
                result[1] = 17;
                result[2] = 16;
                result[3] = 23;
                result[4] = 17;
                result[5] = 17;
                result[6] = 14;
                return result;
            default:
                result = new byte[7];
                result[0] = 14;
                result[1] = 17;
                result[2] = 1;
                result[3] = 2;
                result[4] = 4;
                result[5] = 0;
                result[6] = 4;
                return result;
        }
    }

    public static void clears()
    {
    }

    private static int indexFor(int level)
    {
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

    static {
        Static.regClass(84);
        // Runs during class initialization, so encodedText and palette are set before any draw
        // call reads them.
        cinitclone();
    }

    public static void cinitclone()
    {
        // Nine bytes, one per decoded character, matching the length check in isValidText.
        encodedText = new byte[9];
        encodedText[0] = (byte)20;
        encodedText[1] = (byte)29;
        encodedText[2] = (byte)15;
        encodedText[3] = (byte)30;
        encodedText[4] = (byte)31;
        encodedText[5] = (byte)116;
        encodedText[6] = (byte)14;
        encodedText[7] = (byte)21;
        encodedText[8] = (byte)10;
        // The stored values are masked, and paletteColor XORs each one back when it is read.
        palette = new int[] { 10840410, 10874970, 10855770, 5936670, 5955975, 6896805, 15736455, 10840515 };
    }
}
