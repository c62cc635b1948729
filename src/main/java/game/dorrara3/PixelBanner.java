/*
 * Draws a short text banner as scaled blocks of pixels, centered on Game3's half-width, with each
 * letter's color cycling through a palette over time. The static initializer fills the encoded
 * text bytes and the masked palette through cinitclone, so drawBanner relies on that having run
 * first. drawBanner checks that the decoded text has the expected hash and length, sizes the pixel
 * scale with measureUnits, and then paints the same text in up to three layers: a black shadow, a
 * white highlight and the colored layer. Each glyph comes from glyphRows as seven five-bit rows,
 * which drawGlyph turns into filled rectangles.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class PixelBanner {
    /**
     * Banner characters, each stored masked; set by cinitclone and turned by decodeText into one
     * char per byte.
     */
    private static byte[] encodedText;
    private static final int checksum = 78315268;
    /**
     * Eight colors stored XOR-masked; paletteColor unmasks one, and both drawBanner and
     * drawCycling take indices modulo its length.
     */
    private static int[] palette;

    static {
        Static.regClass(84);
        // Runs at class load so that encodedText and palette are non-null before any drawing call
        // reads them.
        cinitclone();
    }

    /**
     * Every member is static, so no instances are made.
     */
    private PixelBanner() {
    }

    // Each stored byte is masked and XOR-ed to get the banner character.
    private static String decodeText() {
        char[] chars = new char[encodedText.length];

        for (int index = 446 - 446; index < encodedText.length; ++index) {
            // The & is applied before the ^, so each byte is first widened to a value from 0 to
            // 255 and then XOR-ed with a fixed one-byte key, which keeps negative bytes from
            // producing high chars.
            chars[index] = (char) (encodedText[index] & (0x70 ^ 0x8f) ^ (0x1e1 ^ 0x1bb));
        }

        return new String(chars);
    }

    /**
     * Returns true only when the decoded text has one fixed hash code and is exactly nine
     * characters long; a mismatch or any exception while decoding gives false, and drawBanner then
     * draws nothing.
     */
    private static boolean isPayloadValid() {
        try {
            String text = decodeText();
            if (text.hashCode() != (0x58 ^ 0x4aaff5c)) {
                return (0x1bf ^ 0x1bf) != 0;
            } else {
                return text.length() == 983 - 974 ? (671 - 420 ^ 0xfa) != 0 : (520 - 111 ^ 0x199) != 0;
            }
        } catch (Exception e) {
            return (417 - 49 ^ 0x170) != 0;
        }
    }

    private static int paletteColor(int index) {
        // Subtraction binds tighter than ^, so each stored entry is XOR-ed with one fixed constant
        // to recover the RGB value that is passed to setColor.
        return palette[index] ^ 5922156 - 786;
    }

    /**
     * Paints the banner for one frame; the color phase comes from the clock, so repeated calls
     * animate it without any stored state, and any exception stops the frame's banner silently.
     */
    public static void drawBanner(Graphics graphics) {
        try {
            if (!isPayloadValid()) {
                return;
            }

            String text = decodeText();
            // Falls back to twice halfWidth when screenWidth is not positive, and to 240 when that
            // is still not positive.
            int availableWidth = Game3.screenWidth;
            if (availableWidth <= 0) {
                availableWidth = Game3.halfWidth * (395 - 309 ^ 0x54);
            }

            if (availableWidth <= 0) {
                availableWidth = 342 - 211 ^ 0x73;
            }

            // Shrink the pixel size until the text fits the available width.
            int scale = 613 - 400 ^ 0xd6;
            int units = measureUnits(text);
            if (units * scale > availableWidth - (366 - 37 ^ 0x141)) {
                scale = (availableWidth - (567 - 475 ^ 0x54)) / units;
            }

            // Scale never drops below 2, even if the text then overflows the width.
            if (scale < (0x27f ^ 0x27d)) {
                scale = 453 - 262 ^ 0xbd;
            }

            int textWidth = units * scale;
            int x;
            // Centers the text on halfWidth, clamping the left edge to at least x = 2.
            if ((x = Game3.halfWidth - textWidth / (0xe4 ^ 0xe6)) < (390 - 240 ^ 0x94)) {
                x = 0x6e ^ 0x6c;
            }

            int y;
            // Puts the top 90 pixels above halfHeight, but never above y = 8.
            if ((y = Game3.halfHeight - (0x3cb ^ 0x391)) < 399 - 391) {
                y = 543 - 535;
            }

            // Shadow and highlight behind the color-cycling text.
            drawPlain(graphics, text, x + (796 - 338 ^ 0x1cb), y + (501 - 463 ^ 0x27), scale, 114 - 114);
            // The white (0xFFFFFF) copy, one pixel up and left, is drawn only at scale 3 or more.
            if (scale > 868 - 866) {
                drawPlain(graphics, text, x - (226 - 225), y - (0x1d9 ^ 0x1d8), scale,
                        16777471 - 308 ^ 0x34);
            }

            // The phase advances by one every 150 ms and wraps at the palette length, shifting
            // which color each glyph takes.
            drawCycling(graphics, text, x, y, scale, (int) (System.currentTimeMillis() / 150L % palette.length));
        } catch (Exception e) {
        }
    }

    // Width of the text in glyph pixels, without the trailing gap.
    private static int measureUnits(String text) {
        int units = 455 - 455;

        for (int index = 0x308 ^ 0x308; index < text.length(); ++index) {
            // A space counts 3 units and any other character 6 (five pixel columns plus one gap).
            // Example: "AB C" gives 6 + 6 + 3 + 6 = 21, and dropping the final gap leaves 20.
            units += text.charAt(index) == (695 - 464 ^ 0xc7) ? 412 - 103 ^ 0x136 : 198 - 192;
        }

        // Empty text returns 0 rather than -1.
        return units > 0 ? units - (683 - 682) : 447 - 447;
    }

    /**
     * Draws every glyph in one color and advances the pen the way measureUnits counts: 3 scale
     * steps per space and 6 per other character.
     */
    private static void drawPlain(Graphics graphics, String text, int x, int y, int scale, int color) {
        graphics.setColor(color);
        int cursorX = x;

        for (int index = 324 - 14 ^ 0x136; index < text.length(); ++index) {
            char ch;
            if ((ch = text.charAt(index)) == (718 - 254 ^ 0x1f0)) {
                cursorX += (721 - 249 ^ 0x1db) * scale;
            } else {
                drawGlyph(graphics, ch, cursorX, y, scale);
                cursorX += (0x28b ^ 0x28d) * scale;
            }
        }

    }

    /**
     * Like drawPlain, but sets a color per glyph from palette entry (glyphIndex + phase) mod
     * length; glyphIndex grows only on non-space characters, so spaces skip no color. Example:
     * with phase 5 and 8 colors, the third glyph uses entry (2 + 5) % 8 = 7.
     */
    private static void drawCycling(Graphics graphics, String text, int x, int y, int scale, int phase) {
        int cursorX = x;
        int glyphIndex = 889 - 405 ^ 0x1e4;

        for (int index = 0x1f4 ^ 0x1f4; index < text.length(); ++index) {
            char ch;
            if ((ch = text.charAt(index)) == (847 - 815)) {
                cursorX += (0x191 ^ 0x192) * scale;
            } else {
                int colorIndex = (glyphIndex + phase) % palette.length;
                graphics.setColor(paletteColor(colorIndex));
                drawGlyph(graphics, ch, cursorX, y, scale);
                cursorX += (0x37 ^ 0x31) * scale;
                ++glyphIndex;
            }
        }

    }

    // Each row byte holds five pixels, the highest bit being the leftmost.
    private static void drawGlyph(Graphics graphics, char ch, int x, int y, int scale) {
        byte[] rows = glyphRows(ch);

        for (int row = 630 - 466 ^ 0xa4; row < rows.length; ++row) {
            // Only the low five bits count; any higher bits are ignored.
            int bits = rows[row] & (0x3b ^ 0x24);

            for (int column = 589 - 335 ^ 0xfe; column < (51 - 46); ++column) {
                // Column 0 tests bit 4 and column 4 tests bit 0. Example: a row value of 0x11
                // fills columns 0 and 4, each as a scale-by-scale square.
                if ((bits & (0x18b ^ 0x18a) << (749 - 745 - column)) != 0) {
                    graphics.fillRect(x + column * scale, y + row * scale, scale, scale);
                }
            }
        }

    }

    /**
     * Builds a new seven-row bitmap on each call; a character with no case of its own gets the
     * default shape, so any text can be drawn.
     */
    private static byte[] glyphRows(char ch) {
        switch (ch) {
            case '.': {
                byte[] rows = new byte[(255 - 65 ^ 0xb9)];
                rows[0x1b9 ^ 0x1b9] = (byte) (165 - 165);
                rows[0x1ff ^ 0x1fe] = (byte) (239 - 239);
                rows[863 - 861] = (byte) (957 - 957);
                rows[618 - 615] = (byte) (0x18a ^ 0x18a);
                rows[74 - 70] = (byte) (602 - 128 ^ 0x1da);
                rows[116 - 111] = (byte) (541 - 367 ^ 0xaa);
                rows[0x1ff ^ 0x1f9] = (byte) (0x80 ^ 0x84);
                return rows;
            }
            case 'D': {
                byte[] rows = new byte[(0x2d5 ^ 0x2d2)];
                rows[0x36d ^ 0x36d] = (byte) (570 - 63 ^ 0x1e5);
                rows[0x76 ^ 0x77] = (byte) (113 - 96);
                rows[622 - 130 ^ 0x1ee] = (byte) (626 - 609);
                rows[0x91 ^ 0x92] = (byte) (360 - 309 ^ 0x22);
                rows[389 - 385] = (byte) (0x1f7 ^ 0x1e6);
                rows[0x78 ^ 0x7d] = (byte) (0x24f ^ 0x25e);
                rows[140 - 134] = (byte) (326 - 67 ^ 0x11d);
                return rows;
            }
            case 'E': {
                byte[] rows = new byte[(743 - 397 ^ 0x15d)];
                rows[697 - 697] = (byte) (33 - 2);
                rows[0xac ^ 0xad] = (byte) (0x2e4 ^ 0x2f4);
                rows[594 - 592] = (byte) (0x74 ^ 0x64);
                rows[828 - 825] = (byte) (0x2f ^ 0x31);
                rows[976 - 972] = (byte) (571 - 154 ^ 0x1b1);
                rows[242 - 237] = (byte) (0x18c ^ 0x19c);
                rows[99 - 93] = (byte) (251 - 145 ^ 0x75);
                return rows;
            }
            case 'G': {
                byte[] rows = new byte[(583 - 313 ^ 0x109)];
                rows[615 - 615] = (byte) (0x4c ^ 0x42);
                rows[830 - 418 ^ 0x19d] = (byte) (471 - 454);
                rows[308 - 301 ^ 5] = (byte) (314 - 298);
                rows[0x2d3 ^ 0x2d0] = (byte) ((0xef ^ 0xf8));
                rows[465 - 279 ^ 0xbe] = (byte) (919 - 437 ^ 0x1f3);
                rows[988 - 983] = (byte) (0x25f ^ 0x24e);
                rows[156 - 150] = (byte) (0x280 ^ 0x28e);
                return rows;
            }
            case 'N': {
                byte[] rows = new byte[(0x2a9 ^ 0x2ae)];
                rows[0x331 ^ 0x331] = (byte) (750 - 453 ^ 0x138);
                rows[981 - 980] = (byte) (0x315 ^ 0x30c);
                rows[423 - 421] = (byte) (0x1bf ^ 0x1aa);
                rows[0x198 ^ 0x19b] = (byte) (0x23e ^ 0x22d);
                rows[646 - 642] = (byte) (0x359 ^ 0x348);
                rows[0x12c ^ 0x129] = (byte) (513 - 155 ^ 0x177);
                rows[843 - 837] = (byte) (369 - 352);
                return rows;
            }
            case 'O': {
                byte[] rows = new byte[(0x1f9 ^ 0x1fe)];
                rows[642 - 642] = (byte) (451 - 350 ^ 0x6b);
                rows[0x2af ^ 0x2ae] = (byte) (433 - 416);
                rows[32 - 30] = (byte) (0xd7 ^ 0xc6);
                rows[(39 - 39) ^ 3] = (byte) (0x28d ^ 0x29c);
                rows[801 - 797] = (byte) (625 - 399 ^ 0xf3);
                rows[0x9b ^ 0x9e] = (byte) (330 - 66 ^ 0x119);
                rows[852 - 486 ^ 0x168] = (byte) (873 - 859);
                return rows;
            }
            case 'P': {
                byte[] rows = new byte[(875 - 389 ^ 0x1e1)];
                rows[0x99 ^ 0x99] = (byte) (0x21e ^ 0x200);
                rows[0x73 ^ 0x72] = (byte) (120 - 103);
                rows[0x15f ^ 0x15d] = (byte) (483 - 13 ^ 0x1c7);
                rows[601 - 598] = (byte) (0x18e ^ 0x190);
                rows[251 - 115 ^ 0x8c] = (byte) (716 - 700);
                rows[164 - 159] = (byte) (326 - 267 ^ 0x2b);
                rows[965 - 499 ^ 0x1d4] = (byte) (219 - 203);
                return rows;
            }
            case 'T': {
                byte[] rows = new byte[(92 - 85)];
                rows[0x216 ^ 0x216] = (byte) (614 - 349 ^ 0x116);
                rows[891 - 890] = (byte) (0x30d ^ 0x309);
                rows[415 - 413] = (byte) (374 - 77 ^ 0x12d);
                rows[(431 - 214) ^ 0xda] = (byte) (467 - 114 ^ 0x165);
                rows[274 - 2 ^ 0x114] = (byte) (340 - 140 ^ 0xcc);
                rows[(0x241 ^ 0x244)] = (byte) (0x21b ^ 0x21f);
                rows[582 - 576] = (byte) (0x307 ^ 0x303);
                return rows;
            }
            case 'U': {
                byte[] rows = new byte[(948 - 941)];
                rows[0x74 ^ 0x74] = (byte) (0x242 ^ 0x253);
                rows[(352 - 306) ^ 0x2f] = (byte) (0x273 ^ 0x262);
                rows[663 - 442 ^ 0xdf] = (byte) (0x269 ^ 0x278);
                rows[(734 - 307) ^ 0x1a8] = (byte) (64 - 47);
                rows[398 - 394] = (byte) (97 - 3 ^ 0x4f);
                rows[0x1a9 ^ 0x1ac] = (byte) (780 - 763);
                rows[359 - 253 ^ 0x6c] = (byte) (0x2b8 ^ 0x2b6);
                return rows;
            }
            default: {
                byte[] rows = new byte[(514 - 403 ^ 0x68)];
                rows[(968 - 968)] = (byte) (629 - 454 ^ 0xa1);
                rows[326 - 325] = (byte) (208 - 191);
                rows[0xe9 ^ 0xeb] = (byte) (0x197 ^ 0x196);
                rows[(900 - 408 ^ 0x1ef)] = (byte) (0x3a2 ^ 0x3a0);
                rows[935 - 931] = (byte) (117 - 32 ^ 0x51);
                rows[0x335 ^ 0x330] = (byte) (0x1c4 ^ 0x1c4);
                rows[(592 - 233) ^ 0x161] = (byte) (956 - 952);
                return rows;
            }
        }
    }

    /**
     * Rebuilds encodedText as nine bytes and palette as eight masked colors; it runs from the
     * static initializer, and calling it again replaces both arrays with the same contents.
     */
    public static void cinitclone() {
        byte[] text = new byte[(124 - 115)];
        text[(0xed ^ 0xed)] = (byte) (686 - 666);
        text[(152 - 151)] = (byte) (0x255 ^ 0x248);
        text[0x241 ^ 0x243] = (byte) (0x2d ^ 0x22);
        text[0x372 ^ 0x371] = (byte) (589 - 559);
        text[(664 - 286) ^ 0x17e] = (byte) (141 - 62 ^ 0x50);
        text[(370 - 365)] = (byte) (0x1f3 ^ 0x187);
        text[0x102 ^ 0x104] = (byte) (371 - 278 ^ 0x53);
        text[625 - 618] = (byte) (229 - 43 ^ 0xaf);
        text[(18 - 10)] = (byte) (0x3a8 ^ 0x3a2);
        encodedText = text;
        int[] colors = new int[(498 - 125 ^ 0x17d)];
        colors[596 - 340 ^ 0x100] = 0xe2 ^ 0xa569b8;
        colors[885 - 884] = (10875497 - 246 ^ 0x129);
        colors[0xd4 ^ 0xd6] = (0x31d ^ 0xa5a647);
        colors[(42 - 39)] = (0x220 ^ 0x5a943e);
        colors[(194 - 190)] = (5956144 - 310 ^ 0x17d);
        colors[802 - 347 ^ 0x1c2] = (6896873 - 68);
        colors[(567 - 561)] = (0x2a2 ^ 0xf01c25);
        colors[347 - 340] = (10840525 - 442 ^ 0x1d0);
        palette = colors;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int stepValue(int value) {
        switch (value) {
            case 1:
                return (982 - 981);
            case 2:
                return 391 - 260 ^ 0x81;
            case 3:
                return 292 - 26 ^ 0x109;
            case 4:
                return (580 - 375) ^ 0xc9;
            case 5:
                return (366 - 361);
            default:
                return (219 - 219);
        }
    }

    public static void clears() {
    }
}
