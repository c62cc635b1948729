/*
 * Builds static lookup tables and hands out entries by row and column through small static
 * accessors. The static block registers the class and then runs initTables once, when the class
 * loads. initTables decodes a pool of strings and then fills five-row string tables, byte tables
 * and a table of animator handlers from it. Some accessors read only those rows, and others read
 * arrays that initTables does not assign. Most accessors that take a column return 0 for a
 * negative column instead of indexing.
 */
package game.dorrara7;

import h.Static;

import java.util.Hashtable;

public final class ConstantTables extends Hashtable {

    static {
        // Registration runs before initTables, so it happens even if table setup throws.
        Static.regClass(113);
        initTables();
    }

    public static byte[][] byteTableB;
    public static byte[][] byteTableC;
    /**
     * Five rows of pool strings, nine entries each except row 2, which has eleven.
     */
    public static String[][] stringTables;
    public static short[][] shortTableG;
    public static short[][] shortTableJ;
    /**
     * Each row matches the length of the same row in byteTableC (2, 2, 4, 2, 2) and holds only 0,
     * -1 or 1.
     */
    public static byte[][] byteTableD;
    public static byte[][] byteTableE;
    public static int[][][] intCube;
    public static short[][][] shortCube;
    public static short[][][] shortCubeI;
   /**
    * Rows take pool indices 9 to 55 in order, except row 1, which reuses index 9 at its start; row
    * lengths are 9, 9, 11, 10 and 9.
    */
   public static String[][] stringTableK;
   /**
    * The 56 slots cover every pool index that stringTables and stringTableK read.
    */
   private static String[] stringPool;
   /**
    * Indexed as [row][slot]; slots that initTables does not fill stay null.
    */
   private static MobAnimator[][] handlerTable;
   /**
    * One layer of three identical 11-entry rows.
    */
   private static byte[][][] byteCube;



    /**
     * Values 1 to 5 map to themselves and anything else maps to 0, so 7 and -2 both give 0.
     */
    private static int normalizeCode(int n) {
        switch (n) {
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
     * Each call builds a new entry, so callers never share one.
     */
    public static ToggleEntry create() {
        return new ToggleEntry(true);
    }

    /**
     * Integer division truncates toward zero, so 10 gives 3 and -10 gives -3; only the first layer
     * is read.
     */
    public static int getScaledValue(int index, int id) {
        if (id >= 0) {
            return shortCubeI[0][index][id] / 3;}
        return 0;
    }

    /**
     * j is compared against bytes widened to int, so a j outside -128..127 can never match. With
     * no match, the result is the shared default flag rather than false.
     */
    public static boolean containsValue(int index, int j) {
        for (int i = 0; i < byteTableE[index].length; i++)
            if (j == byteTableE[index][i])
                return true;
        return FlagTable.flags[FlagTable.defaultIndex];
    }

    /**
     * Widening an int to long cannot overflow, so the table value comes back unchanged.
     */
    public static long getLongValue(byte id, int i) {
        if (i >= 0)
            return (long) intCube[0][id][i];
        return 0;
    }

    /**
     * The argument is ignored.
     */
    public static int getConstant(byte b) {
        return 350;
    }

    /**
     * The byte is sign-extended, so a stored -1 comes back as -1 rather than 255.
     */
    public static short getByteValue(int i, int j) {
        if (j >= 0)
            return byteTableB[i][j];
        return 0;
    }

    /**
     * Gives 2500 only when fontData[j] is non-negative and j appears in the row; otherwise 1984. A
     * negative j fails on the fontData read before any scan.
     */
    public static int containsIndex(int index, int j) {
        if (CharacterSprite.fontData[j] >= 0) {
            for (int i = 0; i < byteTableE[index].length; i++)
                if (j == byteTableE[index][i])
                    return 2500;
        }
        return 1984;
    }


    /**
     * The row comes from the second argument and the slot from the first, so getHandler(4, 0)
     * reads row 0, slot 4, which is null.
     */
    public static MobAnimator getHandler(int slot, int index) {
        return handlerTable[index][slot];
    }



    // Each entry is a length char followed by that many chars; all chars are XOR-masked
    // with k and a mask cycling over seven values.
    private static void decodeStrings(String encrypted, int k, String[] out, int outOff) {
        char[] c = encrypted.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mult;
            switch (i % 7) {
                case 0: mult = 7068; break;
                case 1: mult = 15072; break;
                case 2: mult = 24497; break;
                case 3: mult = 24609; break;
                case 4: mult = 22546; break;
                case 5: mult = 14218; break;
                default: mult = 42536; break;
            }
            // Each char is XORed with k and the mask for its position modulo 7.
            c[i] ^= (k ^ mult);
        }
        int pos = 0, idx = outOff;
        while (pos < c.length) {
            // The length char was unmasked with the rest, so it is read in its decoded form.
            int len = c[pos++];
            // Entries fill consecutive slots from outOff, so out must have room for every entry in
            // the input.
            out[idx++] = new String(c, pos, len).intern();
            pos += len;
        }
    }




    public static void clears() { }

    /**
     * The stored short is widened to int; only the first layer is read.
     */
    public static int getTableValue(int index, int j) {
        if (j >= 0) {
            return (int) shortCube[0][index][j];}
        return 0;
    }



    public static void initTables() {
        // Allocated before decoding because decodeStrings writes into it from slot 0.
        stringPool = new String[56];
        decodeStrings("", 64750, stringPool, 0);
        "".toCharArray()[7] ^= 11252;
        int _state = (0x1a19 << 16) | 0x20ba;
        new ConstantTables();

        // In each row, the first four slots and the last three hold pool entry 0; only the middle
        // slots differ.
        stringTables = new String[5][];

        stringTables[0] = new String[]{stringPool[0], stringPool[0], stringPool[0], stringPool[0], stringPool[1], stringPool[0], stringPool[0], stringPool[0], stringPool[0]};

        stringTables[1] = new String[]{stringPool[0], stringPool[0], stringPool[0], stringPool[0], stringPool[1], stringPool[2], stringPool[0], stringPool[0], stringPool[0]};

        stringTables[2] = new String[]{stringPool[0], stringPool[0], stringPool[0], stringPool[0], stringPool[3], stringPool[4], stringPool[5], stringPool[6], stringPool[0], stringPool[0], stringPool[0]};

        stringTables[3] = new String[]{stringPool[0], stringPool[0], stringPool[0], stringPool[0], stringPool[7], stringPool[1], stringPool[0], stringPool[0], stringPool[0]};

        stringTables[4] = new String[]{stringPool[0], stringPool[0], stringPool[0], stringPool[0], stringPool[7], stringPool[8], stringPool[0], stringPool[0], stringPool[0]};

        // The rows are filled in a local array, which is published to byteTableC only once
        // complete.
        byte[][] b = new byte[5][];
        b[0] = new byte[]{20, 24};
        b[1] = new byte[]{20, 21};
        b[2] = new byte[]{25, 30, 27, 23};
        b[3] = new byte[]{19, 20};
        b[4] = new byte[]{22, 19};
        byteTableC = b;

        // New byte arrays start at zero, so only the nonzero cells are assigned.
        byteTableD = new byte[5][];
        byte[] b5 = new byte[2];
        b5[0] = (byte) -1;
        byteTableD[0] = b5;

        byte[] b52 = new byte[2];
        b52[1] = (byte) -1;
        byteTableD[1] = b52;

        byte[] b53 = new byte[4];
        b53[1] = (byte) -1;
        b53[2] = (byte) 1;
        byteTableD[2] = b53;

        byte[] b54 = new byte[2];
        b54[1] = (byte) -1;
        byteTableD[3] = b54;

        byte[] b55 = new byte[2];
        b55[1] = (byte) -1;
        byteTableD[4] = b55;

        byteCube = new byte[1][][];
        byte[][] b11 = new byte[3][];
        b11[0] = new byte[]{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124};
        b11[1] = new byte[]{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124};
        b11[2] = new byte[]{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124};
        byteCube[0] = b11;

        stringTableK = new String[5][];

        stringTableK[0] = new String[]{stringPool[9], stringPool[10], stringPool[11], stringPool[12], stringPool[13], stringPool[14], stringPool[15], stringPool[16], stringPool[17]};

        stringTableK[1] = new String[]{stringPool[9], stringPool[18], stringPool[19], stringPool[20], stringPool[21], stringPool[22], stringPool[23], stringPool[24], stringPool[25]};

        stringTableK[2] = new String[]{stringPool[26], stringPool[27], stringPool[28], stringPool[29], stringPool[30], stringPool[31], stringPool[32], stringPool[33], stringPool[34], stringPool[35], stringPool[36]};

        stringTableK[3] = new String[]{stringPool[37], stringPool[38], stringPool[39], stringPool[40], stringPool[41], stringPool[42], stringPool[43], stringPool[44], stringPool[45], stringPool[46]};

        stringTableK[4] = new String[]{stringPool[47], stringPool[48], stringPool[49], stringPool[50], stringPool[51], stringPool[52], stringPool[53], stringPool[54], stringPool[55]};

        // Rows 0 to 3 start with a CommonAnimator in slot 0, and row 4 uses its own base animator
        // there.
        MobAnimator[][] handlers = new MobAnimator[5][];

        MobAnimator[] row = new MobAnimator[9];
        row[0] = new CommonAnimator();
        row[1] = new FirstSetAnimator();
        row[2] = new FirstSetAltAnimator();
        row[3] = new FirstSetIndexedAnimator(0);
        row[6] = new FirstSetVariantAnimator(4);
        row[7] = new FirstSetVariantAnimator(5);
        row[8] = new FirstSetExtraAnimator();
        handlers[0] = row;

        row = new MobAnimator[9];
        row[0] = new CommonAnimator();
        row[1] = new SecondSetAnimator();
        row[2] = new SecondSetAltAnimator();
        row[3] = new SecondSetIndexedAnimator(0);
        row[6] = new SecondSetVariantAnimator(false);
        row[7] = new SecondSetVariantAnimator(true);
        row[8] = new SecondSetExtraAnimator();
        handlers[1] = row;

        // Row 2 is longer, so its variants sit at slots 8 and 9 and its extra animator at 10,
        // leaving slots 4 to 7 null.
        row = new MobAnimator[11];
        row[0] = new CommonAnimator();
        row[1] = new ThirdSetAnimator();
        row[2] = new ThirdSetAltAnimator();
        row[3] = new ThirdSetIndexedAnimator(0);
        row[8] = new ThirdSetVariantAnimator(false);
        row[9] = new ThirdSetVariantAnimator(true);
        row[10] = new ThirdSetExtraAnimator(0);
        handlers[2] = row;

        row = new MobAnimator[9];
        row[0] = new CommonAnimator();
        row[1] = new FourthSetAnimator();
        row[2] = new FourthSetAltAnimator();
        row[3] = new FourthSetIndexedAnimator(0);
        row[6] = new FourthSetVariantAnimator(false);
        row[7] = new FourthSetVariantAnimator(true);
        row[8] = new FourthSetExtraAnimator(0);
        handlers[3] = row;

        // Row 4 has a tenth slot for a third variant, built with the same leading byte as slot 6
        // but a different last byte.
        row = new MobAnimator[10];
        row[0] = new FifthSetBaseAnimator();
        row[1] = new FifthSetAnimator();
        row[2] = new FifthSetAltAnimator();
        row[3] = new FifthSetIndexedAnimator(0);
        row[6] = new FifthSetVariantAnimator((byte) 4, false, (byte) 2);
        row[7] = new FifthSetVariantAnimator((byte) 5, true, (byte) 2);
        row[8] = new FifthSetExtraAnimator(0);
        row[9] = new FifthSetVariantAnimator((byte) 4, false, (byte) 5);
        handlers[4] = row;

        // The handler table is assigned only after every row is complete.
        handlerTable = handlers;
    }
}
