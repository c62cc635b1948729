/*
 * Holds the game's static lookup tables and hands out entries from them. The static initializer
 * fills the tables once, when the class is first used, so the accessors below can read them
 * without further setup. initTables first fills encodedStrings through decodeStrings, then builds
 * five-row tables whose rows line up by index: labels, stringTable and handlers each have five
 * rows, and row 2 is the widest in each. Accessors take a row index and, where present, a column
 * index; in the accessors that check it, a negative column yields zero instead of touching the
 * table.
 */
package dorrara.game;

import i.Static;

import java.util.Hashtable;

public final class ResourceTables extends Hashtable {

    /**
     * Five rows of strings copied out of encodedStrings; rows 0, 1, 3 and 4 hold nine entries and
     * row 2 holds eleven.
     */
    public static String[][] labels;
    public static byte[][] byteTable1;
    /**
     * Five rows of small byte values, two per row except row 2, which has four; each row has the
     * same length as the byteTable3 row of the same index.
     */
    public static byte[][] byteTable2;
    /**
     * Holds only -1, 0 or 1 per entry, with the same row lengths as byteTable2.
     */
    public static byte[][] byteTable3;
    public static byte[][] byteTable4;
    /**
     * One block of three identical eleven-entry rows whose values never decrease from left to
     * right.
     */
    private static byte[][][] byteTable5;
    public static short[][][] shortTable1;
    public static short[][] shortTable2;
    public static int[][][] intTable;
    public static short[][][] shortTable3;
    public static short[][] shortTable4;
    /**
     * Row lengths are 9, 9, 11, 10 and 9; rows 0 and 1 share their first entry, and the other
     * entries each come from a different encodedStrings slot.
     */
    public static String[][] stringTable;
    /**
     * Indexed by row, then slot; slots 4 and 5 stay null in every row, and row 2 also leaves 6 and
     * 7 null, so looking those up returns null.
     */
    private static AnimationBase[][] handlers;
    /**
     * Has 56 slots filled by decodeStrings; labels and stringTable refer to its entries by
     * position.
     */
    private static String[] encodedStrings;

    static {
        // Runs once during class initialization, so the tables exist before any static method of
        // this class runs.
        Static.regClass(113);
        initTables();
    }

    public static void clears() {}



    /**
     * Reads from the first block of shortTable1; idx must be a valid row and sub below that row's
     * length, or the array access throws.
     */
    public static int getFieldValue(int idx, int sub) {
        return (sub >= 0 ? shortTable1[0][idx][sub] : 0);
    }

    /**
     * Uses Java integer division, which truncates toward zero: a stored 10 gives 3 and a stored -7
     * gives -2.
     */
    public static int getScaledValue(int idx, int sub) {
        return (sub >= 0 ? shortTable3[0][idx][sub] / 3 : 0);
    }

    /**
     * The stored int is widened to long without change; a negative byte idx fails the array
     * lookup.
     */
    public static long getLongValue(byte idx, int sub) {
        return (sub >= 0 ? intTable[0][idx][sub] : 0L);
    }

    /**
     * Returns 350 whatever idx is.
     */
    public static int getConstant(byte idx) {
        return 350;
    }

    /**
     * The byte from byteTable1 is sign-extended into the short, so a stored -5 stays -5.
     */
    public static short getByteAsShort(int idx, int sub) {
        return (sub >= 0 ? byteTable1[idx][sub] : 0);
    }

    /**
     * Each call builds a new CollisionHandler with the flag set to true.
     */
    public static CollisionHandler createBitReader() {
        return new CollisionHandler(true);
    }

    /**
     * Scans row idx of byteTable4 in order and returns true at the first match; when nothing
     * matches, the result is read from BoolTable.values at BoolTable.index, so it can be true or
     * false.
     */
    public static boolean containsValue(int idx, int val) {
        for (int i = 0; i < byteTable4[idx].length; i++) {
            if (val == byteTable4[idx][i]) {
                return true;
            }
        }

        return BoolTable.values[BoolTable.index];
    }

    /**
     * Checks CharacterSprite.byteBuffer at val first, and scans row idx of byteTable4 only when
     * that entry is non-negative. A match returns 2500 and every other path returns 1984; for
     * example, a negative byteBuffer entry returns 1984 without scanning.
     */
    public static int findIndex(int idx, int val) {
        if (CharacterSprite.byteBuffer[val] >= 0) {
            for (int i = 0; i < byteTable4[idx].length; i++) {
                if (val == byteTable4[idx][i]) {
                    return 2500;
                }
            }
        }

        return 1984;
    }

    /**
     * idx picks the row and type picks the slot, the reverse of the parameter order.
     */
    public static AnimationBase getHandler(int type, int idx) {
        return handlers[idx][type];
    }

    
    /**
     * Builds each table in a local array and assigns the static field only after all its rows are
     * set; encodedStrings must be filled first because the string tables copy its entries by
     * index.
     */
    public static void initTables() {
        encodedStrings = new String[56];
        decodeStrings("", 64750, encodedStrings, 0);
        "".toCharArray()[7] ^= 11252;
        int key1 = 0x1A1920BA;
        new ResourceTables();
        String[][] stringTable1 = new String[5][];
        stringTable1[0] = new String[] { encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[1], encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[0] };
        stringTable1[1] = new String[] { encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[1], encodedStrings[2], encodedStrings[0], encodedStrings[0], encodedStrings[0] };
        stringTable1[2] = new String[] { encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[3], encodedStrings[4], encodedStrings[5], encodedStrings[6], encodedStrings[0], encodedStrings[0], encodedStrings[0] };
        stringTable1[3] = new String[] { encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[7], encodedStrings[1], encodedStrings[0], encodedStrings[0], encodedStrings[0] };
        stringTable1[4] = new String[] { encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[0], encodedStrings[7], encodedStrings[8], encodedStrings[0], encodedStrings[0], encodedStrings[0] };
        labels = stringTable1;
        byte[][] rows2 = new byte[5][];
        rows2[0] = new byte[] { 20, 24 };
        rows2[1] = new byte[] { 20, 21 };
        rows2[2] = new byte[] { 25, 30, 27, 23 };
        rows2[3] = new byte[] { 19, 20 };
        rows2[4] = new byte[] { 22, 19 };
        byteTable2 = rows2;
        byte[][] rows3 = new byte[5][];
        rows3[0] = new byte[] { -1, 0 };
        rows3[1] = new byte[] { 0, -1 };
        rows3[2] = new byte[] { 0, -1, 1, 0 };
        rows3[3] = new byte[] { 0, -1 };
        rows3[4] = new byte[] { 0, -1 };
        byteTable3 = rows3;
        byte[][][] rows5 = new byte[1][][];
        rows5[0] = new byte[3][];
        rows5[0][0] = new byte[] { 0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124 };
        rows5[0][1] = new byte[] { 0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124 };
        rows5[0][2] = new byte[] { 0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124 };
        byteTable5 = rows5;
        String[][] stringTable6 = new String[5][];
        stringTable6[0] = new String[] { encodedStrings[9], encodedStrings[10], encodedStrings[11], encodedStrings[12], encodedStrings[13], encodedStrings[14], encodedStrings[15], encodedStrings[16], encodedStrings[17] };
        stringTable6[1] = new String[] { encodedStrings[9], encodedStrings[18], encodedStrings[19], encodedStrings[20], encodedStrings[21], encodedStrings[22], encodedStrings[23], encodedStrings[24], encodedStrings[25] };
        stringTable6[2] = new String[] { encodedStrings[26], encodedStrings[27], encodedStrings[28], encodedStrings[29], encodedStrings[30], encodedStrings[31], encodedStrings[32], encodedStrings[33], encodedStrings[34], encodedStrings[35], encodedStrings[36] };
        stringTable6[3] = new String[] { encodedStrings[37], encodedStrings[38], encodedStrings[39], encodedStrings[40], encodedStrings[41], encodedStrings[42], encodedStrings[43], encodedStrings[44], encodedStrings[45], encodedStrings[46] };
        stringTable6[4] = new String[] { encodedStrings[47], encodedStrings[48], encodedStrings[49], encodedStrings[50], encodedStrings[51], encodedStrings[52], encodedStrings[53], encodedStrings[54], encodedStrings[55] };
        stringTable = stringTable6;
        // Slots 0 through 3 are filled in every row; the higher slots vary by row, and the gaps
        // stay null.
        AnimationBase[][] handlers1 = new AnimationBase[5][];
        AnimationBase[] handlers2 = new AnimationBase[9];
        handlers2[0] = new EffectTicker();
        handlers2[1] = new DamagePopup2();
        handlers2[2] = new EntityUpdater();
        handlers2[3] = new EffectAnimation(0);
        handlers2[6] = new ItemSelector(4);
        handlers2[7] = new ItemSelector(5);
        handlers2[8] = new WaypointTracker();
        handlers1[0] = handlers2;
        AnimationBase[] handlers3 = new AnimationBase[9];
        handlers3[0] = new EffectTicker();
        handlers3[1] = new BuffEffect();
        handlers3[2] = new SpriteDrawer();
        handlers3[3] = new AnimatedUnit(0);
        handlers3[6] = new SpriteItemSpawner(false);
        handlers3[7] = new SpriteItemSpawner(true);
        handlers3[8] = new TrapBehavior();
        handlers1[1] = handlers3;
        AnimationBase[] handlers4 = new AnimationBase[11];
        handlers4[0] = new EffectTicker();
        handlers4[1] = new SpriteStateUpdater();
        handlers4[2] = new MonsterView();
        handlers4[3] = new AnimationEffect(0);
        handlers4[8] = new MonsterAi(false);
        handlers4[9] = new MonsterAi(true);
        handlers4[10] = new EmitterLayer(0);
        handlers1[2] = handlers4;
        AnimationBase[] handlers5 = new AnimationBase[9];
        handlers5[0] = new EffectTicker();
        handlers5[1] = new SkillEffectHandler();
        handlers5[2] = new FrameStepper();
        handlers5[3] = new AnimatedEntity(0);
        handlers5[6] = new ItemLabelPainter(false);
        handlers5[7] = new ItemLabelPainter(true);
        handlers5[8] = new ItemDropHandler(0);
        handlers1[3] = handlers5;
        AnimationBase[] handlers6 = new AnimationBase[10];
        handlers6[0] = new UnitStateUpdater();
        handlers6[1] = new MovementBehavior();
        handlers6[2] = new EntityTicker();
        handlers6[3] = new FrameAnimation(0);
        handlers6[6] = new SpriteGroup((byte) 4, false, (byte) 2);
        handlers6[7] = new SpriteGroup((byte) 5, true, (byte) 2);
        handlers6[8] = new AreaEffect(0);
        handlers6[9] = new SpriteGroup((byte) 4, false, (byte) 5);
        handlers1[4] = handlers6;
        handlers = handlers1;
    }

    /**
     * Passes 1 through 5 back unchanged and maps every other value, including 0 and negatives, to
     * 0.
     */
    private static int mapSwitchValue(int val) {
        switch (val) {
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

    /**
     * Works in two passes over one char array: first every char is XORed with a mask, then the
     * array is cut into strings.
     */
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] chars = s.toCharArray();
        for (int j = 0; j < chars.length; ++j) {
            int k;
            // The per-position mask cycles with period seven, so position 9 uses the case 2 value
            // and position 6 falls through to default.
            switch (j % 7) {
            case 0:
                k = 7068;
                break;

            case 1:
                k = 15072;
                break;

            case 2:
                k = 24497;
                break;

            case 3:
                k = 24609;
                break;

            case 4:
                k = 22546;
                break;

            case 5:
                k = 14218;
                break;

            default:
                k = 42536;
            }

            // The cycled mask is combined with key, and the compound assignment to a char
            // truncates the result to 16 bits.
            chars[j] ^= k ^ key;
        }

        // Each entry is stored as a length char followed by that many chars
        int i = 0;
        // With decoded chars 2, a, b, 1, c, the loop writes "ab" to out[offset] and "c" to
        // out[offset + 1]; out needs one slot per entry past offset, and a length that runs past
        // the end makes the String constructor throw.
        int l = offset;
        while (i < chars.length) {
            int c = chars[i++];
            // intern returns the pooled instance, so equal decoded strings share one object.
            out[l++] = new String(chars, i, c).intern();
            i += c;
        }
    }
}
