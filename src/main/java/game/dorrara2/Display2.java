/*
 * Animates and draws sprites held in static per-image tables. Each instance picks an image slot
 * with imageIndex, a frame table with frameSet and a row with sequence. advance steps frameIndex
 * through that row and stores the byte found there in currentFrame. draw then cuts frame
 * currentFrame out of the slot's image as a band heights[slot] pixels tall. The static arrays are
 * shared by all instances; the static initializer registers the class with Static.regClass and
 * then runs cinitclone, which sizes them to ten slots.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Display2 {
    public static byte[][][] frames1;
    public static byte[][][] frames0;
    public static byte[][][] frames2;
    /**
     * Frame number within the slot's vertical image strip; draw multiplies it by the slot height
     * to get the source y.
     */
    private int currentFrame;
    /**
     * Position inside the selected row of the frame table; advance moves it on by one before
     * reading the row.
     */
    private int frameIndex;
    /**
     * Starts at 0 and indexes both the parallel image, size and offset arrays and the first level
     * of each frame table.
     */
    public byte imageIndex = (byte)(927 - 927);
    public int sequence;
    /**
     * Chooses the frame table in advance. Sets 0 and 1 wrap to the start, set 2 holds on the last
     * entry, and any other value leaves both indices unchanged.
     */
    public int frameSet;
    public static Image[] images;
    public static int[] widths;
    public static int[] heights;
    public static int[] offsetX;
    public static int[] offsetY;
    private static String[] strings;

    public final void draw(Graphics g, int x, int y) {
        // A slot that was never given an image draws nothing instead of failing inside drawRegion.
        if (images[this.imageIndex] == null) {
            return;
        }
        // The source rectangle starts at x 0 and y currentFrame*height, so frame 2 of a
        // 16-pixel-high slot reads rows 32 to 47. Transform is 0 (none) and anchor 33 is
        // BOTTOM|HCENTER, so (x, y) plus the slot offset marks the sprite's bottom centre.
        g.drawRegion(images[this.imageIndex], 240 - 240, currentFrame * heights[this.imageIndex], widths[this.imageIndex], heights[this.imageIndex], 0x348 ^ 0x348, x + offsetX[this.imageIndex], y + offsetY[this.imageIndex], 0x329 ^ 0x308);
    }

    public final void advance() {
        try {
            switch (frameSet) {
                case 0:
                    frameIndex += 722 - 721;
                    // Wraps past the last index. With a three-entry row, index 2 becomes 3, which
                    // exceeds 2, so it returns to 0.
                    if (frameIndex > frames0[imageIndex][sequence].length - (511 - 510)) {
                        frameIndex = 484 - 484;
                    }
                    currentFrame = frames0[imageIndex][sequence][frameIndex];
                    return;
                case 1:
                    frameIndex += 306 - 305;
                    // Same wrap rule as set 0; the subtracted expression also evaluates to 1.
                    if (frameIndex > frames1[imageIndex][sequence].length - (594 - 180 ^ 0x19f)) {
                        frameIndex = 0x15a ^ 0x15a;
                    }
                    currentFrame = frames1[imageIndex][sequence][frameIndex];
                    return;
                case 2:
                    // Plays once and stays on the last frame.
                    frameIndex += 618 - 617;
                    // Clamps instead of wrapping. For a three-entry row the index stays at 2 on
                    // every later call.
                    if (frameIndex > frames2[imageIndex][sequence].length - (164 - 163)) {
                        frameIndex = frames2[imageIndex][sequence].length - (0x2f ^ 0x2e);
                    }
                    currentFrame = frames2[imageIndex][sequence][frameIndex];
                    break;
                default:
                    break;
            }
            return;
        }
        catch (Exception e) {
            // An out-of-range index lands here. The message joins imageIndex, frameIndex and
            // sequence with strings[0] between them, since both index expressions evaluate to 0.
            // currentFrame keeps its old value even though frameIndex may already have been
            // incremented.
            System.out.println(new StringBuffer(String.valueOf(imageIndex)).append(strings[(546 - 12 ^ 0x53) - (876 - 479 ^ 0xa7) ^ (822 - 466 ^ 0x7f)]).append(frameIndex).append(strings[1450 - 699 - (722 - 242) ^ (921 - 448 ^ 0xd6)]).append(sequence).toString());
            return;
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value; each case expression reduces
     * to its case number.
     */
    private static int lookupConstant(int value) {
        switch (value) {
            case 1: {
                return 117 - 27 ^ 0x5b;
            }
            case 2: {
                return 0x2e2 ^ 0x2e0;
            }
            case 3: {
                return 314 - 311;
            }
            case 4: {
                return 0x1d1 ^ 0x1d5;
            }
            case 5: {
                return 0x33a ^ 0x33f;
            }
        }
        return 0xa6 ^ 0xa6;
    }

    // XORs every char with a rotating mask, then splits the result into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] dest, int base) {
        char[] chars = encoded.toCharArray();
        for (int i = 495 - 40 ^ 0x1c7; i < chars.length; ++i) {
            int mask;
            // The mask cycles with period 7 (0x217^0x210). Positions 0 to 5 use their own case and
            // position 6 uses the default; each char is XORed with seed^mask.
            switch (i % (0x217 ^ 0x210)) {
                case 3: {
                    mask = 0x3db ^ 0xe6b8;
                    break;
                }
                case 0: {
                    mask = 50848 - 393 ^ 0x170;
                    break;
                }
                case 1: {
                    mask = 22992 - 204;
                    break;
                }
                case 2: {
                    mask = 0x64 ^ 0x85f8;
                    break;
                }
                case 4: {
                    mask = 32145 - 478;
                    break;
                }
                case 5: {
                    mask = 10691 - 630;
                    break;
                }
                default: {
                    mask = 54875 - 737;
                    break;
                }
            }
            chars[i] ^= seed ^ mask;
        }
        int idx = 404 - 373 ^ 0x1f;
        int out = base;
        // Each record is a length char followed by that many chars, stored in dest[base],
        // dest[base+1] and so on. For example, decoded text of length 2, a, b, length 1, c yields
        // ab then c. A length that runs past the end makes the String constructor throw.
        while (idx < chars.length) {
            int len = chars[idx];
            dest[out] = new String(chars, ++idx, len).intern();
            idx += len;
            ++out;
        }
    }

    public static void clears() {
    }

    static {
        // Runs once when the class loads: it registers id 221 with Static, then builds every
        // static table.
        Static.regClass(221);
        Display2.cinitclone();
    }

    public static void cinitclone() {
        // Allocates a single slot, 351 - 350, which is the only one the log message in advance
        // reads; decoding writes from index 0.
        Display2.strings = new String[(0x33a ^ 0x265) - (636 - 285 ^ 1)];
        Display2.decodeStrings("", 738 - 352 ^ 0xc ^ (0x1c4 ^ 0x418), Display2.strings, (331 - 153 ^ 0x1a8) - (682 - 400));
        "".toCharArray()[0xa5 ^ 0xa7] ^= 32755 - 375;
        int key = (28179 - 446 ^ 0x142) << (606 - 190 ^ 0x1b0) | 23076 - 901;
        // Ten image slots, each with four sequences. Every row built here is one zero byte, so
        // advance over these tables keeps frameIndex and currentFrame at 0 in every set.
        Display2.frames1 = new byte[745 - 735][][];
        Display2.frames1[275 - 135 ^ 0x8c] = new byte[][]{new byte[624 - 623], new byte[687 - 429 ^ 0x103], new byte[0x29d ^ 0x29c], new byte[0x357 ^ 0x356]};
        Display2.frames1[0x1b4 ^ 0x1b5] = new byte[][]{new byte[0x1c7 ^ 0x1c6], new byte[0x155 ^ 0x154], new byte[239 - 238], new byte[922 - 921]};
        Display2.frames1[0x35c ^ 0x35e] = new byte[][]{new byte[0x66 ^ 0x67], new byte[396 - 62 ^ 0x14f], new byte[0x2d8 ^ 0x2d9], new byte[501 - 193 ^ 0x135]};
        Display2.frames1[410 - 407] = new byte[][]{new byte[6 - 5], new byte[0x1ed ^ 0x1ec], new byte[0x3c5 ^ 0x3c4], new byte[0x21f ^ 0x21e]};
        Display2.frames1[749 - 745] = new byte[][]{new byte[837 - 836], new byte[0x146 ^ 0x147], new byte[116 - 115], new byte[451 - 450]};
        Display2.frames1[0x13b ^ 0x13e] = new byte[][]{new byte[0x175 ^ 0x174], new byte[0x310 ^ 0x311], new byte[210 - 64 ^ 0x93], new byte[313 - 85 ^ 0xe5]};
        Display2.frames1[207 - 201] = new byte[][]{new byte[0x1b5 ^ 0x1b4], new byte[50 - 49], new byte[138 - 75 ^ 0x3e], new byte[183 - 49 ^ 0x87]};
        Display2.frames1[812 - 805] = new byte[][]{new byte[649 - 648], new byte[803 - 802], new byte[184 - 183], new byte[0x21e ^ 0x21f]};
        Display2.frames1[676 - 353 ^ 0x14b] = new byte[][]{new byte[179 - 114 ^ 0x40], new byte[967 - 479 ^ 0x1e9], new byte[657 - 656], new byte[723 - 224 ^ 0x1f2]};
        Display2.frames1[663 - 654] = new byte[][]{new byte[542 - 541], new byte[719 - 718], new byte[398 - 286 ^ 0x71], new byte[471 - 172 ^ 0x12a]};
        // Same shape as frames1: ten slots of four single-entry rows.
        Display2.frames0 = new byte[391 - 218 ^ 0xa7][][];
        Display2.frames0[7 - 7] = new byte[][]{new byte[271 - 59 ^ 0xd5], new byte[0x1da ^ 0x1db], new byte[883 - 882], new byte[0x2ca ^ 0x2cb]};
        Display2.frames0[0x1d5 ^ 0x1d4] = new byte[][]{new byte[822 - 821], new byte[440 - 439], new byte[512 - 511], new byte[0x39a ^ 0x39b]};
        Display2.frames0[830 - 373 ^ 0x1cb] = new byte[][]{new byte[378 - 377], new byte[853 - 852], new byte[327 - 326], new byte[729 - 283 ^ 0x1bf]};
        Display2.frames0[292 - 289] = new byte[][]{new byte[0x51 ^ 0x50], new byte[960 - 959], new byte[0x1e7 ^ 0x1e6], new byte[754 - 753]};
        Display2.frames0[0x38d ^ 0x389] = new byte[][]{new byte[779 - 778], new byte[974 - 973], new byte[195 - 14 ^ 0xb4], new byte[961 - 484 ^ 0x1dc]};
        Display2.frames0[906 - 901] = new byte[][]{new byte[0x39 ^ 0x38], new byte[527 - 223 ^ 0x131], new byte[833 - 832], new byte[0xff ^ 0xfe]};
        Display2.frames0[130 - 48 ^ 0x54] = new byte[][]{new byte[383 - 99 ^ 0x11d], new byte[586 - 391 ^ 0xc2], new byte[0x9f ^ 0x9e], new byte[869 - 868]};
        Display2.frames0[940 - 440 ^ 0x1f3] = new byte[][]{new byte[206 - 205], new byte[891 - 445 ^ 0x1bf], new byte[160 - 159], new byte[467 - 428 ^ 0x26]};
        Display2.frames0[651 - 474 ^ 0xb9] = new byte[][]{new byte[478 - 477], new byte[504 - 151 ^ 0x160], new byte[948 - 947], new byte[929 - 928]};
        Display2.frames0[257 - 46 ^ 0xda] = new byte[][]{new byte[221 - 220], new byte[556 - 555], new byte[0xeb ^ 0xea], new byte[112 - 15 ^ 0x60]};
        // Frame table for the hold-on-last set 2, built in the same ten-by-four shape.
        Display2.frames2 = new byte[231 - 221][][];
        Display2.frames2[162 - 162] = new byte[][]{new byte[724 - 239 ^ 0x1e4], new byte[724 - 723], new byte[513 - 512], new byte[172 - 119 ^ 0x34]};
        Display2.frames2[620 - 291 ^ 0x148] = new byte[][]{new byte[0x1cf ^ 0x1ce], new byte[326 - 325], new byte[276 - 275], new byte[121 - 120]};
        Display2.frames2[0x7d ^ 0x7f] = new byte[][]{new byte[581 - 452 ^ 0x80], new byte[359 - 358], new byte[372 - 371], new byte[457 - 80 ^ 0x178]};
        Display2.frames2[0x227 ^ 0x224] = new byte[][]{new byte[503 - 502], new byte[0x183 ^ 0x182], new byte[0xce ^ 0xcf], new byte[0x388 ^ 0x389]};
        Display2.frames2[0xae ^ 0xaa] = new byte[][]{new byte[0x13f ^ 0x13e], new byte[0x27b ^ 0x27a], new byte[897 - 896], new byte[908 - 907]};
        Display2.frames2[0x117 ^ 0x112] = new byte[][]{new byte[446 - 445], new byte[530 - 196 ^ 0x14f], new byte[328 - 83 ^ 0xf4], new byte[846 - 845]};
        Display2.frames2[0x3a4 ^ 0x3a2] = new byte[][]{new byte[45 - 44], new byte[391 - 227 ^ 0xa5], new byte[763 - 475 ^ 0x121], new byte[535 - 305 ^ 0xe7]};
        Display2.frames2[0x258 ^ 0x25f] = new byte[][]{new byte[0x11d ^ 0x11c], new byte[0x234 ^ 0x235], new byte[78 - 52 ^ 0x1b], new byte[167 - 43 ^ 0x7d]};
        Display2.frames2[0x1a2 ^ 0x1aa] = new byte[][]{new byte[658 - 333 ^ 0x144], new byte[496 - 495], new byte[260 - 123 ^ 0x88], new byte[383 - 382]};
        Display2.frames2[0x1c4 ^ 0x1cd] = new byte[][]{new byte[888 - 887], new byte[594 - 454 ^ 0x8d], new byte[0x139 ^ 0x138], new byte[533 - 532]};
        // Parallel per-slot arrays, ten long like the frame tables. images start null, which draw
        // treats as nothing to paint, and widths, heights and offsets start at 0.
        Display2.images = new Image[167 - 157];
        Display2.widths = new int[333 - 323];
        Display2.heights = new int[0x38b ^ 0x381];
        Display2.offsetX = new int[0x35d ^ 0x357];
        Display2.offsetY = new int[345 - 31 ^ 0x130];
    }
}
