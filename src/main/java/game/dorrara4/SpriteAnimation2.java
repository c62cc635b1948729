/*
 * Animates one sprite over shared per-slot tables. Each instance keeps a slot, a sequence, a mode
 * and a position, while static arrays hold the frame sequences, image strips, frame sizes and draw
 * offsets for ten slots. advance() steps the position through the sequence table chosen by mode
 * and records the frame number it lands on. draw() then cuts that frame out of the slot's image
 * strip, where frames are stacked top to bottom. The static initializer shapes every table and
 * leaves images null until assigned.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation2 {

    /**
     * Frame number last chosen by advance(). draw() multiplies it by the slot's frame height to
     * find the source row, so it starts at 0 and shows the strip's top frame until advance() runs.
     */
    private int currentFrame;
    public int sequence;
    /**
     * Chooses the table advance() walks: 0 loops frameSetB, 1 loops frameSetA, and 2 runs
     * frameSetC once and stays on its last step. Other values leave the frame unchanged.
     */
    public int mode;

    /**
     * Position within the current sequence. It is not reset when sequence or mode changes, so
     * advance() relies on its bounds check to pull it back to step 0, or in mode 2 to the last
     * step.
     */
    private int frameIndex;
    /**
     * First index into every static table. With ten-entry tables only 0 to 9 work; a larger or
     * negative byte makes draw() throw, while advance() catches the failure and logs it.
     */
    public byte slot = 0;

    /**
     * Frame-number tables indexed [slot][sequence][step], each step holding a value for
     * currentFrame. frameSetA serves mode 1, frameSetB mode 0 and frameSetC mode 2.
     */
    public static byte[][][] frameSetA;
    public static byte[][][] frameSetB;
    public static byte[][][] frameSetC;
    /**
     * One vertical strip per slot, with frames stacked in frameHeights-tall rows of frameWidths
     * width; a null entry makes draw() a no-op.
     */
    public static Image[] images;
    public static int[] frameWidths;
    public static int[] frameHeights;
    /**
     * Added to the caller's point before drawing, which shifts where the frame's anchor lands.
     */
    public static int[] offsetX;
    public static int[] offsetY;
    private static String[] strings;

    public final void draw(Graphics g, int x, int y) {
        // Slots without an image draw nothing rather than failing.
        if (images[this.slot] == null) {
            return;
        }

        // Copies the currentFrame-th row with transform 0 (no transform) and anchors its bottom
        // centre (BOTTOM|HCENTER) at the offset point. For example, frame 3 of a strip with
        // 16-pixel frames is read from y 48.
        g.drawRegion(
                images[this.slot],
                0,
                this.currentFrame * frameHeights[this.slot],
                frameWidths[this.slot],
                frameHeights[this.slot],
                0x348 ^ 0x348,
                x + offsetX[this.slot],
                y + offsetY[this.slot],
                0x329 ^ 0x308
        );
    }

    public final void advance() {
        try {
            // The three branches differ only in table and wrap rule. With a four-step sequence,
            // index 3 advances to 4, which exceeds length-1 = 3, so modes 0 and 1 wrap to step 0
            // while mode 2 is clamped back to step 3.
            switch (this.mode) {
                case 0:
                    this.frameIndex++;
                    if (this.frameIndex > frameSetB[this.slot][this.sequence].length - (0x1f8 ^ 0x1f9)) {
                        this.frameIndex = 484 - 484;
                    }
                    this.currentFrame = frameSetB[this.slot][this.sequence][this.frameIndex];
                    return;
                case 1:
                    this.frameIndex++;
                    if (this.frameIndex > frameSetA[this.slot][this.sequence].length - (594 - 180 ^ 0x19f)) {
                        this.frameIndex = 0x15a ^ 0x15a;
                    }
                    this.currentFrame = frameSetA[this.slot][this.sequence][this.frameIndex];
                    return;
                case 2:
                    this.frameIndex++;
                    // Mode 2 holds on the last frame instead of looping
                    if (this.frameIndex > frameSetC[this.slot][this.sequence].length - (164 - 163)) {
                        this.frameIndex = frameSetC[this.slot][this.sequence].length - (0x2f ^ 0x2e);
                    }
                    this.currentFrame = frameSetC[this.slot][this.sequence][this.frameIndex];
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure is reported on standard output as slot, frameIndex and sequence
            // separated by table strings; examples are a slot or sequence outside the tables, or
            // an empty sequence where step 0 does not exist. currentFrame keeps its old value,
            // while frameIndex may already have moved.
            System.out.println(this.slot
                    + strings[(546 - 12 ^ 0x53) - (876 - 479 ^ 0xa7) ^ (822 - 466 ^ 0x7f)]
                    + this.frameIndex
                    + strings[1450 - 699 - (722 - 242) ^ (921 - 448 ^ 0xd6)]
                    + this.sequence);
        }

    }

    /**
     * Codes 1 through 5 map to themselves; every other code maps to 0.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1:
                return 117 - 27 ^ 0x5b;
            case 2:
                return 0x2e2 ^ 0x2e0;
            case 3:
                return 314 - 311;
            case 4:
                return 0x1d1 ^ 0x1d5;
            case 5:
                return 0x33a ^ 0x33f;
            default:
                return 0xa6 ^ 0xa6;
        }
    }

    // Unmasks the packed string table: each entry is a length char followed by its chars
    private static void decodeStrings(String obfuscated, int key, String[] dest, int offset) {
        char[] buffer = obfuscated.toCharArray();
        for (int i = 495 - 40 ^ 0x1c7; i < buffer.length; i++) {
            int mask;
            // The mask cycles with the position modulo seven, so chars seven apart share a mask.
            switch (i % (0x217 ^ 0x210)) {
                case 0:
                    mask = 50848 - 393 ^ 0x170;
                    break;
                case 1:
                    mask = 22992 - 204;
                    break;
                case 2:
                    mask = 0x64 ^ 0x85f8;
                    break;
                case 3:
                    mask = 0x3db ^ 0xe6b8;
                    break;
                case 4:
                    mask = 32145 - 478;
                    break;
                case 5:
                    mask = 10691 - 630;
                    break;
                default:
                    mask = 54875 - 737;
                    break;
            }
            // Each char of the copied array is XORed in place with the key combined with its
            // position's mask.
            buffer[i] ^= (char) (key ^ mask);
        }
        int index = 404 - 373 ^ 0x1f;
        int destIndex = offset;
        // Splits the unmasked chars into length-prefixed records. A length running past the buffer
        // end makes the String constructor throw, and dest needs room from offset for every
        // record.
        while (index < buffer.length) {
            int length = buffer[index];
            dest[destIndex] = new String(buffer, index + 1, length).intern();
            index += length + 1;
            destIndex++;
        }
    }

    static {
        // Registers the class id with Static before cinitclone builds the tables; both run once,
        // when the class is first initialized.
        Static.regClass(221);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[(0x33a ^ 0x265) - (636 - 285 ^ 1)];
        decodeStrings("",
                738 - 352 ^ 0xc ^ (0x1c4 ^ 0x418),
                strings,
                (331 - 153 ^ 0x1a8) - (682 - 400));
        ""
                .toCharArray()[0xa5 ^ 0xa7] ^= 32755 - 375;

        int mapKey = (28179 - 446 ^ 0x142) << (606 - 190 ^ 0x1b0)
                | 23076 - 901;

        // Ten slots, each with four sequences of one step. New byte arrays are zero-filled, so
        // every sequence names frame 0 and advance() leaves currentFrame at 0 in all three modes
        // until these entries are replaced.
        frameSetA = new byte[745 - 735][][];
        byte[][] v0 = new byte[0x1d9 ^ 0x1dd][];
        v0[710 - 258 ^ 0x1c4] = new byte[624 - 623];
        v0[0x1d8 ^ 0x1d9] = new byte[687 - 429 ^ 0x103];
        v0[0x1d6 ^ 0x1d4] = new byte[0x29d ^ 0x29c];
        v0[900 - 897] = new byte[0x357 ^ 0x356];
        frameSetA[275 - 135 ^ 0x8c] = v0;
        byte[][] v1 = new byte[356 - 62 ^ 0x122][];
        v1[876 - 876] = new byte[0x1c7 ^ 0x1c6];
        v1[0x14c ^ 0x14d] = new byte[0x155 ^ 0x154];
        v1[975 - 973] = new byte[239 - 238];
        v1[523 - 453 ^ 0x45] = new byte[922 - 921];
        frameSetA[0x1b4 ^ 0x1b5] = v1;
        byte[][] v2 = new byte[424 - 420][];
        v2[331 - 331] = new byte[0x66 ^ 0x67];
        v2[0x271 ^ 0x270] = new byte[396 - 62 ^ 0x14f];
        v2[718 - 716] = new byte[0x2d8 ^ 0x2d9];
        v2[0x24d ^ 0x24e] = new byte[501 - 193 ^ 0x135];
        frameSetA[0x35c ^ 0x35e] = v2;
        byte[][] v3 = new byte[683 - 679][];
        v3[650 - 205 ^ 0x1bd] = new byte[6 - 5];
        v3[0x254 ^ 0x255] = new byte[0x1ed ^ 0x1ec];
        v3[705 - 703] = new byte[0x3c5 ^ 0x3c4];
        v3[0x267 ^ 0x264] = new byte[0x21f ^ 0x21e];
        frameSetA[410 - 407] = v3;
        byte[][] v4 = new byte[399 - 395][];
        v4[602 - 398 ^ 0xcc] = new byte[837 - 836];
        v4[513 - 512] = new byte[0x146 ^ 0x147];
        v4[222 - 36 ^ 0xb8] = new byte[116 - 115];
        v4[0x353 ^ 0x350] = new byte[451 - 450];
        frameSetA[749 - 745] = v4;
        byte[][] v5 = new byte[295 - 269 ^ 0x1e][];
        v5[227 - 47 ^ 0xb4] = new byte[0x175 ^ 0x174];
        v5[293 - 292] = new byte[0x310 ^ 0x311];
        v5[0x265 ^ 0x267] = new byte[210 - 64 ^ 0x93];
        v5[0x6e ^ 0x6d] = new byte[313 - 85 ^ 0xe5];
        frameSetA[0x13b ^ 0x13e] = v5;
        byte[][] v6 = new byte[667 - 387 ^ 0x11c][];
        v6[0x320 ^ 0x320] = new byte[0x1b5 ^ 0x1b4];
        v6[92 - 91] = new byte[50 - 49];
        v6[0x24f ^ 0x24d] = new byte[138 - 75 ^ 0x3e];
        v6[286 - 283] = new byte[183 - 49 ^ 0x87];
        frameSetA[207 - 201] = v6;
        byte[][] v7 = new byte[0x1ea ^ 0x1ee][];
        v7[860 - 860] = new byte[649 - 648];
        v7[730 - 294 ^ 0x1b5] = new byte[803 - 802];
        v7[283 - 281] = new byte[184 - 183];
        v7[501 - 387 ^ 0x71] = new byte[0x21e ^ 0x21f];
        frameSetA[812 - 805] = v7;
        byte[][] v8 = new byte[0x396 ^ 0x392][];
        v8[712 - 222 ^ 0x1ea] = new byte[179 - 114 ^ 0x40];
        v8[340 - 189 ^ 0x96] = new byte[967 - 479 ^ 0x1e9];
        v8[452 - 121 ^ 0x149] = new byte[657 - 656];
        v8[597 - 189 ^ 0x19b] = new byte[723 - 224 ^ 0x1f2];
        frameSetA[676 - 353 ^ 0x14b] = v8;
        byte[][] v9 = new byte[253 - 101 ^ 0x9c][];
        v9[598 - 110 ^ 0x1e8] = new byte[542 - 541];
        v9[513 - 208 ^ 0x130] = new byte[719 - 718];
        v9[732 - 730] = new byte[398 - 286 ^ 0x71];
        v9[0x131 ^ 0x132] = new byte[471 - 172 ^ 0x12a];
        frameSetA[663 - 654] = v9;
        // frameSetB has the same ten-by-four shape of one-step sequences and is used by mode 0.
        frameSetB = new byte[391 - 218 ^ 0xa7][][];
        byte[][] v10 = new byte[161 - 78 ^ 0x57][];
        v10[705 - 401 ^ 0x130] = new byte[271 - 59 ^ 0xd5];
        v10[429 - 428] = new byte[0x1da ^ 0x1db];
        v10[150 - 148] = new byte[883 - 882];
        v10[356 - 353] = new byte[0x2ca ^ 0x2cb];
        frameSetB[7 - 7] = v10;
        byte[][] v11 = new byte[619 - 615][];
        v11[0x8d ^ 0x8d] = new byte[822 - 821];
        v11[0x318 ^ 0x319] = new byte[440 - 439];
        v11[551 - 549] = new byte[512 - 511];
        v11[0x302 ^ 0x301] = new byte[0x39a ^ 0x39b];
        frameSetB[0x1d5 ^ 0x1d4] = v11;
        byte[][] v12 = new byte[944 - 940][];
        v12[492 - 235 ^ 0x101] = new byte[378 - 377];
        v12[913 - 912] = new byte[853 - 852];
        v12[0x19b ^ 0x199] = new byte[327 - 326];
        v12[0x84 ^ 0x87] = new byte[729 - 283 ^ 0x1bf];
        frameSetB[830 - 373 ^ 0x1cb] = v12;
        byte[][] v13 = new byte[861 - 417 ^ 0x1b8][];
        v13[225 - 2 ^ 0xdf] = new byte[0x51 ^ 0x50];
        v13[432 - 431] = new byte[960 - 959];
        v13[419 - 185 ^ 0xe8] = new byte[0x1e7 ^ 0x1e6];
        v13[298 - 295] = new byte[754 - 753];
        frameSetB[292 - 289] = v13;
        byte[][] v14 = new byte[831 - 362 ^ 0x1d1][];
        v14[0xc0 ^ 0xc0] = new byte[779 - 778];
        v14[0x2d5 ^ 0x2d4] = new byte[974 - 973];
        v14[678 - 676] = new byte[195 - 14 ^ 0xb4];
        v14[0x31f ^ 0x31c] = new byte[961 - 484 ^ 0x1dc];
        frameSetB[0x38d ^ 0x389] = v14;
        byte[][] v15 = new byte[405 - 40 ^ 0x169][];
        v15[0xfc ^ 0xfc] = new byte[0x39 ^ 0x38];
        v15[468 - 371 ^ 0x60] = new byte[527 - 223 ^ 0x131];
        v15[148 - 122 ^ 0x18] = new byte[833 - 832];
        v15[0x49 ^ 0x4a] = new byte[0xff ^ 0xfe];
        frameSetB[906 - 901] = v15;
        byte[][] v16 = new byte[329 - 293 ^ 0x20][];
        v16[0x77 ^ 0x77] = new byte[383 - 99 ^ 0x11d];
        v16[0x346 ^ 0x347] = new byte[586 - 391 ^ 0xc2];
        v16[514 - 512] = new byte[0x9f ^ 0x9e];
        v16[913 - 910] = new byte[869 - 868];
        frameSetB[130 - 48 ^ 0x54] = v16;
        byte[][] v17 = new byte[622 - 161 ^ 0x1c9][];
        v17[0x2e8 ^ 0x2e8] = new byte[206 - 205];
        v17[306 - 43 ^ 0x106] = new byte[891 - 445 ^ 0x1bf];
        v17[774 - 772] = new byte[160 - 159];
        v17[0x209 ^ 0x20a] = new byte[467 - 428 ^ 0x26];
        frameSetB[940 - 440 ^ 0x1f3] = v17;
        byte[][] v18 = new byte[0x89 ^ 0x8d][];
        v18[755 - 755] = new byte[478 - 477];
        v18[932 - 931] = new byte[504 - 151 ^ 0x160];
        v18[996 - 994] = new byte[948 - 947];
        v18[0x14f ^ 0x14c] = new byte[929 - 928];
        frameSetB[651 - 474 ^ 0xb9] = v18;
        byte[][] v19 = new byte[647 - 643][];
        v19[0x38 ^ 0x38] = new byte[221 - 220];
        v19[0x7c ^ 0x7d] = new byte[556 - 555];
        v19[37 - 35] = new byte[0xeb ^ 0xea];
        v19[299 - 296] = new byte[112 - 15 ^ 0x60];
        frameSetB[257 - 46 ^ 0xda] = v19;
        // frameSetC repeats the shape for mode 2. With a single step, clamping to the last step
        // and wrapping to the first both give step 0.
        frameSetC = new byte[231 - 221][][];
        byte[][] v20 = new byte[200 - 136 ^ 0x44][];
        v20[523 - 490 ^ 0x21] = new byte[724 - 239 ^ 0x1e4];
        v20[0x26c ^ 0x26d] = new byte[724 - 723];
        v20[570 - 213 ^ 0x167] = new byte[513 - 512];
        v20[219 - 216] = new byte[172 - 119 ^ 0x34];
        frameSetC[162 - 162] = v20;
        byte[][] v21 = new byte[122 - 118][];
        v21[931 - 931] = new byte[0x1cf ^ 0x1ce];
        v21[0x349 ^ 0x348] = new byte[326 - 325];
        v21[250 - 180 ^ 0x44] = new byte[276 - 275];
        v21[0x267 ^ 0x264] = new byte[121 - 120];
        frameSetC[620 - 291 ^ 0x148] = v21;
        byte[][] v22 = new byte[760 - 445 ^ 0x13f][];
        v22[118 - 118] = new byte[581 - 452 ^ 0x80];
        v22[478 - 477] = new byte[359 - 358];
        v22[372 - 370] = new byte[372 - 371];
        v22[377 - 374] = new byte[457 - 80 ^ 0x178];
        frameSetC[0x7d ^ 0x7f] = v22;
        byte[][] v23 = new byte[473 - 141 ^ 0x148][];
        v23[544 - 385 ^ 0x9f] = new byte[503 - 502];
        v23[0x254 ^ 0x255] = new byte[0x183 ^ 0x182];
        v23[331 - 210 ^ 0x7b] = new byte[0xce ^ 0xcf];
        v23[290 - 287] = new byte[0x388 ^ 0x389];
        frameSetC[0x227 ^ 0x224] = v23;
        byte[][] v24 = new byte[0x34 ^ 0x30][];
        v24[596 - 495 ^ 0x65] = new byte[0x13f ^ 0x13e];
        v24[524 - 497 ^ 0x1a] = new byte[0x27b ^ 0x27a];
        v24[634 - 220 ^ 0x19c] = new byte[897 - 896];
        v24[41 - 38] = new byte[908 - 907];
        frameSetC[0xae ^ 0xaa] = v24;
        byte[][] v25 = new byte[623 - 619][];
        v25[769 - 489 ^ 0x118] = new byte[446 - 445];
        v25[0x3de ^ 0x3df] = new byte[530 - 196 ^ 0x14f];
        v25[113 - 111] = new byte[328 - 83 ^ 0xf4];
        v25[63 - 11 ^ 0x37] = new byte[846 - 845];
        frameSetC[0x117 ^ 0x112] = v25;
        byte[][] v26 = new byte[0x97 ^ 0x93][];
        v26[770 - 770] = new byte[45 - 44];
        v26[114 - 113] = new byte[391 - 227 ^ 0xa5];
        v26[375 - 373] = new byte[763 - 475 ^ 0x121];
        v26[0x1d3 ^ 0x1d0] = new byte[535 - 305 ^ 0xe7];
        frameSetC[0x3a4 ^ 0x3a2] = v26;
        byte[][] v27 = new byte[549 - 252 ^ 0x12d][];
        v27[615 - 195 ^ 0x1a4] = new byte[0x11d ^ 0x11c];
        v27[357 - 355 ^ 3] = new byte[0x234 ^ 0x235];
        v27[0xfc ^ 0xfe] = new byte[78 - 52 ^ 0x1b];
        v27[0x317 ^ 0x314] = new byte[167 - 43 ^ 0x7d];
        frameSetC[0x258 ^ 0x25f] = v27;
        byte[][] v28 = new byte[0xf2 ^ 0xf6][];
        v28[495 - 225 ^ 0x10e] = new byte[658 - 333 ^ 0x144];
        v28[149 - 148] = new byte[496 - 495];
        v28[956 - 954] = new byte[260 - 123 ^ 0x88];
        v28[572 - 569] = new byte[383 - 382];
        frameSetC[0x1a2 ^ 0x1aa] = v28;
        byte[][] v29 = new byte[512 - 478 ^ 0x26][];
        v29[524 - 54 ^ 0x1d6] = new byte[888 - 887];
        v29[0x3b3 ^ 0x3b2] = new byte[594 - 454 ^ 0x8d];
        v29[0x3e7 ^ 0x3e5] = new byte[0x139 ^ 0x138];
        v29[523 - 520] = new byte[533 - 532];
        frameSetC[0x1c4 ^ 0x1cd] = v29;
        // Per-slot arrays sized to match the ten slots. images start null, so draw() does nothing
        // until an image is stored, and the int arrays start at zero.
        images = new Image[167 - 157];
        frameWidths = new int[333 - 323];
        frameHeights = new int[0x38b ^ 0x381];
        offsetX = new int[0x35d ^ 0x357];
        offsetY = new int[345 - 31 ^ 0x130];
    }

    public static void clears() {
    }
}
