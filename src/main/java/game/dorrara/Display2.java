/*
 * Holds sprite animation data for groups 0 to 9 in static tables, and lets each instance step
 * through one frame list and draw the matching frame. The static initializer builds three table
 * sets, each indexed as [group][animation][step], where each entry is a frame number. It also
 * sizes the per-group image, size and offset arrays. advance picks a list by playMode, moves
 * frameIndex along it and stores the looked-up frame number in currentFrame. draw then cuts that
 * frame out of the group's image, so until advance has run it shows frame slot 0.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Display2 {
    /**
     * Frame lists read by playMode 1. cinitclone builds them as 10 groups by 4 animations, and
     * each list is a single zero byte.
     */
    public static byte[][][] frames;
    /**
     * Frame lists read by playMode 0, built in the same shape as frames.
     */
    public static byte[][][] loopFrames;
    /**
     * Frame lists read by playMode 2. advance holds at their last entry instead of going back to
     * the start.
     */
    public static byte[][][] pingPongFrames;
    /**
     * One image per group, holding that group's frames stacked top to bottom at equal height.
     * Entries start null, and draw skips a group whose entry is null.
     */
    public static Image[] images;
    /**
     * Width of one frame in each group's image, used as the source width of the copied region. It
     * starts at 0 for all 10 groups.
     */
    public static int[] frameWidths;
    /**
     * Height of one frame. It is also the vertical step between frames, so frame n starts at
     * source row n * height.
     */
    public static int[] frameHeights;
    /**
     * Horizontal shift added to the caller's x for each group before the anchor is applied.
     */
    public static int[] offsetX;
    /**
     * Vertical shift added to the caller's y for each group before the anchor is applied.
     */
    public static int[] offsetY;
    /**
     * Group index into every static table. It starts at 0 and must stay within 0 to 9, the size
     * the initializer gives them.
     */
    public byte group = (byte) (927 - 927);
    /**
     * Chooses the list advance reads: 0 uses loopFrames, 1 uses frames, 2 uses pingPongFrames. Any
     * other value makes advance change nothing.
     */
    public int playMode;
    /**
     * Frame number last read by advance, which draw uses as the vertical frame slot in the image.
     * It starts at 0.
     */
    private int currentFrame;
    /**
     * Position within the current list. It is not reset when animation or playMode changes, so
     * advance's bound test is what brings it back into range.
     */
    private int frameIndex;
    /**
     * Second index into the frame tables; the tables built here have animations 0 to 3.
     */
    public int animation;

    /**
     * Copies one frame-sized region of the group's image to the screen. The source is column 0,
     * row currentFrame * frameHeight, and the destination point is x + offsetX, y + offsetY.
     */
    public final void draw(Graphics graphics, int x, int y) {
        // A group whose image is null draws nothing. A group outside 0 to 9 throws here instead,
        // because draw catches nothing.
        if (images[this.group] == null) {
            return;
        } else {
            // Transform 0 is Sprite.TRANS_NONE, and anchor 0x21 is Graphics.BOTTOM |
            // Graphics.HCENTER, so the point marks the frame's bottom middle. Example:
            // currentFrame 3, height 20, width 16, zero offsets, x 100, y 50. Source rows 60 to 79
            // are drawn with the left edge at 92 and the top at 30.
            graphics.drawRegion(images[this.group], 240 - 240, currentFrame * frameHeights[this.group], frameWidths[this.group], frameHeights[this.group], 0x348 ^ 0x348, x + offsetX[this.group], y + offsetY[this.group], 0x329 ^ 0x308);
            return;
        }
    }

    // Modes 0 and 1 loop their frame lists; mode 2 stops on the last frame.
    public final void advance() {
        // Any exception from the lookups lands in the catch, which leaves currentFrame unchanged.
        // Causes include a null table, a group or animation out of range, or an empty list.
        // frameIndex keeps whatever value it had been given by then.
        try {
            switch (playMode) {
                case 0:
                    // The index is incremented before the read. So the first call after
                    // construction reads entry 1, and entry 0 comes up only after a wrap.
                    frameIndex += (722 - 721);
                    // Wrap test. With a list of length 4, index 3 becomes 4; 4 > 3, so it resets
                    // to 0. A stale index larger than a newly chosen, shorter list also resets
                    // here.
                    if (frameIndex > loopFrames[group][animation].length - (511 - 510))
                        frameIndex = 484 - 484;
                    currentFrame = loopFrames[group][animation][frameIndex];
                    return;
                case 1:
                    frameIndex += 306 - 305;
                    // The subtracted expression evaluates to 1 (414 ^ 415), so this is the same
                    // last-index test as mode 0, applied to frames.
                    if (frameIndex > frames[group][animation].length - (594 - 180 ^ 0x19f))
                        frameIndex = 0x15a ^ 0x15a;
                    currentFrame = frames[group][animation][frameIndex];
                    break;
                case 2:
                    frameIndex += (618 - 617);
                    // Clamp. With length 4 the index stops at 3, and every later call reads entry
                    // 3 again. A list of length 0 gives index -1, and the read below throws into
                    // the catch.
                    if (frameIndex > pingPongFrames[group][animation].length - (164 - 163))
                        frameIndex = pingPongFrames[group][animation].length - (0x2f ^ 0x2e);
                    currentFrame = pingPongFrames[group][animation][frameIndex];
                    return;
            }
            // Reached by mode 1 after its break, and by any playMode other than 0 to 2, which
            // leaves both indices untouched.
            return;
        } catch (Exception ex) {
            // Prints group, frameIndex and animation to standard output. They are separated by
            // messages entry 0, since both index expressions evaluate to 0.
            System.out.println(new StringBuffer(String.valueOf(group)).append(messages[(546 - 12 ^ 0x53) - (876 - 479 ^ 0xa7) ^ (822 - 466 ^ 0x7f)]).append(frameIndex).append(messages[1450 - 699 - (722 - 242) ^ (921 - 448 ^ 0xd6)]).append(animation).toString());
            return;
        }
    }

    /**
     * Returns its argument for 1 to 5 and 0 for every other value, including negatives.
     */
    private static int mapCode(int colorValue) {
        switch (colorValue) {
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
        }
        return 0xa6 ^ 0xa6;
    }

    static {
        // Runs once, when the class is initialized. It passes 221 to Static.regClass first, and
        // then cinitclone builds every table before any instance can call draw or advance.
        Static.regClass(221);
        cinitclone();
    }

    // XOR-decodes a packed, length-prefixed string table into output starting at outIndex.
    private static void decodeStrings(String encoded, int xorKey, String[] output, int outIndex)
    {
        // Works on a fresh char array, so the decoding below changes the copy and not the String.
        char[] characters = encoded.toCharArray();

        int xorA;
        // First pass, starting at index 0. Each char is XORed with one of seven constants, chosen
        // by i % 7 (the modulus evaluates to 7), combined with xorKey, so the constants repeat
        // every seven chars.
        for (int i = 495 - 40 ^ 0x1c7; i < characters.length; ++i)
        {
            switch (i % (0x217 ^ 0x210))
            {
                case 0:
                    xorA = 50848 - 393 ^ 0x170;
                    break;
                case 1:
                    xorA = 22992 - 204;
                    break;
                case 2:
                    xorA = 0x64 ^ 0x85f8;
                    break;
                case 3:
                    xorA = 0x3db ^ 0xe6b8;
                    break;
                case 4:
                    xorA = 32145 - 478;
                    break;
                case 5:
                    xorA = 10691 - 630;
                    break;
                default:
                    xorA = 54875 - 737;
            }

            // The compound assignment narrows the int result back to a 16-bit char.
            characters[i] ^= xorA ^ xorKey;
        }

        // Second pass restarts at 0 and reads records, each made of one length char followed by
        // that many chars of text.
        int i = 404 - 373 ^ 0x1f;

        // Example: decoded chars {2,'h','i',1,'x'} put "hi" in output[outIndex] and "x" in
        // output[outIndex + 1]. output needs one slot per record, and a length running past the
        // end throws StringIndexOutOfBoundsException.
        for (int outOffset = outIndex; i < characters.length; ++outOffset)
        {
            // xorA is reused here as the record length, which can be 0 to 65535 since it comes
            // from a char.
            xorA = characters[i];
            ++i;
            // Interning makes equal decoded strings share one instance.
            output[outOffset] = (new String(characters, i, xorA)).intern();
            i += xorA;
        }
    }

    /**
     * Filled by cinitclone with one entry, which advance uses in its log line.
     */
    private static String[] messages;

    /**
     * Builds messages, then three table sets of one shape: 10 groups, each a 4-slot animation
     * array, each slot a 1-byte list. New byte arrays are zero-filled, so every list holds the
     * single frame number 0. Each block allocates a table, stores four rows by slot, and puts the
     * table into tables at the next group slot. The slot expressions evaluate to 0, 1, 2, 3 within
     * a table and 0 to 9 across groups.
     */
    public static void cinitclone()
    {
        // The size evaluates to 1, from 351 - 350.
        messages = new String[(0x33a ^ 0x265) - (636 - 285 ^ 1)];
        // Decoded records are written into messages starting at index 0.
        decodeStrings("", 738 - 352 ^ 0xc ^ (0x1c4 ^ 0x418), messages,
                (331 - 153 ^ 0x1a8) - (682 - 400));
        String text = "";
        char[] chars = text.toCharArray();
        int charIndex = 0xa5 ^ 0xa7;
        chars[charIndex] ^= 32755 - 375;
        int slot = (28179 - 446 ^ 0x142) << (606 - 190 ^ 0x1b0) | 23076 - 901;

        // First set, which becomes frames, with one entry for each of the 10 groups.
        byte[][][] tables = new byte[745 - 735][][];
        // Each row gets its own array, so entries for different animations can be changed
        // independently.
        byte[][] table = new byte[0x1d9 ^ 0x1dd][];
        slot = 710 - 258 ^ 0x1c4;
        byte[] row = new byte[624 - 623];
        table[slot] = row;
        slot = 0x1d8 ^ 0x1d9;
        row = new byte[687 - 429 ^ 0x103];
        table[slot] = row;
        slot = 0x1d6 ^ 0x1d4;
        row = new byte[0x29d ^ 0x29c];
        table[slot] = row;
        slot = 900 - 897;
        row = new byte[0x357 ^ 0x356];
        table[slot] = row;
        slot = 275 - 135 ^ 0x8c;
        // Stores the finished table as group 0. The blocks that follow fill groups 1 to 9 the same
        // way.
        tables[slot] = table;
        table = new byte[356 - 62 ^ 0x122][];
        slot = 876 - 876;
        row = new byte[0x1c7 ^ 0x1c6];
        table[slot] = row;
        slot = 0x14c ^ 0x14d;
        row = new byte[0x155 ^ 0x154];
        table[slot] = row;
        slot = 975 - 973;
        row = new byte[239 - 238];
        table[slot] = row;
        slot = 523 - 453 ^ 0x45;
        row = new byte[922 - 921];
        table[slot] = row;
        slot = 0x1b4 ^ 0x1b5;
        tables[slot] = table;
        table = new byte[424 - 420][];
        slot = 331 - 331;
        row = new byte[0x66 ^ 0x67];
        table[slot] = row;
        slot = 0x271 ^ 0x270;
        row = new byte[396 - 62 ^ 0x14f];
        table[slot] = row;
        slot = 718 - 716;
        row = new byte[0x2d8 ^ 0x2d9];
        table[slot] = row;
        slot = 0x24d ^ 0x24e;
        row = new byte[501 - 193 ^ 0x135];
        table[slot] = row;
        slot = 0x35c ^ 0x35e;
        tables[slot] = table;
        table = new byte[683 - 679][];
        slot = 650 - 205 ^ 0x1bd;
        row = new byte[6 - 5];
        table[slot] = row;
        slot = 0x254 ^ 0x255;
        row = new byte[0x1ed ^ 0x1ec];
        table[slot] = row;
        slot = 705 - 703;
        row = new byte[0x3c5 ^ 0x3c4];
        table[slot] = row;
        slot = 0x267 ^ 0x264;
        row = new byte[0x21f ^ 0x21e];
        table[slot] = row;
        slot = 410 - 407;
        tables[slot] = table;
        table = new byte[399 - 395][];
        slot = 602 - 398 ^ 0xcc;
        row = new byte[837 - 836];
        table[slot] = row;
        slot = 513 - 512;
        row = new byte[0x146 ^ 0x147];
        table[slot] = row;
        slot = 222 - 36 ^ 0xb8;
        row = new byte[116 - 115];
        table[slot] = row;
        slot = 0x353 ^ 0x350;
        row = new byte[451 - 450];
        table[slot] = row;
        slot = 749 - 745;
        tables[slot] = table;
        table = new byte[295 - 269 ^ 0x1e][];
        slot = 227 - 47 ^ 0xb4;
        row = new byte[0x175 ^ 0x174];
        table[slot] = row;
        slot = 293 - 292;
        row = new byte[0x310 ^ 0x311];
        table[slot] = row;
        slot = 0x265 ^ 0x267;
        row = new byte[210 - 64 ^ 0x93];
        table[slot] = row;
        slot = 0x6e ^ 0x6d;
        row = new byte[313 - 85 ^ 0xe5];
        table[slot] = row;
        slot = 0x13b ^ 0x13e;
        tables[slot] = table;
        table = new byte[667 - 387 ^ 0x11c][];
        slot = 0x320 ^ 0x320;
        row = new byte[0x1b5 ^ 0x1b4];
        table[slot] = row;
        slot = 92 - 91;
        row = new byte[50 - 49];
        table[slot] = row;
        slot = 0x24f ^ 0x24d;
        row = new byte[138 - 75 ^ 0x3e];
        table[slot] = row;
        slot = 286 - 283;
        row = new byte[183 - 49 ^ 0x87];
        table[slot] = row;
        slot = 207 - 201;
        tables[slot] = table;
        table = new byte[0x1ea ^ 0x1ee][];
        slot = 860 - 860;
        row = new byte[649 - 648];
        table[slot] = row;
        slot = 730 - 294 ^ 0x1b5;
        row = new byte[803 - 802];
        table[slot] = row;
        slot = 283 - 281;
        row = new byte[184 - 183];
        table[slot] = row;
        slot = 501 - 387 ^ 0x71;
        row = new byte[0x21e ^ 0x21f];
        table[slot] = row;
        slot = 812 - 805;
        tables[slot] = table;
        table = new byte[0x396 ^ 0x392][];
        slot = 712 - 222 ^ 0x1ea;
        row = new byte[179 - 114 ^ 0x40];
        table[slot] = row;
        slot = 340 - 189 ^ 0x96;
        row = new byte[967 - 479 ^ 0x1e9];
        table[slot] = row;
        slot = 452 - 121 ^ 0x149;
        row = new byte[657 - 656];
        table[slot] = row;
        slot = 597 - 189 ^ 0x19b;
        row = new byte[723 - 224 ^ 0x1f2];
        table[slot] = row;
        slot = 676 - 353 ^ 0x14b;
        tables[slot] = table;
        table = new byte[253 - 101 ^ 0x9c][];
        slot = 598 - 110 ^ 0x1e8;
        row = new byte[542 - 541];
        table[slot] = row;
        slot = 513 - 208 ^ 0x130;
        row = new byte[719 - 718];
        table[slot] = row;
        slot = 732 - 730;
        row = new byte[398 - 286 ^ 0x71];
        table[slot] = row;
        slot = 0x131 ^ 0x132;
        row = new byte[471 - 172 ^ 0x12a];
        table[slot] = row;
        slot = 663 - 654;
        tables[slot] = table;
        // Publishes the first set as frames. The same locals are then reused to build loopFrames.
        frames = tables;
        // Evaluates to 10 (173 ^ 167), matching the group count of frames.
        tables = new byte[391 - 218 ^ 0xa7][][];
        table = new byte[161 - 78 ^ 0x57][];
        slot = 705 - 401 ^ 0x130;
        row = new byte[271 - 59 ^ 0xd5];
        table[slot] = row;
        slot = 429 - 428;
        row = new byte[0x1da ^ 0x1db];
        table[slot] = row;
        slot = 150 - 148;
        row = new byte[883 - 882];
        table[slot] = row;
        slot = 356 - 353;
        row = new byte[0x2ca ^ 0x2cb];
        table[slot] = row;
        slot = 7 - 7;
        tables[slot] = table;
        table = new byte[619 - 615][];
        slot = 0x8d ^ 0x8d;
        row = new byte[822 - 821];
        table[slot] = row;
        slot = 0x318 ^ 0x319;
        row = new byte[440 - 439];
        table[slot] = row;
        slot = 551 - 549;
        row = new byte[512 - 511];
        table[slot] = row;
        slot = 0x302 ^ 0x301;
        row = new byte[0x39a ^ 0x39b];
        table[slot] = row;
        slot = 0x1d5 ^ 0x1d4;
        tables[slot] = table;
        table = new byte[944 - 940][];
        slot = 492 - 235 ^ 0x101;
        row = new byte[378 - 377];
        table[slot] = row;
        slot = 913 - 912;
        row = new byte[853 - 852];
        table[slot] = row;
        slot = 0x19b ^ 0x199;
        row = new byte[327 - 326];
        table[slot] = row;
        slot = 0x84 ^ 0x87;
        row = new byte[729 - 283 ^ 0x1bf];
        table[slot] = row;
        slot = 830 - 373 ^ 0x1cb;
        tables[slot] = table;
        table = new byte[861 - 417 ^ 0x1b8][];
        slot = 225 - 2 ^ 0xdf;
        row = new byte[0x51 ^ 0x50];
        table[slot] = row;
        slot = 432 - 431;
        row = new byte[960 - 959];
        table[slot] = row;
        slot = 419 - 185 ^ 0xe8;
        row = new byte[0x1e7 ^ 0x1e6];
        table[slot] = row;
        slot = 298 - 295;
        row = new byte[754 - 753];
        table[slot] = row;
        slot = 292 - 289;
        tables[slot] = table;
        table = new byte[831 - 362 ^ 0x1d1][];
        slot = 0xc0 ^ 0xc0;
        row = new byte[779 - 778];
        table[slot] = row;
        slot = 0x2d5 ^ 0x2d4;
        row = new byte[974 - 973];
        table[slot] = row;
        slot = 678 - 676;
        row = new byte[195 - 14 ^ 0xb4];
        table[slot] = row;
        slot = 0x31f ^ 0x31c;
        row = new byte[961 - 484 ^ 0x1dc];
        table[slot] = row;
        slot = 0x38d ^ 0x389;
        tables[slot] = table;
        table = new byte[405 - 40 ^ 0x169][];
        slot = 0xfc ^ 0xfc;
        row = new byte[0x39 ^ 0x38];
        table[slot] = row;
        slot = 468 - 371 ^ 0x60;
        row = new byte[527 - 223 ^ 0x131];
        table[slot] = row;
        slot = 148 - 122 ^ 0x18;
        row = new byte[833 - 832];
        table[slot] = row;
        slot = 0x49 ^ 0x4a;
        row = new byte[0xff ^ 0xfe];
        table[slot] = row;
        slot = 906 - 901;
        tables[slot] = table;
        table = new byte[329 - 293 ^ 0x20][];
        slot = 0x77 ^ 0x77;
        row = new byte[383 - 99 ^ 0x11d];
        table[slot] = row;
        slot = 0x346 ^ 0x347;
        row = new byte[586 - 391 ^ 0xc2];
        table[slot] = row;
        slot = 514 - 512;
        row = new byte[0x9f ^ 0x9e];
        table[slot] = row;
        slot = 913 - 910;
        row = new byte[869 - 868];
        table[slot] = row;
        slot = 130 - 48 ^ 0x54;
        tables[slot] = table;
        table = new byte[622 - 161 ^ 0x1c9][];
        slot = 0x2e8 ^ 0x2e8;
        row = new byte[206 - 205];
        table[slot] = row;
        slot = 306 - 43 ^ 0x106;
        row = new byte[891 - 445 ^ 0x1bf];
        table[slot] = row;
        slot = 774 - 772;
        row = new byte[160 - 159];
        table[slot] = row;
        slot = 0x209 ^ 0x20a;
        row = new byte[467 - 428 ^ 0x26];
        table[slot] = row;
        slot = 940 - 440 ^ 0x1f3;
        tables[slot] = table;
        table = new byte[0x89 ^ 0x8d][];
        slot = 755 - 755;
        row = new byte[478 - 477];
        table[slot] = row;
        slot = 932 - 931;
        row = new byte[504 - 151 ^ 0x160];
        table[slot] = row;
        slot = 996 - 994;
        row = new byte[948 - 947];
        table[slot] = row;
        slot = 0x14f ^ 0x14c;
        row = new byte[929 - 928];
        table[slot] = row;
        slot = 651 - 474 ^ 0xb9;
        tables[slot] = table;
        table = new byte[647 - 643][];
        slot = 0x38 ^ 0x38;
        row = new byte[221 - 220];
        table[slot] = row;
        slot = 0x7c ^ 0x7d;
        row = new byte[556 - 555];
        table[slot] = row;
        slot = 37 - 35;
        row = new byte[0xeb ^ 0xea];
        table[slot] = row;
        slot = 299 - 296;
        row = new byte[112 - 15 ^ 0x60];
        table[slot] = row;
        slot = 257 - 46 ^ 0xda;
        tables[slot] = table;
        // Publishes the second set as loopFrames. The third set, built next, becomes
        // pingPongFrames.
        loopFrames = tables;
        tables = new byte[231 - 221][][];
        table = new byte[200 - 136 ^ 0x44][];
        slot = 523 - 490 ^ 0x21;
        row = new byte[724 - 239 ^ 0x1e4];
        table[slot] = row;
        slot = 0x26c ^ 0x26d;
        row = new byte[724 - 723];
        table[slot] = row;
        slot = 570 - 213 ^ 0x167;
        row = new byte[513 - 512];
        table[slot] = row;
        slot = 219 - 216;
        row = new byte[172 - 119 ^ 0x34];
        table[slot] = row;
        slot = 162 - 162;
        tables[slot] = table;
        table = new byte[122 - 118][];
        slot = 931 - 931;
        row = new byte[0x1cf ^ 0x1ce];
        table[slot] = row;
        slot = 0x349 ^ 0x348;
        row = new byte[326 - 325];
        table[slot] = row;
        slot = 250 - 180 ^ 0x44;
        row = new byte[276 - 275];
        table[slot] = row;
        slot = 0x267 ^ 0x264;
        row = new byte[121 - 120];
        table[slot] = row;
        slot = 620 - 291 ^ 0x148;
        tables[slot] = table;
        table = new byte[760 - 445 ^ 0x13f][];
        slot = 118 - 118;
        row = new byte[581 - 452 ^ 0x80];
        table[slot] = row;
        slot = 478 - 477;
        row = new byte[359 - 358];
        table[slot] = row;
        slot = 372 - 370;
        row = new byte[372 - 371];
        table[slot] = row;
        slot = 377 - 374;
        row = new byte[457 - 80 ^ 0x178];
        table[slot] = row;
        slot = 0x7d ^ 0x7f;
        tables[slot] = table;
        table = new byte[473 - 141 ^ 0x148][];
        slot = 544 - 385 ^ 0x9f;
        row = new byte[503 - 502];
        table[slot] = row;
        slot = 0x254 ^ 0x255;
        row = new byte[0x183 ^ 0x182];
        table[slot] = row;
        slot = 331 - 210 ^ 0x7b;
        row = new byte[0xce ^ 0xcf];
        table[slot] = row;
        slot = 290 - 287;
        row = new byte[0x388 ^ 0x389];
        table[slot] = row;
        slot = 0x227 ^ 0x224;
        tables[slot] = table;
        table = new byte[0x34 ^ 0x30][];
        slot = 596 - 495 ^ 0x65;
        row = new byte[0x13f ^ 0x13e];
        table[slot] = row;
        slot = 524 - 497 ^ 0x1a;
        row = new byte[0x27b ^ 0x27a];
        table[slot] = row;
        slot = 634 - 220 ^ 0x19c;
        row = new byte[897 - 896];
        table[slot] = row;
        slot = 41 - 38;
        row = new byte[908 - 907];
        table[slot] = row;
        slot = 0xae ^ 0xaa;
        tables[slot] = table;
        table = new byte[623 - 619][];
        slot = 769 - 489 ^ 0x118;
        row = new byte[446 - 445];
        table[slot] = row;
        slot = 0x3de ^ 0x3df;
        row = new byte[530 - 196 ^ 0x14f];
        table[slot] = row;
        slot = 113 - 111;
        row = new byte[328 - 83 ^ 0xf4];
        table[slot] = row;
        slot = 63 - 11 ^ 0x37;
        row = new byte[846 - 845];
        table[slot] = row;
        slot = 0x117 ^ 0x112;
        tables[slot] = table;
        table = new byte[0x97 ^ 0x93][];
        slot = 770 - 770;
        row = new byte[45 - 44];
        table[slot] = row;
        slot = 114 - 113;
        row = new byte[391 - 227 ^ 0xa5];
        table[slot] = row;
        slot = 375 - 373;
        row = new byte[763 - 475 ^ 0x121];
        table[slot] = row;
        slot = 0x1d3 ^ 0x1d0;
        row = new byte[535 - 305 ^ 0xe7];
        table[slot] = row;
        slot = 0x3a4 ^ 0x3a2;
        tables[slot] = table;
        table = new byte[549 - 252 ^ 0x12d][];
        slot = 615 - 195 ^ 0x1a4;
        row = new byte[0x11d ^ 0x11c];
        table[slot] = row;
        slot = 357 - 355 ^ 3;
        row = new byte[0x234 ^ 0x235];
        table[slot] = row;
        slot = 0xfc ^ 0xfe;
        row = new byte[78 - 52 ^ 0x1b];
        table[slot] = row;
        slot = 0x317 ^ 0x314;
        row = new byte[167 - 43 ^ 0x7d];
        table[slot] = row;
        slot = 0x258 ^ 0x25f;
        tables[slot] = table;
        table = new byte[0xf2 ^ 0xf6][];
        slot = 495 - 225 ^ 0x10e;
        row = new byte[658 - 333 ^ 0x144];
        table[slot] = row;
        slot = 149 - 148;
        row = new byte[496 - 495];
        table[slot] = row;
        slot = 956 - 954;
        row = new byte[260 - 123 ^ 0x88];
        table[slot] = row;
        slot = 572 - 569;
        row = new byte[383 - 382];
        table[slot] = row;
        slot = 0x1a2 ^ 0x1aa;
        tables[slot] = table;
        table = new byte[512 - 478 ^ 0x26][];
        slot = 524 - 54 ^ 0x1d6;
        row = new byte[888 - 887];
        table[slot] = row;
        slot = 0x3b3 ^ 0x3b2;
        row = new byte[594 - 454 ^ 0x8d];
        table[slot] = row;
        slot = 0x3e7 ^ 0x3e5;
        row = new byte[0x139 ^ 0x138];
        table[slot] = row;
        slot = 523 - 520;
        row = new byte[533 - 532];
        table[slot] = row;
        slot = 0x1c4 ^ 0x1cd;
        tables[slot] = table;
        pingPongFrames = tables;
        // Per-group arrays of length 10, one slot for each group the tables hold. images entries
        // start null and the int arrays start at 0, so draw does nothing until an image is stored.
        images = new Image[167 - 157];
        frameWidths = new int[333 - 323];
        frameHeights = new int[0x38b ^ 0x381];
        offsetX = new int[0x35d ^ 0x357];
        offsetY = new int[345 - 31 ^ 0x130];
    }

    public static void clears()
    {
    }

}
