/*
 * Animates and draws one sprite whose frames are stacked vertically in a strip image. Per-type
 * data lives in static arrays indexed by spriteType: three frame tables of sequences plus an
 * image, frame width, frame height and x and y draw offsets. advanceFrame steps cursor through the
 * sequence chosen by animMode and sequenceIndex and stores the frame number found there. drawFrame
 * then cuts that frame's row out of the type's image. The static initializer sizes every table for
 * ten types with four one-entry sequences each and leaves all images null.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite2 {

    /**
     * Frame number within the strip image, used by drawFrame as a row index.
     */
    private int frame;
    /**
     * Position inside the current sequence. Changing sequenceIndex does not reset it, so the next
     * advanceFrame wraps or clamps it against the new sequence's length.
     */
    private int cursor;
    /**
     * Selects which of the type's sequences advanceFrame reads.
     */
    public int sequenceIndex;

    public byte spriteType = 0; // Sprite type index
    public int animMode; // Animation mode (0 and 1 loop, 2 holds the last frame)

    private static String[] stringTable;

    static {
        h.Static.regClass(221);
        // Builds stringTable and every data table once, when the class loads, before any instance
        // method can read them.
        cinitclone();
    }

    public final void drawFrame(Graphics g, int x, int y) {
        // Any type whose image slot is null draws nothing. All ten slots are null as built by
        // cinitclone.
        if (images[(int) spriteType] == null) {
            return;
        }
        // The source region starts at y = frame * height, so frame 2 with height 16 reads rows 32
        // to 47. Transform 0 draws it unrotated, and anchor 33 is Graphics.HCENTER |
        // Graphics.BOTTOM, so the point after the offsets is the bottom centre of the frame.
        g.drawRegion(images[(int) spriteType], 0, frame * heights[(int) spriteType], widths[(int) spriteType], heights[(int) spriteType], 0, x + offsetX[(int) spriteType], y + offsetY[(int) spriteType], 33);
    }

    public final void advanceFrame() {
        try {
            // cursor grows before it is read, so from cursor 0 the first call reads entry 1, or
            // entry 0 when the sequence has one entry. An animMode outside 0 to 2 matches no case
            // and leaves cursor and frame unchanged.
            switch (animMode) {
                case 0: { // cyclic
                    cursor++;
                    // Wraps to 0 past the last entry. With three entries the cursor runs 1, 2, 0,
                    // 1 and so on.
                    if (cursor > frameTable0[(int) spriteType][sequenceIndex].length - 1) {
                        cursor = 0;
                    }
                    frame = frameTable0[(int) spriteType][sequenceIndex][cursor];
                    break;
                }
                case 1: { // cyclic
                    cursor++;
                    // Same wrap rule as mode 0, but read from frameTable1.
                    if (cursor > frameTable1[(int) spriteType][sequenceIndex].length - 1) {
                        cursor = 0;
                    }
                    frame = frameTable1[(int) spriteType][sequenceIndex][cursor];
                    break;
                }
                case 2: { // play once, hold last
                    cursor++;
                    // Clamps to the last index instead of wrapping. With three entries the cursor
                    // runs 1, 2, 2, 2, so the last frame holds.
                    if (cursor > frameTable2[(int) spriteType][sequenceIndex].length - 1) {
                        cursor = frameTable2[(int) spriteType][sequenceIndex].length - 1;
                    }
                    frame = frameTable2[(int) spriteType][sequenceIndex][cursor];
                    break;
                }
            }
            return;
        } catch (Exception ex) {
            // A bad index or a null table row lands here. It prints spriteType, cursor and
            // sequenceIndex separated by stringTable[0], and frame keeps its previous value.
            System.out.println("" + spriteType + stringTable[0] + cursor
                               + stringTable[0] + sequenceIndex);
            return;
        }
    }

    private static int mapIndex(int type) {
        switch (type) {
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

    // Data Tables
    public static byte[][][] frameTable1;
    /**
     * Each table is indexed [spriteType][sequenceIndex][cursor] and holds frame numbers.
     * advanceFrame picks the table by animMode: 0 reads frameTable0, 1 reads frameTable1 and 2
     * reads frameTable2.
     */
    public static byte[][][] frameTable0;
    public static byte[][][] frameTable2;
    public static Image[] images;
    /**
     * Per-type frame width, frame height and draw offsets, indexed by spriteType just like images.
     */
    public static int[] widths;
    public static int[] heights;
    public static int[] offsetX;
    public static int[] offsetY;

    public static void cinitclone() {
        // stringTable gets the one slot that advanceFrame's error message uses as a separator.
        stringTable = new String[1];
        decryptStrings("", 1106, stringTable, 0);
        "".toCharArray()[2] ^= 32380;
        int packed = 27927 << 16 | 22175;
        // Ten types with four sequences each, every sequence one byte long and left at 0. With
        // these tables advanceFrame always wraps cursor back to 0 and sets frame to 0.
        frameTable1 = new byte['\n'][][];
        frameTable1[0] = new byte[4][];
        frameTable1[0][0] = new byte[1];
        frameTable1[0][1] = new byte[1];
        frameTable1[0][2] = new byte[1];
        frameTable1[0][3] = new byte[1];
        frameTable1[1] = new byte[4][];
        frameTable1[1][0] = new byte[1];
        frameTable1[1][1] = new byte[1];
        frameTable1[1][2] = new byte[1];
        frameTable1[1][3] = new byte[1];
        frameTable1[2] = new byte[4][];
        frameTable1[2][0] = new byte[1];
        frameTable1[2][1] = new byte[1];
        frameTable1[2][2] = new byte[1];
        frameTable1[2][3] = new byte[1];
        frameTable1[3] = new byte[4][];
        frameTable1[3][0] = new byte[1];
        frameTable1[3][1] = new byte[1];
        frameTable1[3][2] = new byte[1];
        frameTable1[3][3] = new byte[1];
        frameTable1[4] = new byte[4][];
        frameTable1[4][0] = new byte[1];
        frameTable1[4][1] = new byte[1];
        frameTable1[4][2] = new byte[1];
        frameTable1[4][3] = new byte[1];
        frameTable1[5] = new byte[4][];
        frameTable1[5][0] = new byte[1];
        frameTable1[5][1] = new byte[1];
        frameTable1[5][2] = new byte[1];
        frameTable1[5][3] = new byte[1];
        frameTable1[6] = new byte[4][];
        frameTable1[6][0] = new byte[1];
        frameTable1[6][1] = new byte[1];
        frameTable1[6][2] = new byte[1];
        frameTable1[6][3] = new byte[1];
        frameTable1[7] = new byte[4][];
        frameTable1[7][0] = new byte[1];
        frameTable1[7][1] = new byte[1];
        frameTable1[7][2] = new byte[1];
        frameTable1[7][3] = new byte[1];
        frameTable1[8] = new byte[4][];
        frameTable1[8][0] = new byte[1];
        frameTable1[8][1] = new byte[1];
        frameTable1[8][2] = new byte[1];
        frameTable1[8][3] = new byte[1];
        frameTable1[9] = new byte[4][];
        frameTable1[9][0] = new byte[1];
        frameTable1[9][1] = new byte[1];
        frameTable1[9][2] = new byte[1];
        frameTable1[9][3] = new byte[1];
        // Same shape as frameTable1, though its rows are filled in a different order. Every type 0
        // to 9 still gets four one-entry sequences.
        frameTable0 = new byte['\n'][][];
        frameTable0[7] = new byte[4][];
        frameTable0[7][0] = new byte[1];
        frameTable0[7][1] = new byte[1];
        frameTable0[7][2] = new byte[1];
        frameTable0[7][3] = new byte[1];
        frameTable0[8] = new byte[4][];
        frameTable0[8][0] = new byte[1];
        frameTable0[8][1] = new byte[1];
        frameTable0[8][2] = new byte[1];
        frameTable0[8][3] = new byte[1];
        frameTable0[6] = new byte[4][];
        frameTable0[6][0] = new byte[1];
        frameTable0[6][1] = new byte[1];
        frameTable0[6][2] = new byte[1];
        frameTable0[6][3] = new byte[1];
        frameTable0[5] = new byte[4][];
        frameTable0[5][0] = new byte[1];
        frameTable0[5][1] = new byte[1];
        frameTable0[5][2] = new byte[1];
        frameTable0[5][3] = new byte[1];
        frameTable0[4] = new byte[4][];
        frameTable0[4][0] = new byte[1];
        frameTable0[4][1] = new byte[1];
        frameTable0[4][2] = new byte[1];
        frameTable0[4][3] = new byte[1];
        frameTable0[0] = new byte[4][];
        frameTable0[0][0] = new byte[1];
        frameTable0[0][1] = new byte[1];
        frameTable0[0][2] = new byte[1];
        frameTable0[0][3] = new byte[1];
        frameTable0[1] = new byte[4][];
        frameTable0[1][0] = new byte[1];
        frameTable0[1][1] = new byte[1];
        frameTable0[1][2] = new byte[1];
        frameTable0[1][3] = new byte[1];
        frameTable0[9] = new byte[4][];
        frameTable0[9][0] = new byte[1];
        frameTable0[9][1] = new byte[1];
        frameTable0[9][2] = new byte[1];
        frameTable0[9][3] = new byte[1];
        frameTable0[2] = new byte[4][];
        frameTable0[2][0] = new byte[1];
        frameTable0[2][1] = new byte[1];
        frameTable0[2][2] = new byte[1];
        frameTable0[2][3] = new byte[1];
        frameTable0[3] = new byte[4][];
        frameTable0[3][0] = new byte[1];
        frameTable0[3][1] = new byte[1];
        frameTable0[3][2] = new byte[1];
        frameTable0[3][3] = new byte[1];
        // Same shape again, used for the hold-last mode. With one entry per sequence the clamp
        // keeps cursor at 0.
        frameTable2 = new byte['\n'][][];
        frameTable2[7] = new byte[4][];
        frameTable2[7][0] = new byte[1];
        frameTable2[7][1] = new byte[1];
        frameTable2[7][2] = new byte[1];
        frameTable2[7][3] = new byte[1];
        frameTable2[9] = new byte[4][];
        frameTable2[9][0] = new byte[1];
        frameTable2[9][1] = new byte[1];
        frameTable2[9][2] = new byte[1];
        frameTable2[9][3] = new byte[1];
        frameTable2[8] = new byte[4][];
        frameTable2[8][0] = new byte[1];
        frameTable2[8][1] = new byte[1];
        frameTable2[8][2] = new byte[1];
        frameTable2[8][3] = new byte[1];
        frameTable2[5] = new byte[4][];
        frameTable2[5][0] = new byte[1];
        frameTable2[5][1] = new byte[1];
        frameTable2[5][2] = new byte[1];
        frameTable2[5][3] = new byte[1];
        frameTable2[6] = new byte[4][];
        frameTable2[6][0] = new byte[1];
        frameTable2[6][1] = new byte[1];
        frameTable2[6][2] = new byte[1];
        frameTable2[6][3] = new byte[1];
        frameTable2[1] = new byte[4][];
        frameTable2[1][0] = new byte[1];
        frameTable2[1][1] = new byte[1];
        frameTable2[1][2] = new byte[1];
        frameTable2[1][3] = new byte[1];
        frameTable2[2] = new byte[4][];
        frameTable2[2][0] = new byte[1];
        frameTable2[2][1] = new byte[1];
        frameTable2[2][2] = new byte[1];
        frameTable2[2][3] = new byte[1];
        frameTable2[3] = new byte[4][];
        frameTable2[3][0] = new byte[1];
        frameTable2[3][1] = new byte[1];
        frameTable2[3][2] = new byte[1];
        frameTable2[3][3] = new byte[1];
        frameTable2[0] = new byte[4][];
        frameTable2[0][0] = new byte[1];
        frameTable2[0][1] = new byte[1];
        frameTable2[0][2] = new byte[1];
        frameTable2[0][3] = new byte[1];
        frameTable2[4] = new byte[4][];
        frameTable2[4][0] = new byte[1];
        frameTable2[4][1] = new byte[1];
        frameTable2[4][2] = new byte[1];
        frameTable2[4][3] = new byte[1];
        // One slot per type, matching the ten rows of the frame tables. Widths, heights and
        // offsets start at 0 and images at null.
        images = new Image[10];
        widths = new int[10];
        heights = new int[10];
        offsetX = new int[10];
        offsetY = new int[10];
    }

    // Decodes length-prefixed strings XOR-ed with a rotating key into out, starting at offset
    private static void decryptStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // Seven masks repeat by position, and each char is XOR-ed with the given key combined
            // with its mask. The same XOR applied twice restores the char.
            switch (pos % 7) {
                case 0:
                    mask = 50279;
                    break;
                case 1:
                    mask = 22788;
                    break;
                case 2:
                    mask = 34204;
                    break;
                case 3:
                    mask = 58723;
                    break;
                case 4:
                    mask = 31667;
                    break;
                case 5:
                    mask = 10061;
                    break;
                default:
                    mask = 54138;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Parses the XOR-ed chars as length-prefixed segments and writes each interned string into
        // out, starting at offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}
