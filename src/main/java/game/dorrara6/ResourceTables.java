/*
 * Builds and serves fixed lookup tables that are grouped into five rows, one per set. The static
 * initializer first decodes a pool of strings, then copies references from it into the name and
 * label tables, fills small byte grids and one raw byte cube, and creates one handler object per
 * occupied slot. After that, static getters read these tables by row and column. Most getters
 * return zero when the column is negative. Two membership checks scan a per-group byte list.
 */
package game.dorrara6;

import g.Static;

import java.util.Hashtable;

/**
 * Only the static members are used; none of the inherited map storage is touched by the code here.
 */
public final class ResourceTables extends Hashtable {
   /**
    * Five rows of lengths 9, 9, 11, 9 and 9. Most slots share pool entry 0, and only slots 4 to 7
    * vary.
    */
   public static String[][] names;
   public static byte[][] byteGrid;
   public static byte[][] byteGridC;
   public static byte[][] byteGridD;
   /**
    * Per-group lists of byte values that containsValue and containsEntry scan linearly; the first
    * index selects the group.
    */
   public static byte[][] excludedValues;
   /**
    * One plane of three identical rows of 11 ascending values; slot 0 of each row keeps its
    * default of 0.
    */
   private static byte[][][] rawBytes;
   public static short[][][] shortCube;
   public static short[][] shortGrid;
   public static int[][][] intCube;
   public static short[][][] shortCubeI;
   public static short[][] shortGridJ;
   public static String[][] labels;
   /**
    * Rows of lengths 9, 9, 11, 9 and 10. Slots 4 and 5, or slots 4 to 7 in row 2, stay null, so
    * getHandler can return null.
    */
   private static AnimationBase[][] handlers;
   private static String[] stringPool;
   static {
      // Registration runs before the tables are built.
      Static.regClass(113);
      cinitclone();
   }

   public static int lookupShort(int row, int col) {
      // A negative column short-circuits to 0 without touching the array. Only plane 0 of the cube
      // is ever read.
      return col < 0 ? 0 : shortCube[0][row][col];
   }

   public static int lookupScaled(int row, int col) {
      // Integer division truncates toward zero, so a stored 10 gives 3 and a stored -10 gives -3.
      return col < 0 ? 0 : shortCubeI[0][row][col] / 3;
   }

   public static long lookupLong(byte index, int col) {
      // The int entry is widened to long without any change in value.
      return col < 0 ? 0L : (long)intCube[0][index][col];
   }

   public static int getConstant(byte index) {
      // The index is ignored, and every call yields 350.
      return 350;
   }

   public static short lookupByte(int row, int col) {
      // The byte is sign-extended, so a stored -1 comes back as -1, not 255.
      return col < 0 ? (short)0 : (short)byteGrid[row][col];
   }

   public static ObjectTickHandler createDefault() {
      // Each call builds a new handler, so callers never share an instance.
      return new ObjectTickHandler(true);
   }

   public static boolean containsValue(int group, int value) {
      // The value is compared with each byte after sign extension, so a value outside -128 to 127,
      // such as 200, can never match.
      for (int idx = 0; idx < excludedValues[group].length; idx++) {
         if (value == excludedValues[group][idx]) {
            return true;
         }
      }

      // If there is no match, the result is not a plain false; it comes from the shared flag table
      // at its not-found index.
      return FlagTable.flags[FlagTable.notFoundIndex];
   }

   public static int containsEntry(int group, int value) {
      int target = value;
      // The value also serves as an index into actionTable, so it must be a valid index there, and
      // a negative value throws. The scan runs only when that entry is non-negative.
      if (BattleUnit.actionTable[value] >= 0) {
         for (int idx = 0; idx < excludedValues[group].length; idx++) {
            if (target == excludedValues[group][idx]) {
               // If the value is found, the result is 2500; if it is not found, or the actionTable
               // entry is negative, the result is 1984.
               return 2500;
            }
         }
      }

      return 1984;
   }

   public static AnimationBase getHandler(int col, int row) {
      // The column comes first in the parameters but is used second in the index, so getHandler(3,
      // 2) reads row 2, slot 3.
      return handlers[row][col];
   }

   public static void cinitclone() {
      // The pool must be filled before the tables below copy references out of it. The 56 slots
      // cover indices 0 to 55, which are all used later.
      stringPool = new String[56];
      decodeStrings("", 64750, stringPool, 0);
      "".toCharArray()[7] ^= 11252;
      int packedValue = 0x1A1920BA;
      new ResourceTables();
      String[][] nameTable = new String[5][];
      String[] nameRow0 = new String[9];
      nameRow0[0] = stringPool[0];
      nameRow0[1] = stringPool[0];
      nameRow0[2] = stringPool[0];
      nameRow0[3] = stringPool[0];
      nameRow0[4] = stringPool[1];
      nameRow0[5] = stringPool[0];
      nameRow0[6] = stringPool[0];
      nameRow0[7] = stringPool[0];
      nameRow0[8] = stringPool[0];
      nameTable[0] = nameRow0;
      String[] nameRow1 = new String[9];
      nameRow1[0] = stringPool[0];
      nameRow1[1] = stringPool[0];
      nameRow1[2] = stringPool[0];
      nameRow1[3] = stringPool[0];
      nameRow1[4] = stringPool[1];
      nameRow1[5] = stringPool[2];
      nameRow1[6] = stringPool[0];
      nameRow1[7] = stringPool[0];
      nameRow1[8] = stringPool[0];
      nameTable[1] = nameRow1;
      int nameRowIndex = 2;
      // Row 2 is longer than the others and carries four distinct entries, at slots 4 to 7.
      String[] nameRow2 = new String[11];
      nameRow2[0] = stringPool[0];
      nameRow2[1] = stringPool[0];
      nameRow2[2] = stringPool[0];
      nameRow2[3] = stringPool[0];
      nameRow2[4] = stringPool[3];
      nameRow2[5] = stringPool[4];
      nameRow2[6] = stringPool[5];
      nameRow2[7] = stringPool[6];
      nameRow2[8] = stringPool[0];
      nameRow2[9] = stringPool[0];
      nameRow2[10] = stringPool[0];
      nameTable[nameRowIndex] = nameRow2;
      String[] nameRow3 = new String[9];
      nameRow3[0] = stringPool[0];
      nameRow3[1] = stringPool[0];
      nameRow3[2] = stringPool[0];
      nameRow3[3] = stringPool[0];
      nameRow3[4] = stringPool[7];
      nameRow3[5] = stringPool[1];
      nameRow3[6] = stringPool[0];
      nameRow3[7] = stringPool[0];
      nameRow3[8] = stringPool[0];
      nameTable[3] = nameRow3;
      String[] nameRow4 = new String[9];
      nameRow4[0] = stringPool[0];
      nameRow4[1] = stringPool[0];
      nameRow4[2] = stringPool[0];
      nameRow4[3] = stringPool[0];
      nameRow4[4] = stringPool[7];
      nameRow4[5] = stringPool[8];
      nameRow4[6] = stringPool[0];
      nameRow4[7] = stringPool[0];
      nameRow4[8] = stringPool[0];
      nameTable[4] = nameRow4;
      names = nameTable;
      // Row lengths 2, 2, 4, 2 and 2 match those of byteGridD, so the two grids can be indexed in
      // parallel.
      byte[][] gridC = new byte[5][];
      byte[] gridCRow0 = new byte[2];
      gridCRow0[0] = (byte)20;
      gridCRow0[1] = (byte)24;
      gridC[0] = gridCRow0;
      byte[] gridCRow1 = new byte[2];
      gridCRow1[0] = (byte)20;
      gridCRow1[1] = (byte)21;
      gridC[1] = gridCRow1;
      byte[] gridCRow2 = new byte[4];
      gridCRow2[0] = (byte)25;
      gridCRow2[1] = (byte)30;
      gridCRow2[2] = (byte)27;
      gridCRow2[3] = (byte)23;
      gridC[2] = gridCRow2;
      byte[] gridCRow3 = new byte[2];
      gridCRow3[0] = (byte)19;
      gridCRow3[1] = (byte)20;
      gridC[3] = gridCRow3;
      byte[] gridCRow4 = new byte[2];
      gridCRow4[0] = (byte)22;
      gridCRow4[1] = (byte)19;
      gridC[4] = gridCRow4;
      byteGridC = gridC;
      byte[][] gridD = new byte[5][];
      // Slots left unset default to 0, so row 0 reads {-1, 0} and row 2 reads {0, -1, 1, 0}.
      byte[] gridDRow0 = new byte[2];
      gridDRow0[0] = (byte)-1;
      gridD[0] = gridDRow0;
      byte[] gridDRow1 = new byte[2];
      gridDRow1[1] = (byte)-1;
      gridD[1] = gridDRow1;
      byte[] gridDRow2 = new byte[4];
      gridDRow2[1] = (byte)-1;
      gridDRow2[2] = (byte)1;
      gridD[2] = gridDRow2;
      byte[] gridDRow3 = new byte[2];
      gridDRow3[1] = (byte)-1;
      gridD[3] = gridDRow3;
      byte[] gridDRow4 = new byte[2];
      gridDRow4[1] = (byte)-1;
      gridD[4] = gridDRow4;
      byteGridD = gridD;
      byte[][][] rawCube = new byte[1][][];
      byte[][] rawPlane = new byte[3][];
      byte[] rawRow0 = new byte[11];
      rawRow0[1] = (byte)64;
      rawRow0[2] = (byte)64;
      rawRow0[3] = (byte)80;
      rawRow0[4] = (byte)80;
      rawRow0[5] = (byte)96;
      rawRow0[6] = (byte)96;
      rawRow0[7] = (byte)102;
      rawRow0[8] = (byte)118;
      rawRow0[9] = (byte)124;
      rawRow0[10] = (byte)124;
      rawPlane[0] = rawRow0;
      byte[] rawRow1 = new byte[11];
      rawRow1[1] = (byte)64;
      rawRow1[2] = (byte)64;
      rawRow1[3] = (byte)80;
      rawRow1[4] = (byte)80;
      rawRow1[5] = (byte)96;
      rawRow1[6] = (byte)96;
      rawRow1[7] = (byte)102;
      rawRow1[8] = (byte)118;
      rawRow1[9] = (byte)124;
      rawRow1[10] = (byte)124;
      rawPlane[1] = rawRow1;
      byte[] rawRow2 = new byte[11];
      rawRow2[1] = (byte)64;
      rawRow2[2] = (byte)64;
      rawRow2[3] = (byte)80;
      rawRow2[4] = (byte)80;
      rawRow2[5] = (byte)96;
      rawRow2[6] = (byte)96;
      rawRow2[7] = (byte)102;
      rawRow2[8] = (byte)118;
      rawRow2[9] = (byte)124;
      rawRow2[10] = (byte)124;
      rawPlane[2] = rawRow2;
      rawCube[0] = rawPlane;
      rawBytes = rawCube;
      // Indices 9 through 55 are each used once, except 9, which opens both row 0 and row 1. Row 3
      // has 10 entries.
      String[][] labelTable = new String[5][];
      String[] labelRow0 = new String[9];
      labelRow0[0] = stringPool[9];
      labelRow0[1] = stringPool[10];
      labelRow0[2] = stringPool[11];
      labelRow0[3] = stringPool[12];
      labelRow0[4] = stringPool[13];
      labelRow0[5] = stringPool[14];
      labelRow0[6] = stringPool[15];
      labelRow0[7] = stringPool[16];
      labelRow0[8] = stringPool[17];
      labelTable[0] = labelRow0;
      String[] labelRow1 = new String[9];
      labelRow1[0] = stringPool[9];
      labelRow1[1] = stringPool[18];
      labelRow1[2] = stringPool[19];
      labelRow1[3] = stringPool[20];
      labelRow1[4] = stringPool[21];
      labelRow1[5] = stringPool[22];
      labelRow1[6] = stringPool[23];
      labelRow1[7] = stringPool[24];
      labelRow1[8] = stringPool[25];
      labelTable[1] = labelRow1;
      int labelRowIndex = 2;
      String[] labelRow2 = new String[11];
      labelRow2[0] = stringPool[26];
      labelRow2[1] = stringPool[27];
      labelRow2[2] = stringPool[28];
      labelRow2[3] = stringPool[29];
      labelRow2[4] = stringPool[30];
      labelRow2[5] = stringPool[31];
      labelRow2[6] = stringPool[32];
      labelRow2[7] = stringPool[33];
      labelRow2[8] = stringPool[34];
      labelRow2[9] = stringPool[35];
      labelRow2[10] = stringPool[36];
      labelTable[labelRowIndex] = labelRow2;
      String[] labelRow3 = new String[10];
      labelRow3[0] = stringPool[37];
      labelRow3[1] = stringPool[38];
      labelRow3[2] = stringPool[39];
      labelRow3[3] = stringPool[40];
      labelRow3[4] = stringPool[41];
      labelRow3[5] = stringPool[42];
      labelRow3[6] = stringPool[43];
      labelRow3[7] = stringPool[44];
      labelRow3[8] = stringPool[45];
      labelRow3[9] = stringPool[46];
      labelTable[3] = labelRow3;
      String[] labelRow4 = new String[9];
      labelRow4[0] = stringPool[47];
      labelRow4[1] = stringPool[48];
      labelRow4[2] = stringPool[49];
      labelRow4[3] = stringPool[50];
      labelRow4[4] = stringPool[51];
      labelRow4[5] = stringPool[52];
      labelRow4[6] = stringPool[53];
      labelRow4[7] = stringPool[54];
      labelRow4[8] = stringPool[55];
      labelTable[4] = labelRow4;
      labels = labelTable;
      AnimationBase[][] handlerTable = new AnimationBase[5][];
      AnimationBase[] handlerRow0 = new AnimationBase[9];
      // Slot 0 of rows 0 to 3 gets its own SharedBaseHandler instance; row 4 uses a different base
      // type.
      handlerRow0[0] = new SharedBaseHandler();
      handlerRow0[1] = new FirstSetPrimaryHandler();
      handlerRow0[2] = new FirstSetSecondaryHandler();
      handlerRow0[3] = new FirstSetIndexedHandler(0);
      handlerRow0[6] = new FirstSetVariantHandler(4);
      handlerRow0[7] = new FirstSetVariantHandler(5);
      handlerRow0[8] = new FirstSetFinalHandler();
      handlerTable[0] = handlerRow0;
      AnimationBase[] handlerRow1 = new AnimationBase[9];
      handlerRow1[0] = new SharedBaseHandler();
      handlerRow1[1] = new SecondSetPrimaryHandler();
      handlerRow1[2] = new SecondSetSecondaryHandler();
      handlerRow1[3] = new SecondSetIndexedHandler(0);
      handlerRow1[6] = new SecondSetVariantHandler(false);
      handlerRow1[7] = new SecondSetVariantHandler(true);
      handlerRow1[8] = new SecondSetFinalHandler();
      handlerTable[1] = handlerRow1;
      AnimationBase[] handlerRow2 = new AnimationBase[11];
      handlerRow2[0] = new SharedBaseHandler();
      handlerRow2[1] = new ThirdSetPrimaryHandler();
      handlerRow2[2] = new ThirdSetSecondaryHandler();
      handlerRow2[3] = new ThirdSetIndexedHandler(0);
      handlerRow2[8] = new ThirdSetVariantHandler(false);
      handlerRow2[9] = new ThirdSetVariantHandler(true);
      handlerRow2[10] = new ThirdSetFinalHandler(0);
      handlerTable[2] = handlerRow2;
      AnimationBase[] handlerRow3 = new AnimationBase[9];
      handlerRow3[0] = new SharedBaseHandler();
      handlerRow3[1] = new FourthSetPrimaryHandler();
      handlerRow3[2] = new FourthSetSecondaryHandler();
      handlerRow3[3] = new FourthSetIndexedHandler(0);
      handlerRow3[6] = new FourthSetVariantHandler(false);
      handlerRow3[7] = new FourthSetVariantHandler(true);
      handlerRow3[8] = new FourthSetFinalHandler(0);
      handlerTable[3] = handlerRow3;
      AnimationBase[] handlerRow4 = new AnimationBase[10];
      handlerRow4[0] = new FifthSetBaseHandler();
      handlerRow4[1] = new FifthSetPrimaryHandler();
      handlerRow4[2] = new FifthSetSecondaryHandler();
      handlerRow4[3] = new FifthSetIndexedHandler(0);
      // The same variant type is built with different arguments at slots 6, 7 and 9. Slot 9
      // differs from slot 6 only in its last byte.
      handlerRow4[6] = new FifthSetVariantHandler((byte)4, false, (byte)2);
      handlerRow4[7] = new FifthSetVariantHandler((byte)5, true, (byte)2);
      handlerRow4[8] = new FifthSetFinalHandler(0);
      handlerRow4[9] = new FifthSetVariantHandler((byte)4, false, (byte)5);
      handlerTable[4] = handlerRow4;
      handlers = handlerTable;
   }

   private static int switchIndex(int index) {
      // Maps 1 to 5 onto themselves and every other input onto 0, so 7 gives 0 and -1 gives 0.
      switch (index) {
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

   // Decrypts the blob, then splits it into length-prefixed entries stored from start onwards.
   private static void decodeStrings(String encoded, int key, String[] output, int start) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         // The mask cycles with period 7 over positions, so position 8 uses the same mask as
         // position 1, which is 15072.
         switch (pos % 7) {
            case 0:
               mask = 7068;
               break;
            case 1:
               mask = 15072;
               break;
            case 2:
               mask = 24497;
               break;
            case 3:
               mask = 24609;
               break;
            case 4:
               mask = 22546;
               break;
            case 5:
               mask = 14218;
               break;
            default:
               mask = 42536;
               break;
         }
         // The compound XOR on a char keeps only the low 16 bits of key ^ mask. The key 64750 fits
         // in 16 bits.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = start;
      while (pos < chars.length) {
         // Each entry starts with one char that gives its length, followed by that many chars of
         // text.
         char length = chars[pos];
         pos++;
         // A length that runs past the end of the decoded chars makes the String constructor
         // throw. Too many entries for the output array also throw. Interning makes equal strings
         // share one instance.
         output[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   /**
    * Has an empty body, so calling it changes no table.
    */
   public static void clears() {
   }
}
