/*
 * Draws a text banner onto a Graphics using a small pixel font built into the class. The static
 * initializer registers the class with Static.regClass and then fills the encoded text and colour
 * table through cinitclone. On each call, draw decodes the text and checks it against a fixed hash
 * and length. It then picks a pixel scale that fits the screen width and paints the text in up to
 * three passes. The last pass takes each glyph's colour from the palette at an offset that moves
 * with the clock, so the colours shift from frame to frame. Any exception inside draw is
 * swallowed, so a failed frame simply stops drawing.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class BannerRenderer {
    static {
        Static.regClass(84);
        cinitclone();
    }
    private static final int checksum = 78315268;
    /**
     * Encoded banner text, set by cinitclone. decodeText turns each byte into exactly one char.
     */
    private static byte[] textBytes;
    /**
     * Colour table, set by cinitclone. Entries are stored masked and are unmasked by paletteAt,
     * and its length sets the period of the colour cycle in draw.
     */
    private static int[] palette;

    private BannerRenderer() {
    }

    /**
     * Rebuilds the string on every call by masking each byte and XORing it with fixed constants.
     * The result always has the same length as textBytes.
     */
    private static String decodeText() {
        char[] arr_c = new char[BannerRenderer.textBytes.length];
        int n = 446 - 446;
        while (n < BannerRenderer.textBytes.length) {
            arr_c[n] = (char)(BannerRenderer.textBytes[n] & (0x70 ^ 0x8f) ^ (0x1e1 ^ 0x1bb));
            ++n;
        }
        return new String(arr_c);
    }

    /**
     * Returns true only when the decoded text has the expected hash and the expected length. A
     * hash mismatch, a length mismatch or any exception gives false, and draw then paints nothing.
     */
    private static boolean isValidText() {
        try {
            String string = BannerRenderer.decodeText();
            if (string.hashCode() == (0x58 ^ 0x4aaff5c)) {
                return string.length() == 983 - 974 ? (671 - 420 ^ 0xfa) != 0 : (520 - 111 ^ 0x199) != 0;
            }
        }
        catch (Exception exception) {
            return (417 - 49 ^ 0x170) != 0;
        }
        return (0x1bf ^ 0x1bf) != 0;
    }

    /**
     * Unmasks a palette entry with a fixed XOR. The index must be in range, which both callers
     * ensure by taking it modulo palette.length.
     */
    private static int paletteAt(int n) {
        return BannerRenderer.palette[n] ^ 5922156 - 786;
    }

    public static void draw(Graphics graphics) {
        try {
            if (!BannerRenderer.isValidText()) {
                return;
            }
            String string = BannerRenderer.decodeText();
            // The width comes from Game3.SW. If that is not positive it falls back to a value
            // derived from Game3.SH, and then to a constant.
            int n = Game3.SW;
            if (n <= 0) {
                n = Game3.SH * (395 - 309 ^ 0x54);
            }
            if (n <= 0) {
                n = 342 - 211 ^ 0x73;
            }
            // n2 is the pixel scale. It starts at a default, shrinks so that the scaled text width
            // fits inside the width minus a margin, and is never allowed below a floor.
            int n2 = 613 - 400 ^ 0xd6;
            int n3 = BannerRenderer.measureText(string);
            if (n3 * n2 > n - (366 - 37 ^ 0x141)) {
                n2 = (n - (567 - 475 ^ 0x54)) / n3;
            }
            if (n2 < (0x27f ^ 0x27d)) {
                n2 = 453 - 262 ^ 0xbd;
            }
            // The start x subtracts the scaled text width, divided by a fixed factor, from
            // Game3.SH, and is clamped to a minimum so the text never starts off the left edge.
            int n4 = Game3.SH - (n3 * n2) / (0xe4 ^ 0xe6);
            if (n4 < (390 - 240 ^ 0x94)) {
                n4 = 0x6e ^ 0x6c;
            }
            // The start y comes from Game3.SY less a fixed offset, and is clamped so it never
            // drops below the floor value.
            int n5 = Game3.SY - (0x3cb ^ 0x391);
            if (n5 < (399 - 391)) {
                n5 = 543 - 535;
            }
            // The first pass uses one fixed colour and is shifted from the main position, so it
            // sits behind the later passes.
            BannerRenderer.drawString(graphics, string, n4 + (796 - 338 ^ 0x1cb), n5 + (501 - 463 ^ 0x27), n2, (int)(114 - 114));
            // The second fixed-colour pass, shifted the other way, is drawn only when the scale is
            // above a threshold.
            if (n2 > (868 - 866)) {
                BannerRenderer.drawString(graphics, string, n4 - (226 - 225), n5 - (0x1d9 ^ 0x1d8), n2, 16777471 - 308 ^ 0x34);
            }
            // The colour offset is the current time in milliseconds divided by 150, modulo the
            // palette length, so it steps forward once every 150 ms. For example, 3000 ms gives
            // 20, and with 8 entries that is offset 4.
            BannerRenderer.drawCyclingString(graphics, string, n4, n5, n2, (int)(System.currentTimeMillis() / 150L % (long)BannerRenderer.palette.length));
        }
        catch (Exception exception) {
            // An exception here may leave earlier passes already painted for this frame.
            return;
        }
    }

    /**
     * Adds a fixed advance for each char, using a smaller advance for the one char code that the
     * draw methods treat as a gap. It then drops one trailing unit for non-empty text, and an
     * empty string measures 0.
     */
    private static int measureText(String string) {
        int n = 0;
        int n2 = 455 - 455;
        while (n2 < string.length()) {
            n = string.charAt(n2) == (695 - 464 ^ 0xc7) ? n + (412 - 103 ^ 0x136) : n + (198 - 192);
            ++n2;
        }
        return n > 0 ? n - (683 - 682) : 447 - 447;
    }

    /**
     * Sets a single colour for the whole string. The gap char moves x forward without drawing, and
     * every other char draws a glyph and then advances x by the scale times the glyph advance.
     */
    private static void drawString(Graphics graphics, String string, int n, int n2, int n3, int n4) {
        int n5 = n;
        graphics.setColor(n4);
        int n6 = 324 - 14 ^ 0x136;
        while (n6 < string.length()) {
            char c = string.charAt(n6);
            if (c == (718 - 254 ^ 0x1f0)) {
                n5 += (721 - 249 ^ 0x1db) * n3;
            } else {
                BannerRenderer.drawGlyph(graphics, c, n5, n2, n3);
                n5 += (0x28b ^ 0x28d) * n3;
            }
            ++n6;
        }
    }

    /**
     * n6 counts only the glyphs actually drawn, so gaps do not shift the colour sequence. Each
     * glyph uses palette index (n6 + n4) % palette.length.
     */
    private static void drawCyclingString(Graphics graphics, String string, int n, int n2, int n3, int n4) {
        int n5 = n;
        int n6 = 889 - 405 ^ 0x1e4;
        int n7 = 0x1f4 ^ 0x1f4;
        while (n7 < string.length()) {
            char c = string.charAt(n7);
            if (c == 847 - 815) {
                n5 += (0x191 ^ 0x192) * n3;
            } else {
                graphics.setColor(BannerRenderer.paletteAt((n6 + n4) % BannerRenderer.palette.length));
                BannerRenderer.drawGlyph(graphics, c, n5, n2, n3);
                n5 += (0x37 ^ 0x31) * n3;
                ++n6;
            }
            ++n7;
        }
    }

    /**
     * Each byte is one row, and row n4 is drawn at y = n2 + n4 * n3. The inner loop tests bits
     * from high to low, so column 0 is the leftmost. For example, with scale 3, the set bit in row
     * 2, column 1 fills fillRect(n + 3, n2 + 6, 3, 3).
     */
    private static void drawGlyph(Graphics graphics, char c, int n, int n2, int n3) {
        byte[] arrby = BannerRenderer.glyphBytes(c);
        int n4 = 630 - 466 ^ 0xa4;
        while (n4 < arrby.length) {
            int n5 = arrby[n4] & (0x3b ^ 0x24);
            int n6 = 589 - 335 ^ 0xfe;
            while (n6 < 51 - 46) {
                if ((n5 & (0x18b ^ 0x18a) << 749 - 745 - n6) != 0) {
                    graphics.fillRect(n + n6 * n3, n2 + n4 * n3, n3, n3);
                }
                ++n6;
            }
            ++n4;
        }
    }

    /**
     * Allocates a fresh row array on each call. A few chars have their own patterns, and every
     * other char gets the default pattern built after the switch.
     */
    private static byte[] glyphBytes(char c) {
        switch (c) {
            case 'O': {
                byte[] arrby = new byte[0x1f9 ^ 0x1fe];
                arrby[642 - 642] = (byte)(451 - 350 ^ 0x6b);
                arrby[0x2af ^ 0x2ae] = (byte)(433 - 416);
                arrby[32 - 30] = (byte)(0xd7 ^ 0xc6);
                arrby[39 - 39 ^ 3] = (byte)(0x28d ^ 0x29c);
                arrby[801 - 797] = (byte)(625 - 399 ^ 0xf3);
                arrby[0x9b ^ 0x9e] = (byte)(330 - 66 ^ 0x119);
                arrby[852 - 486 ^ 0x168] = (byte)(873 - 859);
                return arrby;
            }
            case 'N': {
                byte[] arrby = new byte[0x2a9 ^ 0x2ae];
                arrby[0x331 ^ 0x331] = (byte)(750 - 453 ^ 0x138);
                arrby[981 - 980] = (byte)(0x315 ^ 0x30c);
                arrby[423 - 421] = (byte)(0x1bf ^ 0x1aa);
                arrby[0x198 ^ 0x19b] = (byte)(0x23e ^ 0x22d);
                arrby[646 - 642] = (byte)(0x359 ^ 0x348);
                arrby[0x12c ^ 0x129] = (byte)(513 - 155 ^ 0x177);
                arrby[843 - 837] = (byte)(369 - 352);
                return arrby;
            }
            case 'G': {
                byte[] arrby = new byte[583 - 313 ^ 0x109];
                arrby[615 - 615] = (byte)(0x4c ^ 0x42);
                arrby[830 - 418 ^ 0x19d] = (byte)(471 - 454);
                arrby[308 - 301 ^ 5] = (byte)(314 - 298);
                arrby[0x2d3 ^ 0x2d0] = (byte)(0xef ^ 0xf8);
                arrby[465 - 279 ^ 0xbe] = (byte)(919 - 437 ^ 0x1f3);
                arrby[988 - 983] = (byte)(0x25f ^ 0x24e);
                arrby[156 - 150] = (byte)(0x280 ^ 0x28e);
                return arrby;
            }
            case 'U': {
                byte[] arrby = new byte[948 - 941];
                arrby[0x74 ^ 0x74] = (byte)(0x242 ^ 0x253);
                arrby[352 - 306 ^ 0x2f] = (byte)(0x273 ^ 0x262);
                arrby[663 - 442 ^ 0xdf] = (byte)(0x269 ^ 0x278);
                arrby[734 - 307 ^ 0x1a8] = (byte)(64 - 47);
                arrby[398 - 394] = (byte)(97 - 3 ^ 0x4f);
                arrby[0x1a9 ^ 0x1ac] = (byte)(780 - 763);
                arrby[359 - 253 ^ 0x6c] = (byte)(0x2b8 ^ 0x2b6);
                return arrby;
            }
            case 'T': {
                byte[] arrby = new byte[92 - 85];
                arrby[0x216 ^ 0x216] = (byte)(614 - 349 ^ 0x116);
                arrby[891 - 890] = (byte)(0x30d ^ 0x309);
                arrby[415 - 413] = (byte)(374 - 77 ^ 0x12d);
                arrby[431 - 214 ^ 0xda] = (byte)(467 - 114 ^ 0x165);
                arrby[274 - 2 ^ 0x114] = (byte)(340 - 140 ^ 0xcc);
                arrby[0x241 ^ 0x244] = (byte)(0x21b ^ 0x21f);
                arrby[582 - 576] = (byte)(0x307 ^ 0x303);
                return arrby;
            }
            case 'P': {
                byte[] arrby = new byte[875 - 389 ^ 0x1e1];
                arrby[0x99 ^ 0x99] = (byte)(0x21e ^ 0x200);
                arrby[0x73 ^ 0x72] = (byte)(120 - 103);
                arrby[0x15f ^ 0x15d] = (byte)(483 - 13 ^ 0x1c7);
                arrby[601 - 598] = (byte)(0x18e ^ 0x190);
                arrby[251 - 115 ^ 0x8c] = (byte)(716 - 700);
                arrby[164 - 159] = (byte)(326 - 267 ^ 0x2b);
                arrby[965 - 499 ^ 0x1d4] = (byte)(219 - 203);
                return arrby;
            }
            case 'E': {
                byte[] arrby = new byte[743 - 397 ^ 0x15d];
                arrby[697 - 697] = (byte)(33 - 2);
                arrby[0xac ^ 0xad] = (byte)(0x2e4 ^ 0x2f4);
                arrby[594 - 592] = (byte)(0x74 ^ 0x64);
                arrby[828 - 825] = (byte)(0x2f ^ 0x31);
                arrby[976 - 972] = (byte)(571 - 154 ^ 0x1b1);
                arrby[242 - 237] = (byte)(0x18c ^ 0x19c);
                arrby[99 - 93] = (byte)(251 - 145 ^ 0x75);
                return arrby;
            }
            case 'D': {
                byte[] arrby = new byte[0x2d5 ^ 0x2d2];
                arrby[0x36d ^ 0x36d] = (byte)(570 - 63 ^ 0x1e5);
                arrby[0x76 ^ 0x77] = (byte)(113 - 96);
                arrby[622 - 130 ^ 0x1ee] = (byte)(626 - 609);
                arrby[0x91 ^ 0x92] = (byte)(360 - 309 ^ 0x22);
                arrby[389 - 385] = (byte)(0x1f7 ^ 0x1e6);
                arrby[0x78 ^ 0x7d] = (byte)(0x24f ^ 0x25e);
                arrby[140 - 134] = (byte)(326 - 67 ^ 0x11d);
                return arrby;
            }
            case '.': {
                byte[] arrby = new byte[255 - 65 ^ 0xb9];
                arrby[0x1b9 ^ 0x1b9] = (byte)(165 - 165);
                arrby[0x1ff ^ 0x1fe] = (byte)(239 - 239);
                arrby[863 - 861] = (byte)(957 - 957);
                arrby[618 - 615] = (byte)(0x18a ^ 0x18a);
                arrby[74 - 70] = (byte)(602 - 128 ^ 0x1da);
                arrby[116 - 111] = (byte)(541 - 367 ^ 0xaa);
                arrby[0x1ff ^ 0x1f9] = (byte)(0x80 ^ 0x84);
                return arrby;
            }
        }
        byte[] arrby = new byte[514 - 403 ^ 0x68];
        arrby[968 - 968] = (byte)(629 - 454 ^ 0xa1);
        arrby[326 - 325] = (byte)(208 - 191);
        arrby[0xe9 ^ 0xeb] = (byte)(0x197 ^ 0x196);
        arrby[900 - 408 ^ 0x1ef] = (byte)(0x3a2 ^ 0x3a0);
        arrby[935 - 931] = (byte)(117 - 32 ^ 0x51);
        arrby[0x335 ^ 0x330] = (byte)(0x1c4 ^ 0x1c4);
        arrby[592 - 233 ^ 0x161] = (byte)(956 - 952);
        return arrby;
    }

    /**
     * Called from the static initializer after regClass. Calling it again replaces textBytes and
     * palette with new arrays of the same content.
     */
    public static void cinitclone() {
        byte[] arrby = new byte[124 - 115];
        arrby[0xed ^ 0xed] = (byte)(686 - 666);
        arrby[152 - 151] = (byte)(0x255 ^ 0x248);
        arrby[0x241 ^ 0x243] = (byte)(0x2d ^ 0x22);
        arrby[0x372 ^ 0x371] = (byte)(589 - 559);
        arrby[664 - 286 ^ 0x17e] = (byte)(141 - 62 ^ 0x50);
        arrby[370 - 365] = (byte)(0x1f3 ^ 0x187);
        arrby[0x102 ^ 0x104] = (byte)(371 - 278 ^ 0x53);
        arrby[625 - 618] = (byte)(229 - 43 ^ 0xaf);
        arrby[18 - 10] = (byte)(0x3a8 ^ 0x3a2);
        BannerRenderer.textBytes = arrby;
        int[] arrn = new int[498 - 125 ^ 0x17d];
        arrn[596 - 340 ^ 0x100] = 0xe2 ^ 0xa569b8;
        arrn[885 - 884] = 10875497 - 246 ^ 0x129;
        arrn[0xd4 ^ 0xd6] = 0x31d ^ 0xa5a647;
        arrn[42 - 39] = 0x220 ^ 0x5a943e;
        arrn[194 - 190] = 5956144 - 310 ^ 0x17d;
        arrn[802 - 347 ^ 0x1c2] = 6896873 - 68;
        arrn[567 - 561] = 0x2a2 ^ 0xf01c25;
        arrn[347 - 340] = 10840525 - 442 ^ 0x1d0;
        BannerRenderer.palette = arrn;
    }

    /**
     * Maps an int through a fixed switch, and any unlisted value gets the final default.
     */
    private static int stepFor(int n) {
        switch (n) {
            case 3: {
                return 292 - 26 ^ 0x109;
            }
            case 4: {
                return 580 - 375 ^ 0xc9;
            }
            case 2: {
                return 391 - 260 ^ 0x81;
            }
            case 1: {
                return 982 - 981;
            }
            case 5: {
                return 366 - 361;
            }
        }
        return 219 - 219;
    }

    public static void clears() {
    }
}
