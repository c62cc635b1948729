/*
 * Draws a short text string onto a Graphics as scaled 5-by-7 pixel glyphs, with a black drop
 * shadow, an optional white highlight and a per-letter colour cycle driven by the system clock.
 * The string and the palette are stored masked and filled by cinitclone from the static
 * initializer. paint first checks the unmasked string with verify, and draws nothing if that check
 * fails or any step throws.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class BitmapText
{
    /**
     * Compared with the hashCode of the decoded string in verify.
     */
    private static final int checksum = 78315268;

    /**
     * Masked characters set by cinitclone; decodeText builds a new unmasked String from them on
     * each call.
     */
    private static byte[] encodedText;

    /**
     * Masked RGB colours, unmasked one at a time by colorAt; its length sets the period of the
     * colour cycle.
     */
    private static int[] palette;

    static
    {
        Static.regClass(84);
        // Must run before any paint, because decodeText and colorAt read the arrays it fills.
        cinitclone();
    }

    private BitmapText()
    {
    }

    private static String decodeText()
    {
        // One char per byte, so the decoded length equals the array length; the & 0xff keeps bytes
        // above 0x7f from sign-extending before the XOR.
        char[] chars = new char[encodedText.length];
        for (int i = 0; i < encodedText.length; ++i)
        {
            // each byte is XORed with 0x5a
            chars[i] = (char) ((encodedText[i] & 0xff) ^ 0x5a);
        }
        return new String(chars);
    }

    private static boolean verify()
    {
        try
        {
            final String text = decodeText();
            // Both the hash and the length must match; an exception, such as from unset arrays,
            // also counts as a failure.
            return text.hashCode() == BitmapText.checksum && text.length() == 9;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    private static int colorAt(int index)
    {
        // Applies the same 0x5a mask to each of the three colour bytes and leaves the top byte
        // unchanged.
        return palette[index] ^ 0x005a5a5a;
    }

    public static void paint(Graphics g)
    {
        try
        {
            if (!verify())
            {
                return;
            }

            final String text = decodeText();
            int vw = Game3.viewWidth;
            // Fallback chain for the width: viewWidth, then twice viewHeight, then 240.
            if (vw <= 0)
            {
                vw = Game3.viewHeight * 2;
            }
            if (vw <= 0)
            {
                vw = 240;
            }

            int scale = 3;
            int textWidth = measure(text);
            // Shrinks the scale to fit with 4 pixels of margin on each side, but not below 2. For
            // example, a measured width of 53 in a view 120 wide gives 159 > 112, so the scale
            // becomes 112 / 53 = 2.
            if (textWidth * scale > vw - 8)
            {
                scale = (vw - 8) / textWidth;
            }
            if (scale < 2)
            {
                scale = 2;
            }

            // Centres on Game3.viewHeight and places the text 90 pixels above viewY, clamping both
            // to small minimums.
            int x = Game3.viewHeight - textWidth * scale / 2;
            int y = Game3.viewY - 90;
            if (x < 2)
            {
                x = 2;
            }
            if (y < 8)
            {
                y = 8;
            }

            // The black pass is offset down-right and the white pass up-left, so the coloured pass
            // drawn last at x,y sits on top of both.
            drawString(g, text, x + 1, y + 1, scale, 0x00000000);
            if (scale > 2)
            {
                drawString(g, text, x - 1, y - 1, scale, 0x00FFFFFF);
            }

            // The offset advances every 150 ms and wraps at the palette length, so 8 colours
            // repeat every 1200 ms.
            final int colorIndex = (int) ((System.currentTimeMillis() / 150L) % palette.length);
            drawColorCycled(g, text, x, y, scale, colorIndex);
        }
        catch (Exception ignored)
        {
        }
    }

    private static int measure(String text)
    {
        int width = 0;
        for (int i = 0; i < text.length(); ++i)
        {
            // Each letter takes 5 columns plus a 1-column gap and a space takes 3; the last gap is
            // dropped. For example, 9 letters give 54 - 1 = 53.
            width += text.charAt(i) == ' ' ? 3 : 6;
        }
        return width > 0 ? width - 1 : 0;
    }

    private static void drawString(Graphics g, String text, int x, int y, int scale, int rgb)
    {
        g.setColor(rgb);
        int cursorX = x;
        for (int i = 0; i < text.length(); ++i)
        {
            final char c = text.charAt(i);
            if (c == ' ')
            {
                // These advances must match measure, or the fitting and centring in paint go off.
                cursorX += 3 * scale;
            }
            else
            {
                drawChar(g, c, cursorX, y, scale);
                cursorX += 6 * scale;
            }
        }
    }

    private static void drawColorCycled(Graphics g, String text, int x, int y, int scale, int colorIndex)
    {
        int cursorX = x;
        int paletteIndex = 0;
        for (int i = 0; i < text.length(); ++i)
        {
            final char c = text.charAt(i);
            if (c == ' ')
            {
                cursorX += 3 * scale;
            }
            else
            {
                // paletteIndex counts only drawn letters, so spaces do not skip a colour.
                g.setColor(colorAt((paletteIndex + colorIndex) % palette.length));
                drawChar(g, c, cursorX, y, scale);
                cursorX += 6 * scale;
                ++paletteIndex;
            }
        }
    }

    private static void drawChar(Graphics g, char c, int x, int y, int scale)
    {
        final byte[] rows = glyphFor(c);
        for (int row = 0; row < rows.length; ++row)
        {
            // Only the low 5 bits of each row are used, with bit 4 as the leftmost column.
            final int bits = rows[row] & 0x1f;
            for (int col = 0; col < 5; ++col)
            {
                if ((bits & (1 << (4 - col))) != 0)
                {
                    g.fillRect(x + col * scale, y + row * scale, scale, scale);
                }
            }
        }
    }

    private static byte[] glyphFor(char c)
    {
        switch (c)
        {
            case 'T':
                return new byte[] { 0x1f, 0x04, 0x04, 0x04, 0x04, 0x04, 0x04 };
            case 'N':
                return new byte[] { 0x11, 0x19, 0x15, 0x13, 0x11, 0x11, 0x11 };
            case 'G':
                return new byte[] { 0x0e, 0x11, 0x10, 0x17, 0x11, 0x11, 0x0e };
            case 'U':
                return new byte[] { 0x11, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0e };
            case 'O':
                return new byte[] { 0x0e, 0x11, 0x11, 0x11, 0x11, 0x11, 0x0e };
            case 'P':
                return new byte[] { 0x1e, 0x11, 0x11, 0x1e, 0x10, 0x10, 0x10 };
            case 'E':
                return new byte[] { 0x1f, 0x10, 0x10, 0x1e, 0x10, 0x10, 0x1f };
            case 'D':
                return new byte[] { 0x1e, 0x11, 0x11, 0x11, 0x11, 0x11, 0x1e };
            case '.':
                return new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x04 };
            default:
                // Glyph drawn for any character not listed above.
                return new byte[] { 0x0e, 0x11, 0x01, 0x02, 0x04, 0x00, 0x04 };
        }
    }

    public static void cinitclone()
    {
        // Nine bytes, which matches the length that verify requires.
        encodedText = new byte[] { (byte) 0x14, (byte) 0x1d, (byte) 0x0f, (byte) 0x1e, (byte) 0x1f, (byte) 0x74, (byte) 0x0e, (byte) 0x15, (byte) 0x0a };

        palette = new int[]
        {
            0xa5695a, 0xa5f05a, 0xa5a55a, 0x5a961e, 0x5ae187, 0x693ca5, 0xf01e87,
            0xa569c3
        };

    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other index.
     */
    private static int lookupValue(int index)
    {
        switch (index)
        {
            case 1: return 0x00000001;
            case 2: return 0x00000002;
            case 3: return 0x00000003;
            case 4: return 0x00000004;
            case 5: return 0x00000005;
            default: return 0x00000000;
        }
    }

    public static void clears()
    {
    }
}
