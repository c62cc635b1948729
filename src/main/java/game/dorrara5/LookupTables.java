/*
 * Holds static lookup tables of strings, bytes and animation handler objects, built once when the
 * class initializes, and offers accessors over them. The static initializer registers the class
 * with Static and then calls cinitclone. cinitclone decodes a packed string pool into strings,
 * copies pool entries into the five-row names and labels tables, fills small byte tables, and
 * creates one handler instance per filled slot of a five-row handler grid. The short and int
 * accessors read plane 0 of their arrays and return zero for a negative slot instead of indexing.
 * Each handler is created once, so getHandler returns the same shared object on every call with
 * the same indices.
 */
package game.dorrara5;

import f.Static;

import java.util.Hashtable;

public final class LookupTables extends Hashtable {
   /**
    * Five rows of pool strings filled by cinitclone; rows have 9, 9, 11, 9 and 9 entries, so the
    * valid column range depends on the row.
    */
   public static String[][] names;
   /**
    * Read by byteAt as row index, then slot.
    */
   public static byte[][] byteRows;
   /**
    * Five byte rows written in full by cinitclone: two bytes each, except four in row 2.
    */
   public static byte[][] byteValues;
   /**
    * Five rows of two or four bytes in which cinitclone writes only some slots; the others keep
    * the default zero.
    */
   public static byte[][] byteTableD;
   /**
    * One row per targetId; containsExcluded and checkExcluded scan a row linearly for an equal
    * value.
    */
   public static byte[][] excludedIds;
   /**
    * One plane of three eleven-byte rows; cinitclone writes each row from slot 1 on, so slot 0 of
    * every row stays zero.
    */
   private static byte[][][] byteCube;
   /**
    * Read by shortAt, which uses plane 0 only.
    */
   public static short[][][] shortCube;
   public static short[][] shortRows;
   /**
    * Read by longAt, which uses plane 0 only and widens each int to long.
    */
   public static int[][][] intCube;
   /**
    * Read by scaledShortAt, which uses plane 0 only and divides each value before returning it.
    */
   public static short[][][] shortCubeI;
   public static short[][] shortRowsJ;
   /**
    * Five rows of pool strings with 9, 9, 11, 10 and 9 entries, built the same way as names.
    */
   public static String[][] labels;
   /**
    * Grid of shared handler instances indexed as row then type; getHandler takes its two arguments
    * in the opposite order.
    */
   private static AnimationBase[][] handlers;
   /**
    * Decoded string pool; cinitclone copies entries out of it by index, so it must be filled
    * before any names or labels row is built.
    */
   private static String[] strings;

   /**
    * Returns the short at plane 0, row index, column slot, widened to int. A negative slot
    * short-circuits to 0 and never indexes with a negative value, but a slot at or past the row
    * length still throws ArrayIndexOutOfBoundsException.
    */
   public static int shortAt(int index, int slot) {
      if (slot >= 0) {
         return shortCube[0x399 ^ 0x399][index][slot];
      } else {
         return 0x143 ^ 0x143;
      }
   }

   /**
    * Uses the same negative-slot guard as shortAt but reads shortCubeI and divides by 3 with int
    * division, which truncates toward zero: a stored 10 yields 3 and a stored -7 yields -2.
    */
   public static int scaledShortAt(int index, int slot) {
      if (slot >= 0) {
         return shortCubeI[453 - 430 ^ 0x17][index][slot] / (538 - 396 ^ 0x8d);
      } else {
         return 663 - 663;
      }
   }

   /**
    * Only the slot is guarded: a negative byte index still reaches the array and throws
    * ArrayIndexOutOfBoundsException.
    */
   public static long longAt(byte index, int slot) {
      if (slot >= 0) {
         return intCube[886 - 886][index][slot];
      } else {
         return 0L;
      }
   }

   /**
    * Ignores index and always returns the same constant, 350.
    */
   public static int lookupFlag(byte index) {
      return 362 - 303 ^ 0x165;
   }

   /**
    * The stored byte is sign-extended to short, so a stored -1 comes back as -1 and not as 255; a
    * negative slot returns 0 without indexing.
    */
   public static short byteAt(int index, int slot) {
      if (slot >= 0) {
         return (short)byteRows[index][slot];
      } else {
         return (short)(747 - 747);
      }
   }

   /**
    * Builds a new MovementListener on every call, always passing true, so callers never share an
    * instance through this method.
    */
   public static MovementListener createBuffer() {
      return new MovementListener(343 - 342 != 0);
   }

   /**
    * Returns true on the first entry of row targetId equal to value. With no match, it returns the
    * element of MainMenuAction2.flags at MainMenuAction2.counter rather than false. Bytes widen to
    * the range -128 to 127 before the comparison, so a value such as 200 can never match.
    */
   public static boolean containsExcluded(int targetId, int value) {
      for (int i = 287 - 187 ^ 0x64; i < excludedIds[targetId].length; i++) {
         if (value == excludedIds[targetId][i]) {
            return (300 - 283 ^ 0x10) != 0;
         }
      }

      return MainMenuAction2.flags[MainMenuAction2.counter];
   }

   /**
    * Returns 2500 when value appears in row targetId of excludedIds and 1984 otherwise. The scan
    * runs only when Actor2.saveData[value] is non-negative, so a negative entry yields 1984
    * without looking. value also indexes saveData, so it must be in range for that array.
    */
   public static int checkExcluded(int targetId, int value) {
      int indexFlag = value;
      if (Actor2.saveData[value] >= 0) {
         for (int i = 0x38a ^ 0x38a; i < excludedIds[targetId].length; i++) {
            if (indexFlag == excludedIds[targetId][i]) {
               return 2619 - 480 ^ 0x19f;
            }
         }
      }

      return 0x263 ^ 0x5a3;
   }

   /**
    * The row comes from indexFlag and the column from typeIndex. Slots that cinitclone leaves
    * unset hold null, for example columns 4 and 5 of row 0.
    */
   public static AnimationBase getHandler(int typeIndex, int indexFlag) {
      return handlers[indexFlag][typeIndex];
   }

   // Decodes the string pool and fills the name, byte, label and handler tables.
   public static void cinitclone() {
      strings = new String[(912 - 37 ^ 0x1bd) - (551 - 258) ^ (0x229 ^ 0x3a0)];
      // Decoding must run first because every names and labels entry below is copied out of
      // strings by index.
      decodeStrings("",
         (0x1ad ^ 0xfeaa) - (900 - 118 ^ 0x117), strings, (0x2c6 ^ 0x291) - (1072 - 985));
      int scratch = (0x1ef ^ 0x1bf6) << 103 - 87 | 8691 - 16 ^ 0x159;
      new LookupTables();
      // Each row is filled in a local array and stored into the local table; the table reaches its
      // static field only after all five rows are in place.
      String[][] nameTable = new String[38 - 33][];
      String[] nameRow0 = new String[0x87 ^ 0x8e];
      nameRow0[0x46 ^ 0x46] = strings[(0x238 ^ 0xad) - (0x14d ^ 0x3d8)];
      nameRow0[815 - 814] = strings[775 - 62 - (0xd1 ^ 0x218)];
      nameRow0[536 - 337 ^ 0xc5] = strings[(0x267 ^ 0x49) - (897 - 30 ^ 0x14d)];
      nameRow0[677 - 476 ^ 0xca] = strings[(581 - 242 ^ 0x3e) - (0x33 ^ 0xa5) ^ (0x1ec ^ 0x13b)];
      nameRow0[417 - 175 ^ 0xf6] = strings[(0x27d ^ 0x26) - (0x1af ^ 0x14) ^ (909 - 480 ^ 0x10c)];
      nameRow0[0x20f ^ 0x20a] = strings[911 - 400 ^ 0x1e2 ^ (360 - 190 ^ 0xb7)];
      nameRow0[382 - 376] = strings[(0x33e ^ 0x23e) - (1212 - 956)];
      nameRow0[402 - 279 ^ 0x7c] = strings[1145 - 439 - (742 - 473) ^ (0x208 ^ 0x3bd)];
      nameRow0[968 - 960] = strings[(0xf2 ^ 0x2aa) - (0x37d ^ 0x125)];
      nameTable[888 - 888] = nameRow0;
      String[] nameRow1 = new String[0x251 ^ 0x258];
      nameRow1[0xdd ^ 0xdd] = strings[(998 - 57 ^ 0xdd) - (1295 - 415)];
      nameRow1[0x6a ^ 0x6b] = strings[553 - 333 ^ 0xc ^ (978 - 477 ^ 0x125)];
      nameRow1[351 - 349] = strings[(824 - 139 ^ 0x1bb) - (1188 - 786) ^ (510 - 42 ^ 0x50)];
      nameRow1[580 - 228 ^ 0x163] = strings[(923 - 282 ^ 0x74) - (1118 - 652) ^ (0x21f ^ 0x33c)];
      nameRow1[0x347 ^ 0x343] = strings[0x2f9 ^ 0x301 ^ (0x3b0 ^ 0x249)];
      nameRow1[989 - 984] = strings[(0xcf ^ 0x3f2) - (903 - 76)];
      nameRow1[261 - 255] = strings[(1046 - 321 ^ 0x2f) - (0x25f ^ 0x370) ^ 686 - 227];
      nameRow1[0xbf ^ 0xb8] = strings[(1167 - 360 ^ 0x1c5) - (0x103 ^ 0xce) ^ (701 - 250 ^ 0xd6)];
      nameRow1[544 - 465 ^ 0x47] = strings[463 - 31 ^ (0x2d0 ^ 0x360)];
      nameTable[531 - 219 ^ 0x139] = nameRow1;
      int rowIndex = 466 - 345 ^ 0x7b;
      String[] nameRow2 = new String[802 - 791];
      nameRow2[0x12 ^ 0x12] = strings[260 - 97 ^ 170 - 7];
      nameRow2[0x280 ^ 0x281] = strings[1381 - 391 ^ 0x52 ^ 1645 - 737];
      nameRow2[203 - 201] = strings[(0x34b ^ 0x122) - (0x11a ^ 0x373)];
      nameRow2[736 - 297 ^ 0x1b4] = strings[(1292 - 269 ^ 0xcf) - (0x1b6 ^ 0x286)];
      nameRow2[716 - 229 ^ 0x1e3] = strings[0x2c0 ^ 0x96 ^ (0x2ca ^ 0x9f)];
      nameRow2[0x21b ^ 0x21e] = strings[1170 - 579 ^ (0x3a2 ^ 0x1e9)];
      nameRow2[0x120 ^ 0x126] = strings[863 - 25 ^ (0x41 ^ 0x302)];
      nameRow2[919 - 912] = strings[(680 - 291 ^ 0x17c) - (944 - 701)];
      nameRow2[0x383 ^ 0x38b] = strings[(0x1ee ^ 0x181) - (809 - 313 ^ 0x19f)];
      nameRow2[718 - 231 ^ 0x1ee] = strings[(0x19f ^ 0x3ca) - (677 - 263) ^ (0x1ed ^ 0x15a)];
      nameRow2[0x1b4 ^ 0x1be] = strings[748 - 14 ^ 0x6d ^ (0x397 ^ 0x124)];
      nameTable[rowIndex] = nameRow2;
      String[] nameRow3 = new String[69 - 55 ^ 7];
      nameRow3[628 - 135 ^ 0x1ed] = strings[709 - 702 - (731 - 260 ^ 0x1d0)];
      nameRow3[207 - 95 ^ 0x71] = strings[(753 - 497 ^ 0x2f) - (814 - 745) ^ (0x385 ^ 0x36f)];
      nameRow3[0x23 ^ 0x21] = strings[1952 - 958 - (0x102 ^ 0x2e0)];
      nameRow3[0x126 ^ 0x125] = strings[(639 - 371 ^ 0x48) - (503 - 368 ^ 0x1c3)];
      nameRow3[224 - 220] = strings[382 - 158 ^ (0x373 ^ 0x394)];
      nameRow3[0x165 ^ 0x160] = strings[0x8e ^ 0x59 ^ (0x370 ^ 0x3a6)];
      nameRow3[53 - 47] = strings[(0x31d ^ 0x385) - (506 - 354)];
      nameRow3[559 - 173 ^ 0x185] = strings[(528 - 165 ^ 0xe2) - (0x39b ^ 0x2f3) ^ 962 - 929];
      nameRow3[0x289 ^ 0x281] = strings[(1159 - 436 ^ 0x113) - (0x1c4 ^ 0x204)];
      nameTable[0x19c ^ 0x19f] = nameRow3;
      String[] nameRow4 = new String[690 - 476 ^ 0xdf];
      nameRow4[0x9d ^ 0x9d] = strings[(0x222 ^ 0x2cd) - (0x394 ^ 0x3dc) ^ (451 - 407 ^ 0x8b)];
      nameRow4[0x31a ^ 0x31b] = strings[922 - 730 ^ (478 - 248 ^ 0x26)];
      nameRow4[242 - 240] = strings[(0x295 ^ 0x32d) - (27 - 2 ^ 0x165) ^ (0x24a ^ 0x276)];
      nameRow4[503 - 197 ^ 0x131] = strings[884 - 82 ^ (1487 - 490 ^ 0xc7)];
      nameRow4[472 - 309 ^ 0xa7] = strings[0x2c6 ^ 0x1ed ^ (1167 - 266 ^ 0xa9)];
      nameRow4[0x1ca ^ 0x1cf] = strings[(334 - 159 ^ 0x69) - (545 - 62 ^ 0x15d)];
      nameRow4[0xf7 ^ 0xf1] = strings[(788 - 326 ^ 0x195) - (868 - 777)];
      nameRow4[519 - 97 ^ 0x1a1] = strings[(826 - 382 ^ 0xed) - (947 - 485 ^ 0x9f)];
      nameRow4[704 - 238 ^ 0x1da] = strings[1336 - 775 - (566 - 393 ^ 0xf9) ^ (0x96 ^ 0x14b)];
      nameTable[507 - 263 ^ 0xf0] = nameRow4;
      // names becomes visible only here, after all five rows are stored.
      names = nameTable;
      byte[][] valueTable = new byte[324 - 312 ^ 9][];
      byte[] valueRow0 = new byte[0x28e ^ 0x28c];
      valueRow0[501 - 225 ^ 0x114] = (byte)(0x15c ^ 0x148);
      valueRow0[528 - 500 ^ 0x1d] = (byte)(0x57 ^ 0x4f);
      valueTable[0x29a ^ 0x29a] = valueRow0;
      byte[] valueRow1 = new byte[236 - 234];
      valueRow1[192 - 119 ^ 0x49] = (byte)(238 - 224 ^ 0x1a);
      valueRow1[970 - 969] = (byte)(0x390 ^ 0x385);
      valueTable[0x10c ^ 0x10d] = valueRow1;
      byte[] valueRow2 = new byte[369 - 365];
      valueRow2[459 - 459] = (byte)(877 - 371 ^ 0x1e3);
      valueRow2[788 - 787] = (byte)(898 - 453 ^ 0x1a3);
      valueRow2[384 - 382] = (byte)(0x70 ^ 0x6b);
      valueRow2[932 - 463 ^ 0x1d6] = (byte)(626 - 329 ^ 0x13e);
      valueTable[0x1e8 ^ 0x1ea] = valueRow2;
      byte[] valueRow3 = new byte[500 - 393 ^ 0x69];
      valueRow3[0x1dc ^ 0x1dc] = (byte)(251 - 232);
      valueRow3[581 - 375 ^ 0xcf] = (byte)(448 - 356 ^ 0x48);
      valueTable[3 ^ 0] = valueRow3;
      byte[] valueRow4 = new byte[498 - 187 ^ 0x135];
      valueRow4[0xa4 ^ 0xa4] = (byte)(367 - 345);
      valueRow4[983 - 982] = (byte)(0xb1 ^ 0xa2);
      valueTable[878 - 874] = valueRow4;
      byteValues = valueTable;
      // Only one or two slots per row are written; for example, row 2 sets slots 1 and 2 and
      // leaves slots 0 and 3 at zero.
      byte[][] tableD = new byte[665 - 660][];
      byte[] rowD0 = new byte[280 - 197 ^ 0x51];
      rowD0[598 - 245 ^ 0x161] = (byte)(-41 - 25 ^ 0x41);
      tableD[544 - 438 ^ 0x6a] = rowD0;
      byte[] rowD1 = new byte[0x1f6 ^ 0x1f4];
      rowD1[515 - 466 ^ 0x30] = (byte)(112 - 113);
      tableD[189 - 188] = rowD1;
      byte[] rowD2 = new byte[38 - 34];
      rowD2[496 - 435 ^ 0x3c] = (byte)(91 - 194 ^ 0x66);
      rowD2[291 - 92 ^ 0xc5] = (byte)(0x54 ^ 0x55);
      tableD[0xcd ^ 0xcf] = rowD2;
      byte[] rowD3 = new byte[0x220 ^ 0x222];
      rowD3[0x60 ^ 0x61] = (byte)(61 - 268 ^ 0xce);
      tableD[587 - 584] = rowD3;
      byte[] rowD4 = new byte[193 - 191];
      rowD4[0x9d ^ 0x9c] = (byte)(247 - 248);
      tableD[535 - 531] = rowD4;
      byteTableD = tableD;
      // The cube has a single plane, which is also the only plane the accessors' style of plane-0
      // lookup would reach.
      byte[][][] cube = new byte[272 - 21 ^ 0xfa][][];
      byte[][] cubePlane = new byte[225 - 222][];
      byte[] cubeRow0 = new byte[0x4a ^ 0x41];
      cubeRow0[738 - 266 ^ 0x1d9] = (byte)(0x169 ^ 0x129);
      cubeRow0[887 - 885] = (byte)(192 - 128);
      cubeRow0[333 - 330] = (byte)(463 - 383);
      cubeRow0[593 - 176 ^ 0x1a5] = (byte)(397 - 301 ^ 0x30);
      cubeRow0[366 - 124 ^ 0xf7] = (byte)(596 - 500);
      cubeRow0[88 - 16 ^ 0x4e] = (byte)(0x2f2 ^ 0x292);
      cubeRow0[0x180 ^ 0x187] = (byte)(622 - 164 ^ 0x1ac);
      cubeRow0[217 - 209] = (byte)(0x346 ^ 0x330);
      cubeRow0[10 - 1] = (byte)(882 - 758);
      cubeRow0[0xfd ^ 0xf7] = (byte)(390 - 266);
      cubePlane[390 - 122 ^ 0x10c] = cubeRow0;
      byte[] cubeRow1 = new byte[0x3c5 ^ 0x3ce];
      cubeRow1[484 - 133 ^ 0x15e] = (byte)(0x28a ^ 0x2ca);
      cubeRow1[605 - 130 ^ 0x1d9] = (byte)(0x231 ^ 0x271);
      cubeRow1[0x231 ^ 0x232] = (byte)(0x319 ^ 0x349);
      cubeRow1[545 - 302 ^ 0xf7] = (byte)(0x382 ^ 0x3d2);
      cubeRow1[0x116 ^ 0x113] = (byte)(0x304 ^ 0x364);
      cubeRow1[0x381 ^ 0x387] = (byte)(308 - 16 ^ 0x144);
      cubeRow1[0xfe ^ 0xf9] = (byte)(1069 - 967);
      cubeRow1[461 - 453] = (byte)(722 - 275 ^ 0x1c9);
      cubeRow1[0x38b ^ 0x382] = (byte)(741 - 285 ^ 0x1b4);
      cubeRow1[518 - 508] = (byte)(631 - 358 ^ 0x16d);
      cubePlane[0x2c9 ^ 0x2c8] = cubeRow1;
      byte[] cubeRow2 = new byte[872 - 861];
      cubeRow2[0x5e ^ 0x5f] = (byte)(0x142 ^ 0x102);
      cubeRow2[0x2a4 ^ 0x2a6] = (byte)(0x146 ^ 0x106);
      cubeRow2[0x96 ^ 0x95] = (byte)(0xda ^ 0x8a);
      cubeRow2[0x14b ^ 0x14f] = (byte)(200 - 120);
      cubeRow2[243 - 48 ^ 0xc6] = (byte)(0x336 ^ 0x356);
      cubeRow2[0xae ^ 0xa8] = (byte)(0x1e5 ^ 0x185);
      cubeRow2[639 - 441 ^ 0xc1] = (byte)(287 - 35 ^ 0x9a);
      cubeRow2[0x3e2 ^ 0x3ea] = (byte)(733 - 395 ^ 0x124);
      cubeRow2[0x1a2 ^ 0x1ab] = (byte)(0x301 ^ 0x37d);
      cubeRow2[0x34 ^ 0x3e] = (byte)(405 - 309 ^ 0x1c);
      cubePlane[801 - 799] = cubeRow2;
      cube[0xd7 ^ 0xd7] = cubePlane;
      byteCube = cube;
      // Same pattern as names: five rows of pool entries copied by index, published to labels only
      // at the end.
      String[][] labelTable = new String[579 - 370 ^ 0xd4][];
      String[] labelRow0 = new String[0x34a ^ 0x343];
      labelRow0[142 - 25 ^ 0x75] = strings[(0x254 ^ 0x2b4) - (0x167 ^ 0x112) ^ 111 - 13];
      labelRow0[0x202 ^ 0x203] = strings[(1162 - 290 ^ 0xca) - (1579 - 659)];
      labelRow0[411 - 36 ^ 0x175] = strings[(863 - 165 ^ 0x16c) - (1878 - 907)];
      labelRow0[182 - 179] = strings[(483 - 110 ^ 4) - (0x350 ^ 0x3c5) ^ 413 - 205];
      labelRow0[755 - 303 ^ 0x1c0] = strings[(905 - 478 ^ 0x191) - (216 - 171)];
      labelRow0[0x2f6 ^ 0x2f3] = strings[(755 - 346 ^ 0xbe) - (548 - 345 ^ 0x75) ^ (729 - 305 ^ 0x1cf)];
      labelRow0[0x1dc ^ 0x1da] = strings[0x79 ^ 0x1b2 ^ (0x192 ^ 0x56)];
      labelRow0[309 - 230 ^ 0x48] = strings[(0x10d ^ 0x195) - (310 - 174)];
      labelRow0[731 - 723] = strings[1414 - 596 - (3 ^ 0x1cd) ^ 1260 - 887];
      labelTable[881 - 881] = labelRow0;
      String[] labelRow1 = new String[0x40 ^ 0x49];
      labelRow1[94 - 94] = strings[585 - 526 ^ 133 - 83];
      labelRow1[783 - 443 ^ 0x155] = strings[517 - 353 ^ (0x10d ^ 0x1bb)];
      labelRow1[75 - 73] = strings[1344 - 960 ^ 1399 - 996];
      labelRow1[199 - 78 ^ 0x7a] = strings[1031 - 19 ^ 0x50 ^ (709 - 57 ^ 0x13c)];
      labelRow1[133 - 55 ^ 0x4a] = strings[1560 - 941 - (1033 - 722) ^ 1030 - 741];
      labelRow1[188 - 99 ^ 0x5c] = strings[1223 - 669 ^ 629 - 57];
      labelRow1[535 - 529] = strings[613 - 363 - (434 - 278 ^ 0xfd) ^ (0x336 ^ 0x3b8)];
      labelRow1[761 - 472 ^ 0x126] = strings[(221 - 217 ^ 0x120) - (850 - 810) ^ 310 - 82];
      labelRow1[669 - 661] = strings[439 - 37 ^ 0x1e4 ^ 644 - 533];
      labelTable[0x35a ^ 0x35b] = labelRow1;
      int labelRowIndex = 700 - 698;
      String[] labelRow2 = new String[776 - 765];
      labelRow2[577 - 220 ^ 0x165] = strings[1056 - 560 - (790 - 320)];
      labelRow2[532 - 224 ^ 0x135] = strings[(331 - 220 ^ 0xfa) - (474 - 275 ^ 0x9c) ^ 130 - 97];
      labelRow2[275 - 273] = strings[(282 - 23 ^ 0x1e9) - (336 - 52 ^ 0x1d2)];
      labelRow2[0x102 ^ 0x101] = strings[612 - 76 ^ 606 - 89];
      labelRow2[389 - 264 ^ 0x79] = strings[(606 - 252 ^ 0x51) - (817 - 463 ^ 0x1ef) ^ (458 - 347 ^ 0xd7)];
      labelRow2[0x3b4 ^ 0x3b1] = strings[1242 - 476 ^ 0x169 ^ (0x1bc ^ 0x234)];
      labelRow2[573 - 567] = strings[910 - 864 - (679 - 665)];
      labelRow2[742 - 429 ^ 0x13e] = strings[982 - 159 ^ (0x275 ^ 0x163)];
      labelRow2[497 - 489] = strings[86 - 9 ^ 0x18d ^ 934 - 452];
      labelRow2[0x3d7 ^ 0x3de] = strings[0x2d7 ^ 0x107 ^ (966 - 303 ^ 0x164)];
      labelRow2[0x219 ^ 0x213] = strings[1041 - 838 ^ 322 - 83];
      labelTable[labelRowIndex] = labelRow2;
      String[] labelRow3 = new String[534 - 524];
      labelRow3[62 - 38 ^ 0x18] = strings[(349 - 332 ^ 0x1e9) - (0x1be ^ 0x6d)];
      labelRow3[584 - 117 ^ 0x1d2] = strings[1087 - 225 - (1068 - 381 ^ 0x197)];
      labelRow3[0x10e ^ 0x10c] = strings[1058 - 834 ^ 498 - 299];
      labelRow3[0x19b ^ 0x198] = strings[0x145 ^ 0x113 ^ (0x10f ^ 0x171)];
      labelRow3[449 - 63 ^ 0x186] = strings[(762 - 294 ^ 0xbe) - (804 - 363 ^ 0xf8)];
      labelRow3[0x39 ^ 0x3c] = strings[741 - 663 - (0x11a ^ 0x13e)];
      labelRow3[463 - 417 ^ 0x28] = strings[1371 - 685 ^ (0x139 ^ 0x3bc)];
      labelRow3[751 - 354 ^ 0x18a] = strings[509 - 232 - (776 - 438 ^ 0x1bb)];
      labelRow3[0xc8 ^ 0xc0] = strings[951 - 641 - (0x34b ^ 0x399) ^ (443 - 352 ^ 0x12)];
      labelRow3[751 - 496 ^ 0xf6] = strings[(0x2fb ^ 0x13a) - (1122 - 319 ^ 0xb0)];
      labelTable[0x2b ^ 0x28] = labelRow3;
      String[] labelRow4 = new String[0x2a3 ^ 0x2aa];
      labelRow4[0x14c ^ 0x14c] = strings[(0x10e ^ 0x9a) - (0x399 ^ 0x2fc)];
      labelRow4[306 - 305] = strings[(0x355 ^ 0x125) - (569 - 113) ^ 378 - 226];
      labelRow4[562 - 63 ^ 0x1f1] = strings[1182 - 358 - (0x182 ^ 0x285)];
      labelRow4[404 - 40 ^ 0x16f] = strings[979 - 57 ^ 0xe ^ (0x371 ^ 0xd7)];
      labelRow4[650 - 262 ^ 0x180] = strings[1364 - 446 ^ (0x2c6 ^ 0x163)];
      labelRow4[586 - 210 ^ 0x17d] = strings[639 - 243 ^ 0x181 ^ (0x167 ^ 0x15e)];
      labelRow4[214 - 101 ^ 0x77] = strings[1505 - 805 - (0x39b ^ 0x11c)];
      labelRow4[969 - 962] = strings[699 - 465 ^ 0x1f ^ (434 - 59 ^ 0x1b4)];
      labelRow4[508 - 500] = strings[734 - 334 ^ 0x163 ^ 860 - 664];
      labelTable[492 - 457 ^ 0x27] = labelRow4;
      labels = labelTable;
      // Every filled slot gets its own new instance. Row 2 leaves columns 4 to 7 null, and the
      // other rows leave columns 4 and 5 null.
      AnimationBase[][] handlerTable = new AnimationBase[409 - 374 ^ 0x26][];
      AnimationBase[] handlerRow0 = new AnimationBase[403 - 384 ^ 0x1a];
      // Column 0 holds an EntityUpdater in rows 0 to 3 and a UnitStateUpdater in row 4.
      handlerRow0[0x34f ^ 0x34f] = new EntityUpdater();
      handlerRow0[276 - 252 ^ 0x19] = new MessageTrigger();
      handlerRow0[809 - 807] = new ExplosionUpdater();
      handlerRow0[399 - 248 ^ 0x94] = new EffectSprite(453 - 453);
      // In each row, columns 6 and 7 hold two instances of one class built with different
      // constructor arguments, here 4 and 5.
      handlerRow0[279 - 267 ^ 0xa] = new PathSelector(0x2b1 ^ 0x2b5);
      handlerRow0[408 - 401] = new PathSelector(461 - 216 ^ 0xf0);
      handlerRow0[581 - 213 ^ 0x178] = new WaypointFollower();
      handlerTable[0x26 ^ 0x26] = handlerRow0;
      AnimationBase[] handlerRow1 = new AnimationBase[386 - 377];
      handlerRow1[669 - 317 ^ 0x160] = new EntityUpdater();
      handlerRow1[234 - 233] = new ActorStateUpdater();
      handlerRow1[787 - 785] = new SpriteRenderer();
      handlerRow1[0x48 ^ 0x4b] = new FrameEntity(0x3e ^ 0x3e);
      // These two differ only in the boolean flag: false in column 6 and true in column 7, the
      // same split as the ChaseBehavior and ItemSelectionPainter pairs below.
      handlerRow1[0x16a ^ 0x16c] = new LaunchAnimation((531 - 216 ^ 0x13b) != 0);
      handlerRow1[0x43 ^ 0x44] = new LaunchAnimation((134 - 82 ^ 0x35) != 0);
      handlerRow1[816 - 808] = new ItemDropper();
      handlerTable[579 - 465 ^ 0x73] = handlerRow1;
      AnimationBase[] handlerRow2 = new AnimationBase[0x374 ^ 0x37f];
      handlerRow2[407 - 300 ^ 0x6b] = new EntityUpdater();
      handlerRow2[935 - 934] = new FrameAnimator2();
      handlerRow2[0x2d0 ^ 0x2d2] = new ObjectRenderer();
      handlerRow2[0x1ba ^ 0x1b9] = new FrameAnimator(356 - 356);
      handlerRow2[511 - 275 ^ 0xe4] = new ChaseBehavior((0x75 ^ 0x75) != 0);
      handlerRow2[630 - 396 ^ 0xe3] = new ChaseBehavior((0x25 ^ 0x24) != 0);
      handlerRow2[0x32d ^ 0x327] = new ItemSpawner(476 - 330 ^ 0x92);
      handlerTable[0xd ^ 0xf] = handlerRow2;
      AnimationBase[] handlerRow3 = new AnimationBase[0x161 ^ 0x168];
      handlerRow3[0x170 ^ 0x170] = new EntityUpdater();
      handlerRow3[182 - 181] = new StatusEffectHandler();
      handlerRow3[111 - 109] = new IdleTickUpdater();
      handlerRow3[0x1e4 ^ 0x1e7] = new FrameStepper(509 - 169 ^ 0x154);
      handlerRow3[0x385 ^ 0x383] = new ItemSelectionPainter(465 - 465 != 0);
      handlerRow3[0x30a ^ 0x30d] = new ItemSelectionPainter((418 - 130 ^ 0x121) != 0);
      handlerRow3[425 - 353 ^ 0x40] = new ItemEntityUpdater(405 - 206 ^ 0xc7);
      handlerTable[636 - 346 ^ 0x121] = handlerRow3;
      AnimationBase[] handlerRow4 = new AnimationBase[0x1b6 ^ 0x1bc];
      handlerRow4[911 - 911] = new UnitStateUpdater();
      handlerRow4[0x318 ^ 0x319] = new EntityController();
      handlerRow4[0x3cc ^ 0x3ce] = new EntityTicker();
      handlerRow4[0x263 ^ 0x260] = new AnimationController(936 - 936);
      // Row 4 has three TriggerEntity instances: arguments (4, false, 2) in column 6, (5, true, 2)
      // in column 7 and (4, false, 5) in column 9.
      handlerRow4[743 - 470 ^ 0x117] = new TriggerEntity((byte)(195 - 51 ^ 0x94), (706 - 403 ^ 0x12f) != 0,
         (byte)(745 - 743));
      handlerRow4[455 - 39 ^ 0x1a7] = new TriggerEntity((byte)(0x210 ^ 0x215), 259 - 258 != 0, (byte)(197 - 195));
      handlerRow4[455 - 5 ^ 0x1ca] = new AreaAttacker(800 - 310 ^ 0x1ea);
      handlerRow4[0x35e ^ 0x357] = new TriggerEntity((byte)(394 - 376 ^ 0x16), (0x261 ^ 0x261) != 0,
         (byte)(0x30d ^ 0x308));
      handlerTable[0x33d ^ 0x339] = handlerRow4;
      // Published last, so handlers stays null until every row has been built.
      handlers = handlerTable;
   }

   /**
    * Maps 1 to 5 onto themselves and every other value, including 0 and negatives, to 0; for
    * example, 3 gives 3 and 7 gives 0.
    */
   private static int codeFor(int wave) {
      switch(wave) {
         case 1:
            return 0x56 ^ 0x57;
         case 2:
            return 571 - 569;
         case 3:
            return 0xe4 ^ 0xe7;
         case 4:
            return 126 - 122;
         case 5:
            return 225 - 30 ^ 0xc6;
         default:
            return 378 - 135 ^ 0xf3;
      }
   }

   // Unmasks the packed pool, then splits it into length-prefixed entries starting at the given slot.
   private static void decodeStrings(String packed, int key, String[] out, int start) {
      // toCharArray returns a new array, so unmasking in place leaves packed itself unchanged.
      char[] chars = packed.toCharArray();

      for (int pos = 0x369 ^ 0x369; pos < chars.length; pos++) {
         int mask;
         // The mask depends on the position modulo 7. Each char is XORed with key combined with
         // that mask, and the compound assignment keeps only the low 16 bits of the int result.
         switch (pos % (172 - 76 ^ 0x67)) {
            case 0:
               mask = 7697 - 629;
               break;
            case 1:
               mask = 15323 - 251;
               break;
            case 2:
               mask = 24898 - 401;
               break;
            case 3:
               mask = 25045 - 61 ^ 0x1b9;
               break;
            case 4:
               mask = 22596 - 50;
               break;
            case 5:
               mask = 15059 - 841;
               break;
            default:
               mask = 0x3b9 ^ 0xa591;
         }

         chars[pos] ^= key ^ mask;
      }

      int offset = 320 - 320;
      int slot = start;

      // Second pass: each entry is one char holding its length, followed by that many chars. A
      // length char of 3 followed by three chars yields one three-char string and moves offset
      // forward by 4. A length that runs past the end makes the String constructor throw, and out
      // needs room for every entry from start onward.
      while (offset < chars.length) {
         int length = chars[offset++];
         // intern makes equal decoded entries share one String instance.
         out[slot] = new String(chars, offset, length).intern();
         offset += length;
         slot++;
      }
   }

   public static void clears() {
   }

   static {
      // Registration with Static happens before cinitclone builds the tables; both run once, when
      // the class is first initialized.
      Static.regClass(113);
      cinitclone();
   }
}
