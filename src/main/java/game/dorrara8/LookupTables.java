/*
 * Holds static lookup tables for a game, all built once when the class loads: grids of label and
 * message strings, small byte tables, a byte grid and a grid of sprite animation handler objects.
 * The static initializer calls cinitclone, which first unpacks a packed string table through
 * decodeStrings and then fills labels and messages by copying references out of that table, so the
 * string decode has to come first. The numeric accessors read the short, int and byte arrays,
 * which cinitclone does not assign, so those arrays must be set before the accessors run. Each
 * numeric accessor returns zero for a negative column without touching its array.
 */
package game.dorrara8;

import j.Static;

import java.util.Hashtable;

/**
 * Extends the raw Hashtable type, but every table is a static field, so no instance state plays a
 * part in the lookups.
 */
public final class LookupTables extends Hashtable {

   /**
    * Five rows of strings copied from decodedStrings; row 2 holds 11 entries and the others hold
    * 9.
    */
   public static String[][] labels;
   /**
    * Read by byteEntry by row and column; cinitclone never assigns it.
    */
   public static byte[][] keyBytesA;
   /**
    * Five rows; rows 0, 1, 3 and 4 hold two bytes and row 2 holds four, and every cell is set
    * explicitly.
    */
   public static byte[][] keyBytesB;
   /**
    * Same row shapes as keyBytesB, but only some cells are set; the rest keep Java's default of
    * zero.
    */
   public static byte[][] keyBytesC;
   /**
    * Scanned one row at a time by isListed and checkListed; cinitclone never assigns it.
    */
   public static byte[][] keyBytesD;

   /**
    * One outer plane holding three rows of 11 bytes each; cells 1 through 10 are set and cell 0 of
    * each row stays zero.
    */
   private static byte[][][] byteGrid;

   /**
    * Only plane 0 is read, through shortEntry.
    */
   public static short[][][] shortGridA;
   public static short[][] shortRows;
   /**
    * Only plane 0 is read, through longEntry.
    */
   public static int[][][] intGrid;
   /**
    * Only plane 0 is read, through scaledEntry, which divides each cell by three.
    */
   public static short[][][] shortGridB;
   public static short[][] shortRowsB;
   /**
    * Five rows of strings copied from decodedStrings, sized 9, 9, 11, 10 and 9.
    */
   public static String[][] messages;

   /**
    * Five rows of animation objects, read as handlers[row][col] through getHandler.
    */
   private static SpriteAnimations[][] handlers;
   /**
    * Filled by decodeStrings; labels and messages hold references into it, so it must be filled
    * before either grid is built.
    */
   private static String[] decodedStrings;

   static {
      // Registration runs before cinitclone builds the tables.
      Static.regClass(113);
      cinitclone();
   }

   /**
    * Reads plane 0 of shortGridA (0x399 ^ 0x399 is 0) and widens the short to int. Only a negative
    * col is guarded; a negative row or an out-of-range index still throws.
    */
   public static int shortEntry(int row, int col) {
      return col >= 0 ? shortGridA[0x399 ^ 0x399][row][col] : 0x143 ^ 0x143;
   }

   /**
    * Reads plane 0 of shortGridB and divides by 3 (142 ^ 141). Java integer division truncates
    * toward zero, so a cell of 10 gives 3 and -10 gives -3. A negative col returns 0.
    */
   public static int scaledEntry(int row, int col) {
      return col >= 0 ? shortGridB[453 - 430 ^ 0x17][row][col] / (538 - 396 ^ 0x8d) : 663 - 663;
   }

   /**
    * Because row is a byte, only rows 0 to 127 can be addressed; the int cell widens to long with
    * its sign kept.
    */
   public static long longEntry(byte row, int col) {
      return col >= 0 ? intGrid[886 - 886][row][col] : 0L;
   }

   /**
    * Ignores index and returns the same constant on every call.
    */
   public static int getFlag(byte index) {
      return 362 - 303 ^ 0x165;
   }

   /**
    * Casting the byte to short keeps its sign, so a stored -1 comes back as -1, not 255.
    */
   public static short byteEntry(int row, int col) {
      return col >= 0 ? (short) keyBytesA[row][col] : (short) (747 - 747);
   }

   /**
    * The constructor argument evaluates to true (1 != 0), and each call builds a new Session.
    */
   public static Session createSession() {
      return new Session(343 - 342 != 0);
   }

   /**
    * Linear scan of keyBytesD[row]. Each byte is widened to int before the comparison, so a value
    * above 127 or below -128 can never match. A match returns true, since 17 ^ 16 is 1, which is
    * nonzero.
    */
   public static boolean isListed(int row, int value) {
      for (int idx = 287 - 187 ^ 0x64; idx < keyBytesD[row].length; idx++) {
         if (value == keyBytesD[row][idx]) {
            return (300 - 283 ^ 0x10) != 0;
         }
      }
      // With no match the result falls back to the MenuScreen2 flag at its current counter, so it
      // can still be true.
      return MenuScreen2.flags[MenuScreen2.counter];
   }

   /**
    * Returns one of two fixed int codes rather than a boolean. The scan runs only when
    * SpriteActor.saveBuffer[value] is non-negative, so value also serves as an index into that
    * buffer and must be within its bounds even when no scan follows.
    */
   public static int checkListed(int row, int value) {
      int key = value;
      if (SpriteActor.saveBuffer[value] >= 0) {
         for (int idx = 0x38a ^ 0x38a; idx < keyBytesD[row].length; idx++) {
            if (key == keyBytesD[row][idx]) {
               // Code returned when a byte in the row equals value.
               return 2619 - 480 ^ 0x19f;
            }
         }
      }
      // Returned both when saveBuffer gates the scan off and when no byte matches, so a caller
      // cannot tell those two cases apart.
      return 0x263 ^ 0x5a3;
   }

   /**
    * Parameters come in column-then-row order, but the lookup is handlers[row][col]; swapping them
    * at a call site picks a different handler or throws. Slots 4 and 5 of every row, and also
    * slots 6 and 7 of row 2, are never filled, so those slots return null.
    */
   public static SpriteAnimations getHandler(int col, int row) {
      return handlers[row][col];
   }

   /**
    * Builds every table in a fixed order: decodedStrings first, because labels and messages index
    * into it, then the byte tables, the byte grid, the messages and the handler grid. Index and
    * size expressions are constant arithmetic in which subtraction binds tighter than XOR; for
    * example, 888 - 888 is 0 and 531 - 219 ^ 0x139 is 312 ^ 313, which is 1.
    */
   public static void cinitclone() {
      decodeStrings("", (0x1ad ^ 0xfeaa) - (900 - 118 ^ 0x117),
              decodedStrings = new String[(912 - 37 ^ 0x1bd) - (551 - 258) ^ (0x229 ^ 0x3a0)], (0x2c6 ^ 0x291) - (1072 - 985));
      "".toCharArray()[0x20f ^ 0x208] ^= (11173 - 89 ^ 0xb8);

      int seed = (0x1ef ^ 0x1bf6) << 103 - 87 | (8691 - 16 ^ 0x159);

      new LookupTables();

      // Five label rows; each row array is created before its cells are assigned.
      labels = new String[38 - 33][];

      // Row 0 receives nine labels at indices 0 through 8.
      labels[888 - 888] = new String[0x87 ^ 0x8e];
      labels[888 - 888][0x46 ^ 0x46] = decodedStrings[(0x238 ^ 0xad) - (0x14d ^ 0x3d8)];
      labels[888 - 888][815 - 814] = decodedStrings[775 - 62 - (0xd1 ^ 0x218)];
      labels[888 - 888][536 - 337 ^ 0xc5] = decodedStrings[(0x267 ^ 0x49) - (897 - 30 ^ 0x14d)];
      labels[888 - 888][677 - 476 ^ 0xca] = decodedStrings[(581 - 242 ^ 0x3e) - (0x33 ^ 0xa5) ^ (0x1ec ^ 0x13b)];
      labels[888 - 888][417 - 175 ^ 0xf6] = decodedStrings[(0x27d ^ 0x26) - (0x1af ^ 0x14) ^ (909 - 480 ^ 0x10c)];
      labels[888 - 888][0x20f ^ 0x20a] = decodedStrings[911 - 400 ^ 0x1e2 ^ (360 - 190 ^ 0xb7)];
      labels[888 - 888][382 - 376] = decodedStrings[(0x33e ^ 0x23e) - (1212 - 956)];
      labels[888 - 888][402 - 279 ^ 0x7c] = decodedStrings[1145 - 439 - (742 - 473) ^ (0x208 ^ 0x3bd)];
      labels[888 - 888][968 - 960] = decodedStrings[(0xf2 ^ 0x2aa) - (0x37d ^ 0x125)];

      labels[531 - 219 ^ 0x139] = new String[0x251 ^ 0x258];
      labels[531 - 219 ^ 0x139][0xdd ^ 0xdd] = decodedStrings[(998 - 57 ^ 0xdd) - (1295 - 415)];
      labels[531 - 219 ^ 0x139][0x6a ^ 0x6b] = decodedStrings[553 - 333 ^ 0xc ^ (978 - 477 ^ 0x125)];
      labels[531 - 219 ^ 0x139][351 - 349] = decodedStrings[(824 - 139 ^ 0x1bb) - (1188 - 786) ^ (510 - 42 ^ 0x50)];
      labels[531 - 219 ^ 0x139][580 - 228 ^ 0x163] = decodedStrings[(923 - 282 ^ 0x74) - (1118 - 652) ^ (0x21f ^ 0x33c)];
      labels[531 - 219 ^ 0x139][0x347 ^ 0x343] = decodedStrings[0x2f9 ^ 0x301 ^ (0x3b0 ^ 0x249)];
      labels[531 - 219 ^ 0x139][989 - 984] = decodedStrings[(0xcf ^ 0x3f2) - (903 - 76)];
      labels[531 - 219 ^ 0x139][261 - 255] = decodedStrings[(1046 - 321 ^ 0x2f) - (0x25f ^ 0x370) ^ 686 - 227];
      labels[531 - 219 ^ 0x139][0xbf ^ 0xb8] = decodedStrings[(1167 - 360 ^ 0x1c5) - (0x103 ^ 0xce) ^ (701 - 250 ^ 0xd6)];
      labels[531 - 219 ^ 0x139][544 - 465 ^ 0x47] = decodedStrings[463 - 31 ^ (0x2d0 ^ 0x360)];

      // Row 2 is the only label row with 11 entries.
      labels[466 - 345 ^ 0x7b] = new String[802 - 791];
      labels[466 - 345 ^ 0x7b][0x12 ^ 0x12] = decodedStrings[260 - 97 ^ 170 - 7];
      labels[466 - 345 ^ 0x7b][0x280 ^ 0x281] = decodedStrings[1381 - 391 ^ 0x52 ^ 1645 - 737];
      labels[466 - 345 ^ 0x7b][203 - 201] = decodedStrings[(0x34b ^ 0x122) - (0x11a ^ 0x373)];
      labels[466 - 345 ^ 0x7b][736 - 297 ^ 0x1b4] = decodedStrings[(1292 - 269 ^ 0xcf) - (0x1b6 ^ 0x286)];
      labels[466 - 345 ^ 0x7b][716 - 229 ^ 0x1e3] = decodedStrings[0x2c0 ^ 0x96 ^ (0x2ca ^ 0x9f)];
      labels[466 - 345 ^ 0x7b][0x21b ^ 0x21e] = decodedStrings[1170 - 579 ^ (0x3a2 ^ 0x1e9)];
      labels[466 - 345 ^ 0x7b][0x120 ^ 0x126] = decodedStrings[863 - 25 ^ (0x41 ^ 0x302)];
      labels[466 - 345 ^ 0x7b][919 - 912] = decodedStrings[(680 - 291 ^ 0x17c) - (944 - 701)];
      labels[466 - 345 ^ 0x7b][0x383 ^ 0x38b] = decodedStrings[(0x1ee ^ 0x181) - (809 - 313 ^ 0x19f)];
      labels[466 - 345 ^ 0x7b][718 - 231 ^ 0x1ee] = decodedStrings[(0x19f ^ 0x3ca) - (677 - 263) ^ (0x1ed ^ 0x15a)];
      labels[466 - 345 ^ 0x7b][0x1b4 ^ 0x1be] = decodedStrings[748 - 14 ^ 0x6d ^ (0x397 ^ 0x124)];

      labels[0x19c ^ 0x19f] = new String[69 - 55 ^ 7];
      labels[0x19c ^ 0x19f][628 - 135 ^ 0x1ed] = decodedStrings[709 - 702 - (731 - 260 ^ 0x1d0)];
      labels[0x19c ^ 0x19f][207 - 95 ^ 0x71] = decodedStrings[(753 - 497 ^ 0x2f) - (814 - 745) ^ (0x385 ^ 0x36f)];
      labels[0x19c ^ 0x19f][0x23 ^ 0x21] = decodedStrings[1952 - 958 - (0x102 ^ 0x2e0)];
      labels[0x19c ^ 0x19f][0x126 ^ 0x125] = decodedStrings[(639 - 371 ^ 0x48) - (503 - 368 ^ 0x1c3)];
      labels[0x19c ^ 0x19f][224 - 220] = decodedStrings[382 - 158 ^ (0x373 ^ 0x394)];
      labels[0x19c ^ 0x19f][0x165 ^ 0x160] = decodedStrings[0x8e ^ 0x59 ^ (0x370 ^ 0x3a6)];
      labels[0x19c ^ 0x19f][53 - 47] = decodedStrings[(0x31d ^ 0x385) - (506 - 354)];
      labels[0x19c ^ 0x19f][559 - 173 ^ 0x185] = decodedStrings[(528 - 165 ^ 0xe2) - (0x39b ^ 0x2f3) ^ 962 - 929];
      labels[0x19c ^ 0x19f][0x289 ^ 0x281] = decodedStrings[(1159 - 436 ^ 0x113) - (0x1c4 ^ 0x204)];

      labels[507 - 263 ^ 0xf0] = new String[690 - 476 ^ 0xdf];
      labels[507 - 263 ^ 0xf0][0x9d ^ 0x9d] = decodedStrings[(0x222 ^ 0x2cd) - (0x394 ^ 0x3dc) ^ (451 - 407 ^ 0x8b)];
      labels[507 - 263 ^ 0xf0][0x31a ^ 0x31b] = decodedStrings[922 - 730 ^ (478 - 248 ^ 0x26)];
      labels[507 - 263 ^ 0xf0][242 - 240] = decodedStrings[(0x295 ^ 0x32d) - (27 - 2 ^ 0x165) ^ (0x24a ^ 0x276)];
      labels[507 - 263 ^ 0xf0][503 - 197 ^ 0x131] = decodedStrings[884 - 82 ^ (1487 - 490 ^ 0xc7)];
      labels[507 - 263 ^ 0xf0][472 - 309 ^ 0xa7] = decodedStrings[0x2c6 ^ 0x1ed ^ (1167 - 266 ^ 0xa9)];
      labels[507 - 263 ^ 0xf0][0x1ca ^ 0x1cf] = decodedStrings[(334 - 159 ^ 0x69) - (545 - 62 ^ 0x15d)];
      labels[507 - 263 ^ 0xf0][0xf7 ^ 0xf1] = decodedStrings[(788 - 326 ^ 0x195) - (868 - 777)];
      labels[507 - 263 ^ 0xf0][519 - 97 ^ 0x1a1] = decodedStrings[(826 - 382 ^ 0xed) - (947 - 485 ^ 0x9f)];
      labels[507 - 263 ^ 0xf0][704 - 238 ^ 0x1da] = decodedStrings[1336 - 775 - (566 - 393 ^ 0xf9) ^ (0x96 ^ 0x14b)];

      keyBytesB = new byte[324 - 312 ^ 9][];

      keyBytesB[0x29a ^ 0x29a] = new byte[0x28e ^ 0x28c];
      keyBytesB[0x29a ^ 0x29a][501 - 225 ^ 0x114] = (byte) (0x15c ^ 0x148);
      keyBytesB[0x29a ^ 0x29a][528 - 500 ^ 0x1d] = (byte) (0x57 ^ 0x4f);

      keyBytesB[0x10c ^ 0x10d] = new byte[236 - 234];
      keyBytesB[0x10c ^ 0x10d][192 - 119 ^ 0x49] = (byte) (238 - 224 ^ 0x1a);
      keyBytesB[0x10c ^ 0x10d][970 - 969] = (byte) (0x390 ^ 0x385);

      keyBytesB[0x1e8 ^ 0x1ea] = new byte[369 - 365];
      keyBytesB[0x1e8 ^ 0x1ea][459 - 459] = (byte) (877 - 371 ^ 0x1e3);
      keyBytesB[0x1e8 ^ 0x1ea][788 - 787] = (byte) (898 - 453 ^ 0x1a3);
      keyBytesB[0x1e8 ^ 0x1ea][384 - 382] = (byte) (0x70 ^ 0x6b);
      keyBytesB[0x1e8 ^ 0x1ea][932 - 463 ^ 0x1d6] = (byte) (626 - 329 ^ 0x13e);

      keyBytesB[3 ^ 0] = new byte[500 - 393 ^ 0x69];
      keyBytesB[3 ^ 0][0x1dc ^ 0x1dc] = (byte) (251 - 232);
      keyBytesB[3 ^ 0][581 - 375 ^ 0xcf] = (byte) (448 - 356 ^ 0x48);

      keyBytesB[878 - 874] = new byte[498 - 187 ^ 0x135];
      keyBytesB[878 - 874][0xa4 ^ 0xa4] = (byte) (367 - 345);
      keyBytesB[878 - 874][983 - 982] = (byte) (0xb1 ^ 0xa2);

      // Each row gets only one or two cells set: row 0 at index 0, row 2 at indices 1 and 2, and
      // rows 1, 3 and 4 at index 1. Unset cells stay 0.
      keyBytesC = new byte[665 - 660][];

      keyBytesC[544 - 438 ^ 0x6a] = new byte[280 - 197 ^ 0x51];
      keyBytesC[544 - 438 ^ 0x6a][598 - 245 ^ 0x161] = (byte) (-41 - 25 ^ 0x41);

      keyBytesC[189 - 188] = new byte[0x1f6 ^ 0x1f4];
      keyBytesC[189 - 188][515 - 466 ^ 0x30] = (byte) (112 - 113);

      keyBytesC[0xcd ^ 0xcf] = new byte[38 - 34];
      keyBytesC[0xcd ^ 0xcf][496 - 435 ^ 0x3c] = (byte) (91 - 194 ^ 0x66);
      keyBytesC[0xcd ^ 0xcf][291 - 92 ^ 0xc5] = (byte) (0x54 ^ 0x55);

      keyBytesC[587 - 584] = new byte[0x220 ^ 0x222];
      keyBytesC[587 - 584][0x60 ^ 0x61] = (byte) (61 - 268 ^ 0xce);

      keyBytesC[535 - 531] = new byte[193 - 191];
      keyBytesC[535 - 531][0x9d ^ 0x9c] = (byte) (247 - 248);

      // A single outer plane; byteGrid[0] holds three rows of 11 bytes.
      byteGrid = new byte[272 - 21 ^ 0xfa][][];

      byteGrid[0xd7 ^ 0xd7] = new byte[225 - 222][];

      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c] = new byte[0x4a ^ 0x41];
      // Filling starts at index 1 (472 ^ 473), which leaves cell 0 at zero; the next two rows also
      // start at 1.
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][738 - 266 ^ 0x1d9] = (byte) (0x169 ^ 0x129);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][887 - 885] = (byte) (192 - 128);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][333 - 330] = (byte) (463 - 383);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][593 - 176 ^ 0x1a5] = (byte) (397 - 301 ^ 0x30);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][366 - 124 ^ 0xf7] = (byte) (596 - 500);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][88 - 16 ^ 0x4e] = (byte) (0x2f2 ^ 0x292);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][0x180 ^ 0x187] = (byte) (622 - 164 ^ 0x1ac);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][217 - 209] = (byte) (0x346 ^ 0x330);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][10 - 1] = (byte) (882 - 758);
      byteGrid[0xd7 ^ 0xd7][390 - 122 ^ 0x10c][0xfd ^ 0xf7] = (byte) (390 - 266);

      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8] = new byte[0x3c5 ^ 0x3ce];
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][484 - 133 ^ 0x15e] = (byte) (0x28a ^ 0x2ca);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][605 - 130 ^ 0x1d9] = (byte) (0x231 ^ 0x271);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][0x231 ^ 0x232] = (byte) (0x319 ^ 0x349);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][545 - 302 ^ 0xf7] = (byte) (0x382 ^ 0x3d2);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][0x116 ^ 0x113] = (byte) (0x304 ^ 0x364);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][0x381 ^ 0x387] = (byte) (308 - 16 ^ 0x144);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][0xfe ^ 0xf9] = (byte) (1069 - 967);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][461 - 453] = (byte) (722 - 275 ^ 0x1c9);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][0x38b ^ 0x382] = (byte) (741 - 285 ^ 0x1b4);
      byteGrid[0xd7 ^ 0xd7][0x2c9 ^ 0x2c8][518 - 508] = (byte) (631 - 358 ^ 0x16d);

      byteGrid[0xd7 ^ 0xd7][801 - 799] = new byte[872 - 861];
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x5e ^ 0x5f] = (byte) (0x142 ^ 0x102);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x2a4 ^ 0x2a6] = (byte) (0x146 ^ 0x106);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x96 ^ 0x95] = (byte) (0xda ^ 0x8a);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x14b ^ 0x14f] = (byte) (200 - 120);
      byteGrid[0xd7 ^ 0xd7][801 - 799][243 - 48 ^ 0xc6] = (byte) (0x336 ^ 0x356);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0xae ^ 0xa8] = (byte) (0x1e5 ^ 0x185);
      byteGrid[0xd7 ^ 0xd7][801 - 799][639 - 441 ^ 0xc1] = (byte) (287 - 35 ^ 0x9a);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x3e2 ^ 0x3ea] = (byte) (733 - 395 ^ 0x124);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x1a2 ^ 0x1ab] = (byte) (0x301 ^ 0x37d);
      byteGrid[0xd7 ^ 0xd7][801 - 799][0x34 ^ 0x3e] = (byte) (405 - 309 ^ 0x1c);

      // Five message rows; every cell is a reference into decodedStrings rather than a new string.
      messages = new String[579 - 370 ^ 0xd4][];

      messages[881 - 881] = new String[0x34a ^ 0x343];
      messages[881 - 881][142 - 25 ^ 0x75] = decodedStrings[(0x254 ^ 0x2b4) - (0x167 ^ 0x112) ^ 111 - 13];
      messages[881 - 881][0x202 ^ 0x203] = decodedStrings[(1162 - 290 ^ 0xca) - (1579 - 659)];
      messages[881 - 881][411 - 36 ^ 0x175] = decodedStrings[(863 - 165 ^ 0x16c) - (1878 - 907)];
      messages[881 - 881][182 - 179] = decodedStrings[(483 - 110 ^ 4) - (0x350 ^ 0x3c5) ^ 413 - 205];
      messages[881 - 881][755 - 303 ^ 0x1c0] = decodedStrings[(905 - 478 ^ 0x191) - (216 - 171)];
      messages[881 - 881][0x2f6 ^ 0x2f3] = decodedStrings[(755 - 346 ^ 0xbe) - (548 - 345 ^ 0x75) ^ (729 - 305 ^ 0x1cf)];
      messages[881 - 881][0x1dc ^ 0x1da] = decodedStrings[0x79 ^ 0x1b2 ^ (0x192 ^ 0x56)];
      messages[881 - 881][309 - 230 ^ 0x48] = decodedStrings[(0x10d ^ 0x195) - (310 - 174)];
      messages[881 - 881][731 - 723] = decodedStrings[1414 - 596 - (3 ^ 0x1cd) ^ 1260 - 887];

      messages[0x35a ^ 0x35b] = new String[0x40 ^ 0x49];
      messages[0x35a ^ 0x35b][94 - 94] = decodedStrings[585 - 526 ^ 133 - 83];
      messages[0x35a ^ 0x35b][783 - 443 ^ 0x155] = decodedStrings[517 - 353 ^ (0x10d ^ 0x1bb)];
      messages[0x35a ^ 0x35b][75 - 73] = decodedStrings[1344 - 960 ^ 1399 - 996];
      messages[0x35a ^ 0x35b][199 - 78 ^ 0x7a] = decodedStrings[1031 - 19 ^ 0x50 ^ (709 - 57 ^ 0x13c)];
      messages[0x35a ^ 0x35b][133 - 55 ^ 0x4a] = decodedStrings[1560 - 941 - (1033 - 722) ^ 1030 - 741];
      messages[0x35a ^ 0x35b][188 - 99 ^ 0x5c] = decodedStrings[1223 - 669 ^ 629 - 57];
      messages[0x35a ^ 0x35b][535 - 529] = decodedStrings[613 - 363 - (434 - 278 ^ 0xfd) ^ (0x336 ^ 0x3b8)];
      messages[0x35a ^ 0x35b][761 - 472 ^ 0x126] = decodedStrings[(221 - 217 ^ 0x120) - (850 - 810) ^ 310 - 82];
      messages[0x35a ^ 0x35b][669 - 661] = decodedStrings[439 - 37 ^ 0x1e4 ^ 644 - 533];

      messages[700 - 698] = new String[776 - 765];
      messages[700 - 698][577 - 220 ^ 0x165] = decodedStrings[1056 - 560 - (790 - 320)];
      messages[700 - 698][532 - 224 ^ 0x135] = decodedStrings[(331 - 220 ^ 0xfa) - (474 - 275 ^ 0x9c) ^ 130 - 97];
      messages[700 - 698][275 - 273] = decodedStrings[(282 - 23 ^ 0x1e9) - (336 - 52 ^ 0x1d2)];
      messages[700 - 698][0x102 ^ 0x101] = decodedStrings[612 - 76 ^ 606 - 89];
      messages[700 - 698][389 - 264 ^ 0x79] = decodedStrings[(606 - 252 ^ 0x51) - (817 - 463 ^ 0x1ef) ^ (458 - 347 ^ 0xd7)];
      messages[700 - 698][0x3b4 ^ 0x3b1] = decodedStrings[1242 - 476 ^ 0x169 ^ (0x1bc ^ 0x234)];
      messages[700 - 698][573 - 567] = decodedStrings[910 - 864 - (679 - 665)];
      messages[700 - 698][742 - 429 ^ 0x13e] = decodedStrings[982 - 159 ^ (0x275 ^ 0x163)];
      messages[700 - 698][497 - 489] = decodedStrings[86 - 9 ^ 0x18d ^ 934 - 452];
      messages[700 - 698][0x3d7 ^ 0x3de] = decodedStrings[0x2d7 ^ 0x107 ^ (966 - 303 ^ 0x164)];
      messages[700 - 698][0x219 ^ 0x213] = decodedStrings[1041 - 838 ^ 322 - 83];

      messages[0x2b ^ 0x28] = new String[534 - 524];
      messages[0x2b ^ 0x28][62 - 38 ^ 0x18] = decodedStrings[(349 - 332 ^ 0x1e9) - (0x1be ^ 0x6d)];
      messages[0x2b ^ 0x28][584 - 117 ^ 0x1d2] = decodedStrings[1087 - 225 - (1068 - 381 ^ 0x197)];
      messages[0x2b ^ 0x28][0x10e ^ 0x10c] = decodedStrings[1058 - 834 ^ 498 - 299];
      messages[0x2b ^ 0x28][0x19b ^ 0x198] = decodedStrings[0x145 ^ 0x113 ^ (0x10f ^ 0x171)];
      messages[0x2b ^ 0x28][449 - 63 ^ 0x186] = decodedStrings[(762 - 294 ^ 0xbe) - (804 - 363 ^ 0xf8)];
      messages[0x2b ^ 0x28][0x39 ^ 0x3c] = decodedStrings[741 - 663 - (0x11a ^ 0x13e)];
      messages[0x2b ^ 0x28][463 - 417 ^ 0x28] = decodedStrings[1371 - 685 ^ (0x139 ^ 0x3bc)];
      messages[0x2b ^ 0x28][751 - 354 ^ 0x18a] = decodedStrings[509 - 232 - (776 - 438 ^ 0x1bb)];
      messages[0x2b ^ 0x28][0xc8 ^ 0xc0] = decodedStrings[951 - 641 - (0x34b ^ 0x399) ^ (443 - 352 ^ 0x12)];
      messages[0x2b ^ 0x28][751 - 496 ^ 0xf6] = decodedStrings[(0x2fb ^ 0x13a) - (1122 - 319 ^ 0xb0)];

      messages[492 - 457 ^ 0x27] = new String[0x2a3 ^ 0x2aa];
      messages[492 - 457 ^ 0x27][0x14c ^ 0x14c] = decodedStrings[(0x10e ^ 0x9a) - (0x399 ^ 0x2fc)];
      messages[492 - 457 ^ 0x27][306 - 305] = decodedStrings[(0x355 ^ 0x125) - (569 - 113) ^ 378 - 226];
      messages[492 - 457 ^ 0x27][562 - 63 ^ 0x1f1] = decodedStrings[1182 - 358 - (0x182 ^ 0x285)];
      messages[492 - 457 ^ 0x27][404 - 40 ^ 0x16f] = decodedStrings[979 - 57 ^ 0xe ^ (0x371 ^ 0xd7)];
      messages[492 - 457 ^ 0x27][650 - 262 ^ 0x180] = decodedStrings[1364 - 446 ^ (0x2c6 ^ 0x163)];
      messages[492 - 457 ^ 0x27][586 - 210 ^ 0x17d] = decodedStrings[639 - 243 ^ 0x181 ^ (0x167 ^ 0x15e)];
      messages[492 - 457 ^ 0x27][214 - 101 ^ 0x77] = decodedStrings[1505 - 805 - (0x39b ^ 0x11c)];
      messages[492 - 457 ^ 0x27][969 - 962] = decodedStrings[699 - 465 ^ 0x1f ^ (434 - 59 ^ 0x1b4)];
      messages[492 - 457 ^ 0x27][508 - 500] = decodedStrings[734 - 334 ^ 0x163 ^ 860 - 664];

      // Five handler rows. Rows 0, 1 and 3 have nine slots, row 2 has 11 and row 4 has 10; every
      // row fills slots 0 to 3 and its last three or four slots.
      handlers = new SpriteAnimations[409 - 374 ^ 0x26][];

      handlers[0x26 ^ 0x26] = new SpriteAnimations[403 - 384 ^ 0x1a];
      // Rows 0 to 3 each start with a newly built SharedAnimation, so the four are distinct
      // objects; row 4 starts with FifthSetBaseAnimation instead.
      handlers[0x26 ^ 0x26][0x34f ^ 0x34f] = new SharedAnimation();
      handlers[0x26 ^ 0x26][276 - 252 ^ 0x19] = new FirstSetPrimaryAnimation();
      handlers[0x26 ^ 0x26][809 - 807] = new FirstSetSecondaryAnimation();
      // Each level entry, in this row and in the other rows, is built with 0.
      handlers[0x26 ^ 0x26][399 - 248 ^ 0x94] = new FirstSetLevelAnimation(453 - 453);
      // The two variant entries differ only in their argument: 4 in slot 6 and 5 in slot 7.
      handlers[0x26 ^ 0x26][279 - 267 ^ 0xa] = new FirstSetVariantAnimation(0x2b1 ^ 0x2b5);
      handlers[0x26 ^ 0x26][408 - 401] = new FirstSetVariantAnimation(461 - 216 ^ 0xf0);
      handlers[0x26 ^ 0x26][581 - 213 ^ 0x178] = new FirstSetExtraAnimation();

      handlers[579 - 465 ^ 0x73] = new SpriteAnimations[386 - 377];
      handlers[579 - 465 ^ 0x73][669 - 317 ^ 0x160] = new SharedAnimation();
      handlers[579 - 465 ^ 0x73][234 - 233] = new SecondSetPrimaryAnimation();
      handlers[579 - 465 ^ 0x73][787 - 785] = new SecondSetSecondaryAnimation();
      handlers[579 - 465 ^ 0x73][0x48 ^ 0x4b] = new SecondSetLevelAnimation(0x3e ^ 0x3e);
      // The two variant slots take false and then true (315 ^ 315 is 0, 52 ^ 53 is 1); rows 2 and
      // 3 follow the same pattern.
      handlers[579 - 465 ^ 0x73][0x16a ^ 0x16c] = new SecondSetVariantAnimation((531 - 216 ^ 0x13b) != 0);
      handlers[579 - 465 ^ 0x73][0x43 ^ 0x44] = new SecondSetVariantAnimation((134 - 82 ^ 0x35) != 0);
      handlers[579 - 465 ^ 0x73][816 - 808] = new SecondSetExtraAnimation();

      handlers[0xd ^ 0xf] = new SpriteAnimations[0x374 ^ 0x37f];
      handlers[0xd ^ 0xf][407 - 300 ^ 0x6b] = new SharedAnimation();
      handlers[0xd ^ 0xf][935 - 934] = new ThirdSetPrimaryAnimation();
      handlers[0xd ^ 0xf][0x2d0 ^ 0x2d2] = new ThirdSetSecondaryAnimation();
      handlers[0xd ^ 0xf][0x1ba ^ 0x1b9] = new ThirdSetLevelAnimation(356 - 356);
      // In row 2 the variants sit in slots 8 and 9 and the extra entry in slot 10, which is why
      // this row needs 11 slots.
      handlers[0xd ^ 0xf][511 - 275 ^ 0xe4] = new ThirdSetVariantAnimation((0x75 ^ 0x75) != 0);
      handlers[0xd ^ 0xf][630 - 396 ^ 0xe3] = new ThirdSetVariantAnimation((0x25 ^ 0x24) != 0);
      handlers[0xd ^ 0xf][0x32d ^ 0x327] = new ThirdSetExtraAnimation(476 - 330 ^ 0x92);

      handlers[636 - 346 ^ 0x121] = new SpriteAnimations[0x161 ^ 0x168];
      handlers[636 - 346 ^ 0x121][0x170 ^ 0x170] = new SharedAnimation();
      handlers[636 - 346 ^ 0x121][182 - 181] = new FourthSetPrimaryAnimation();
      handlers[636 - 346 ^ 0x121][111 - 109] = new FourthSetSecondaryAnimation();
      handlers[636 - 346 ^ 0x121][0x1e4 ^ 0x1e7] = new FourthSetLevelAnimation(509 - 169 ^ 0x154);
      handlers[636 - 346 ^ 0x121][0x385 ^ 0x383] = new FourthSetVariantAnimation(465 - 465 != 0);
      handlers[636 - 346 ^ 0x121][0x30a ^ 0x30d] = new FourthSetVariantAnimation((418 - 130 ^ 0x121) != 0);
      handlers[636 - 346 ^ 0x121][425 - 353 ^ 0x40] = new FourthSetExtraAnimation(405 - 206 ^ 0xc7);

      handlers[0x33d ^ 0x339] = new SpriteAnimations[0x1b6 ^ 0x1bc];
      handlers[0x33d ^ 0x339][911 - 911] = new FifthSetBaseAnimation();
      handlers[0x33d ^ 0x339][0x318 ^ 0x319] = new FifthSetPrimaryAnimation();
      handlers[0x33d ^ 0x339][0x3cc ^ 0x3ce] = new FifthSetSecondaryAnimation();
      handlers[0x33d ^ 0x339][0x263 ^ 0x260] = new FifthSetLevelAnimation(936 - 936);
      // Row 4 variants take a byte, a boolean and a byte: slot 6 gets 4, false, 2; slot 7 gets 5,
      // true, 2; slot 9 gets 4, false, 5. The extra entry in slot 8 sits between them.
      handlers[0x33d ^ 0x339][743 - 470 ^ 0x117] = new FifthSetVariantAnimation((byte) (195 - 51 ^ 0x94), (706 - 403 ^ 0x12f) != 0,
              (byte) (745 - 743));
      handlers[0x33d ^ 0x339][455 - 39 ^ 0x1a7] = new FifthSetVariantAnimation((byte) (0x210 ^ 0x215), 259 - 258 != 0, (byte) (197 - 195));
      handlers[0x33d ^ 0x339][455 - 5 ^ 0x1ca] = new FifthSetExtraAnimation(800 - 310 ^ 0x1ea);
      handlers[0x33d ^ 0x339][0x35e ^ 0x357] = new FifthSetVariantAnimation((byte) (394 - 376 ^ 0x16), (0x261 ^ 0x261) != 0,
              (byte) (0x30d ^ 0x308));
   }

   /**
    * Maps 1 through 5 to themselves (for example, 225 - 30 ^ 0xc6 is 195 ^ 198, which is 5) and
    * maps any other code, including 0 and negatives, to 0.
    */
   private static int selectCode(int code) {
      switch (code) {
         case 1:  return 0x56 ^ 0x57;
         case 2:  return 571 - 569;
         case 3:  return 0xe4 ^ 0xe7;
         case 4:  return 126 - 122;
         case 5:  return 225 - 30 ^ 0xc6;
         default: return 378 - 135 ^ 0xf3;
      }
   }

   // XORs the packed text with a rotating key, then splits it into length-prefixed entries.
   private static void decodeStrings(String encoded, int xorKey, String[] target, int startIndex) {
      // Works on a private char copy of encoded, so the caller's string is left unchanged.
      char[] chars = encoded.toCharArray();
      for (int idx = 0x369 ^ 0x369; idx < chars.length; idx++) {
         int key;
         // The position key cycles with period 7 (96 ^ 103), so positions 0 and 7 share a key;
         // each char is XORed with the caller's xorKey combined with that position key.
         switch (idx % (172 - 76 ^ 0x67)) {
            case 0:  key = 7697 - 629;   break;
            case 1:  key = 15323 - 251;  break;
            case 2:  key = 24898 - 401;  break;
            case 3:  key = 25045 - 61 ^ 0x1b9; break;
            case 4:  key = 22596 - 50;   break;
            case 5:  key = 15059 - 841;  break;
            default: key = 0x3b9 ^ 0xa591; break;
         }
         // The compound XOR narrows the int result back to char, keeping only the low 16 bits.
         // Because XOR is its own inverse, applying the same two keys again would restore the
         // packed form.
         chars[idx] ^= xorKey ^ key;
      }
      int pos = 320 - 320;
      int out = startIndex;
      // Each entry is a length char followed by that many chars. A length that runs past the end
      // makes the String constructor throw, and target must have a slot for every entry from
      // startIndex onward, or the store throws.
      while (pos < chars.length) {
         char count = chars[pos++];
         // intern returns the pooled canonical copy, so equal entries share one String instance.
         target[out++] = new String(chars, pos, count).intern();
         pos += count;
      }
   }

   /**
    * Does nothing; a call leaves every table as it is.
    */
   public static void clears() {}

}
