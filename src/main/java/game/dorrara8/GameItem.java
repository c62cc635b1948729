/*
 * Models one item and turns it into display text: describe, describeCompact, getFullInfo and
 * getDescriptionLines fetch the item's ItemTemplate through Resources.findSpriteByMark(templateId)
 * and append labelled fields, with joinLines wrapping each block to width 95 and putting a
 * separator before every wrapped line. The static initializer runs first. It fills the shared
 * strings table through fillStringTable, then builds every name table and the statEnabled matrix
 * by indexing into strings, so all text methods depend on that order. Several fields use -1 for
 * none (affixIndex, prefixIndex, kindIndex, charges), and the code compares them with -1 in
 * several places before using them as indices. The static list methods scan the shared
 * Actor2.items vector and return a new Vector of the items that pass an owner, template-kind or
 * flag test. draw paints the template sprite and, for stacks above 12, an extra panel whose
 * per-item counter advances on each call.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameItem {
  /**
   * Indexed by template.x for kinds 0 to 12. Each row holds two names except row 8, which holds
   * four. describe reads columns 0 and 1, or columns 2 and 3 for kind 8 when nameVariant is not 1.
   */
  private static String[][] classNames;
  /**
   * Five rows of one name each, indexed by prefixIndex in the class lines that describe builds.
   */
  private static String[][] qualityNames;
  /**
   * Five rows of one name each, indexed by template.x minus 14, so ranged kinds 14 to 18 map to
   * rows 0 to 4; kind 16, for example, reads row 2.
   */
  private static String[][] subClassNames;
  public byte[] flags = new byte[601 - 591];
  public byte[] counts = new byte[0x368 ^ 0x367];
  public byte[] ranges = new byte[95 - 92];
  /**
   * When not empty, describe appends it in lower case and getFullInfo in upper case between two
   * table entries; describe adds a closing entry only when the suffix does not already contain a
   * given table entry.
   */
  public String suffix = "";
  /**
   * Compared with the hero's typeName in isDefaultType and printed in the expiry block of
   * describe; it starts as null, so both uses need it to be set first.
   */
  public String type;
  /**
   * In the expiry block of describe an empty label is replaced by a fixed table entry; otherwise
   * the label is printed followed by another entry.
   */
  public String label;
  /**
   * Starts at 3, the only value for which describe, describeCompact and getDescriptionLines build
   * item text; the value 4 together with equipped makes describeCompact return the slot summary
   * instead.
   */
  public byte state = (byte) (69 - 66);
  /**
   * listEquippable accepts an item whose group is 1 even when its owner is 0.
   */
  public byte group = (byte) (0x3b6 ^ 0x3b6);
  public short bonus;
  public short amount;
  public short rank;
  public byte slot;
  public byte rarity;
  /**
   * -1 means none. From 0 upward it indexes suffixNames in the name line and qualityNames in the
   * class lines of describe.
   */
  public byte prefixIndex = (byte) (-338 - 89 ^ 0x1aa);
  /**
   * Only the value 1 matters: describe then passes true to each effect's lookupByte, and any other
   * value passes false.
   */
  public byte mode = (byte) (911 - 495 ^ 0x1a0);
  /**
   * -1 means none. From 0 upward it indexes prefixNames. Values 1 to 4 turn on the class lines in
   * describe, and listUsable keeps only items where it equals 1.
   */
  public byte affixIndex = (byte) (-280 - 46 ^ 0x145);
  /**
   * Indexes variantNames, whose three entries make 0 to 2 the valid range; the start value 2 picks
   * the entry that initTables sets to an empty literal.
   */
  public byte typeIndex = (byte) (446 - 444);
  /**
   * Key for Resources.findSpriteByMark. describeCompact treats ids 264 to 267 as a separate group
   * that lists template.slots 0 to 3 instead of stats.
   */
  public short templateId;
  /**
   * Printed after the title when positive and multiplied by 1000 in the value figures. Above 12,
   * draw reads frameTable[stack - 13], so only 13 to 15 fall inside that three-entry table.
   */
  public short stack;
  public short[] effects = new short[617 - 366 ^ 0xf1];
  /**
   * Printed after a fixed label in every detailed text, with no condition.
   */
  public short durability;
  public short power;
  public int duration; // minutes, 0 = none
  /**
   * A System.currentTimeMillis value; describe subtracts it from the current time to get the
   * elapsed whole minutes of duration.
   */
  public long startTime;
  /**
   * -1 means none. describeCompact and getFullInfo print it only when it is not -1, while describe
   * prints it when template.height is not -1.
   */
  public short charges = (short) (0x21e ^ 0xfffffde1);
  /**
   * When true, describe prints the formatted price and ignores its withValue argument.
   */
  public boolean showTime = (0x1b7 ^ 0x1b7) != 0;
  public boolean equipped = 29 - 29 != 0;
  /**
   * Printed by getDescriptionLines, by describe when showTime is set, and by getFullInfo only when
   * positive.
   */
  public int price = 781 - 781;
  /**
   * describe adds a marker entry when it equals 1; listFree keeps only items where it is 0.
   */
  public int bound = 936 - 936;
  /**
   * -1 means none. Otherwise it indexes slotNames, Resources.hintList, the five-entry names array
   * in describeCompact and a row of ItemTable.tiles, so it must fit whichever of those a path
   * reads.
   */
  public byte kindIndex = (byte) (-253 - 231 ^ 0x1e3);
  /**
   * Ten labels that line up with the ten columns of statEnabled and the first ten entries of the
   * frame data in describeCompact.
   */
  private static String[] statNames;
  public short[] extras = null;
  public boolean dirty = (0x236 ^ 0x236) != 0;
  public short[] sockets;
  /**
   * Holds ItemEffect2 objects. describe and getFullInfo turn each one into a wrapped block built
   * from lookupName, countText, isSpecial and lookupByte.
   */
  public Vector subItems = new Vector<>();
  public byte tier;
  public byte grade;
  /**
   * Matched by the list methods against their arguments. In describe and getFullInfo its number
   * becomes the joinLines separator for the title line, and getDescriptionLines prints it right
   * before the title.
   */
  public byte owner;
  /**
   * Read only for template kind 8: the value 1 makes describe use classNames columns 0 and 1, any
   * other value columns 2 and 3.
   */
  public byte nameVariant;
  /**
   * Twenty rows indexed by template.x with ten flags each. describeCompact prints stat i only
   * where the flag is true; row 0, for example, turns on stats 1, 2, 3 and 6.
   */
  private static boolean[][] statEnabled;
  /**
   * Six entries indexed by kindIndex in describe; the last one is an empty literal.
   */
  private static String[] slotNames;
  /**
   * Six entries indexed by affixIndex in the name line; entry 0 is an empty literal.
   */
  private static String[] prefixNames;
  /**
   * Five entries indexed by prefixIndex in the name line.
   */
  private static String[] suffixNames;
  /**
   * Three entries indexed by typeIndex; each name line in describe and getFullInfo adds one after
   * a fixed table entry.
   */
  private static String[] variantNames;
  /**
   * initTables sets it to 2. describeCompact checks only whether it is 0 to pick how frame entry 1
   * is split into entries 1 and 6.
   */
  public static byte dropMode;
  /**
   * Per-item counter passed to drawTextPanel; it starts at Resources.nextRandom(68), and draw
   * advances it and wraps it.
   */
  private int frame = Resources.nextRandom(554 - 128 ^ 0x1ee);
  public int quantity;
  /**
   * A millisecond time; when positive, describe appends type, note, quantity, label and the time
   * left until this moment.
   */
  public long expireTime;
  public String note = "";
  /**
   * Three ints; draw picks one by stack - 13 and passes it to drawTextPanel.
   */
  private static int[] frameTable;
  /**
   * Shared text table filled once by fillStringTable; every name table and every fixed label in
   * the text methods is read from it by index.
   */
  private static String[] strings;

  static {
     Static.regClass(175);
     // The tables are built at class load, so static and instance methods can index them without
     // any explicit setup call.
     initTables();
  }

  /**
   * Must run before any text method. It sizes strings to 107 slots, fills them from slot 0 through
   * fillStringTable, then copies entries into the name tables and builds statEnabled. Calling it
   * again rebuilds every table and resets dropMode to 2.
   */
  public static void initTables() {
     strings = new String[(0x1a5 ^ 0x9f) - (955 - 763) ^ 18 - 1];
     fillStringTable("", 50334 - 650 - (0x3cd ^ 0x307) ^ 1268 - 775, strings, 384 - 163 ^ 1180 - 959);
     ""
           .toCharArray()[611 - 609] ^= 29299 - 184 ^ 0xae;
     int scratch = (0xdc ^ 0x1066) << (862 - 435 ^ 0x1bb) | 11140 - 463 ^ 0x197;

     // Rows are built one at a time through the entry variable. Each row is a new array before it
     // is stored, so no two rows share storage.
     String[][] table = new String[0x184 ^ 0x189][];
     String[] entry = new String[427 - 425];
     entry[227 - 227] = strings[0x24a ^ 0x17e ^ 1119 - 299];
     entry[601 - 600] = strings[1226 - 305 ^ 0x10e ^ 1434 - 772];
     table[394 - 394] = entry;
     entry = new String[0x184 ^ 0x186];
     entry[668 - 668] = strings[(0x313 ^ 0x4a) - (1291 - 818) ^ (0xc5 ^ 0x147)];
     entry[0x1c4 ^ 0x1c5] = strings[1089 - 585 - (135 - 80 ^ 0x1c2)];
     table[0x16f ^ 0x16e] = entry;
     entry = new String[343 - 19 ^ 0x146];
     entry[593 - 593] = strings[(0x188 ^ 0x156) - (1006 - 864) ^ (328 - 162 ^ 0xf2)];
     entry[651 - 375 ^ 0x115] = strings[331 - 184 ^ 499 - 349];
     table[955 - 484 ^ 0x1d5] = entry;
     entry = new String[456 - 454];
     entry[417 - 417] = strings[553 - 269 ^ 0x118 ^ (820 - 338 ^ 0x1e2)];
     entry[0x297 ^ 0x296] = strings[0x341 ^ 0x202 ^ 626 - 300];
     table[728 - 229 ^ 0x1f0] = entry;
     entry = new String[453 - 226 ^ 0xe1];
     entry[0x22d ^ 0x22d] = strings[(0x1d8 ^ 0x34c) - (0x19f ^ 0x30f)];
     entry[0x203 ^ 0x202] = strings[(1052 - 187 ^ 0x77) - (0xc7 ^ 0x3d6)];
     table[21 - 17] = entry;
     entry = new String[0x9e ^ 0x9c];
     entry[0x310 ^ 0x310] = strings[1787 - 949 ^ 1390 - 556];
     entry[139 - 109 ^ 0x1f] = strings[(0x53 ^ 0x26a) - (1013 - 449)];
     table[600 - 195 ^ 0x190] = entry;
     entry = new String[0x3b5 ^ 0x3b7];
     entry[771 - 318 ^ 0x1c5] = strings[(504 - 461 ^ 0x107) - (536 - 353 ^ 0x7b) ^ (0x3ad ^ 0x3c9)];
     entry[683 - 682] = strings[0x147 ^ 0x15a ^ (503 - 171 ^ 0x154)];
     table[762 - 756] = entry;
     entry = new String[0xc2 ^ 0xc0];
     entry[0x17e ^ 0x17e] = strings[1392 - 803 - (426 - 256 ^ 0x112) ^ (442 - 12 ^ 0x13f)];
     entry[499 - 82 ^ 0x1a0] = strings[1672 - 849 - (1184 - 767) ^ (123 - 63 ^ 0x1af)];
     table[0x34d ^ 0x34a] = entry;
     // Row 8 is the only four-name row; columns 2 and 3 are read only on the nameVariant branch of
     // describe for this kind.
     entry = new String[392 - 388];
     entry[0x3a6 ^ 0x3a6] = strings[1399 - 687 - (0x312 ^ 0x1d0)];
     entry[0x19e ^ 0x19f] = strings[1038 - 800 - (0x174 ^ 0x193)];
     entry[500 - 11 ^ 0x1eb] = strings[(781 - 474 ^ 0x18) - (639 - 385) ^ (0xb8 ^ 0x9d)];
     entry[310 - 307] = strings[1557 - 567 - (1866 - 879)];
     table[618 - 610] = entry;
     entry = new String[0x24b ^ 0x249];
     entry[196 - 57 ^ 0x8b] = strings[534 - 279 ^ 0xc5 ^ (592 - 328 ^ 0x133)];
     entry[241 - 240] = strings[(0x56 ^ 0x2db) - (0xb0 ^ 0x23d)];
     table[0x1bd ^ 0x1b4] = entry;
     entry = new String[859 - 857];
     entry[0x353 ^ 0x353] = strings[(0x30 ^ 0x13b) - (0x35f ^ 0x36a) ^ 270 - 62];
     entry[488 - 487] = strings[(182 - 121 ^ 0xf9) - (0x72 ^ 0x50) ^ 1017 - 852];
     table[469 - 284 ^ 0xb3] = entry;
     entry = new String[0x38b ^ 0x389];
     entry[999 - 999] = strings[(920 - 68 ^ 0x1a) - (0x2e9 ^ 0x1ac)];
     entry[596 - 123 ^ 0x1d8] = strings[1060 - 799 - (0x321 ^ 0x3da)];
     table[0x1c8 ^ 0x1c3] = entry;
     entry = new String[0x3e6 ^ 0x3e4];
     entry[212 - 208 ^ 4] = strings[(0x3b4 ^ 0x2d9) - (427 - 256) ^ 948 - 745];
     entry[520 - 38 ^ 0x1e3] = strings[800 - 366 - (1149 - 908) ^ 556 - 353];
     table[0xb7 ^ 0xbb] = entry;
     classNames = table;

     table = new String[0x2f3 ^ 0x2f6][];
     entry = new String[891 - 890];
     entry[379 - 85 ^ 0x126] = strings[(0x150 ^ 0xe7) - (267 - 206 ^ 0x191)];
     table[648 - 648] = entry;
     entry = new String[304 - 237 ^ 0x42];
     entry[0x204 ^ 0x204] = strings[1091 - 463 - (1459 - 843)];
     table[368 - 227 ^ 0x8c] = entry;
     entry = new String[388 - 387];
     entry[0x1bf ^ 0x1bf] = strings[946 - 783 - (0x23b ^ 0x2ad)];
     table[124 - 122] = entry;
     entry = new String[299 - 298];
     entry[445 - 127 ^ 0x13e] = strings[818 - 490 - (449 - 310 ^ 0x1b1)];
     table[582 - 428 ^ 0x99] = entry;
     entry = new String[584 - 129 ^ 0x1c6];
     entry[283 - 217 ^ 0x42] = strings[(1365 - 400 ^ 0xaa) - (866 - 68 ^ 0x7e)];
     table[267 - 38 ^ 0xe1] = entry;
     qualityNames = table;

     table = new String[273 - 268][];
     entry = new String[692 - 194 ^ 0x1f3];
     entry[805 - 805] = strings[(1269 - 461 ^ 0x14b) - (1355 - 880) ^ (0xb3 ^ 0x3d)];
     table[807 - 807] = entry;
     entry = new String[643 - 217 ^ 0x1ab];
     entry[0x3e1 ^ 0x3e1] = strings[869 - 463 - (648 - 359 ^ 0x1ba) ^ 552 - 317];
     table[819 - 360 ^ 0x1ca] = entry;
     entry = new String[0x1c5 ^ 0x1c4];
     entry[352 - 352] = strings[(0x2ce ^ 0x339) - (455 - 218) ^ (0x308 ^ 0x213)];
     table[269 - 267] = entry;
     entry = new String[0x3bf ^ 0x3be];
     entry[411 - 411] = strings[1531 - 655 ^ (0x1b8 ^ 0x2c6)];
     table[0x27a ^ 0x279] = entry;
     entry = new String[653 - 164 ^ 0x1e8];
     entry[0x34a ^ 0x34a] = strings[1170 - 402 ^ 0x129 ^ (1083 - 196 ^ 0x14d)];
     table[561 - 210 ^ 0x15b] = entry;
     subClassNames = table;

     // Ten labels, one for each stat column that describeCompact can print.
     String[] list = new String[0xca ^ 0xc0];
     list[0xb1 ^ 0xb1] = strings[427 - 389 ^ 0x8c ^ 1173 - 983];
     list[629 - 628] = strings[(0x75 ^ 0x228) - (1069 - 969) ^ (586 - 153 ^ 0x5d)];
     list[824 - 424 ^ 0x192] = strings[865 - 363 ^ 500 - 20];
     list[0x3cd ^ 0x3ce] = strings[1285 - 708 ^ (1015 - 432 ^ 0x11)];
     list[965 - 961] = strings[(836 - 232 ^ 0x73) - (965 - 675) ^ (0x3a0 ^ 0x2b5)];
     list[453 - 343 ^ 0x6b] = strings[(0x163 ^ 0x272) - (0x60 ^ 0x298)];
     list[252 - 22 ^ 0xe0] = strings[(1313 - 363 ^ 0x1cb) - (1015 - 214 ^ 0x142)];
     list[0x396 ^ 0x391] = strings[887 - 552 ^ (609 - 258 ^ 0xb)];
     list[810 - 802] = strings[1057 - 34 ^ 0x10f ^ 1599 - 851];
     list[0x1a7 ^ 0x1ae] = strings[(0x13 ^ 0x227) - (965 - 859) ^ 1384 - 913];
     statNames = list;

     // which stat lines are shown for each item kind
     boolean[][] enabled = new boolean[658 - 638][];
     // Each row is ten flags wide to match statNames. Unset flags stay false by Java array
     // defaults, so only the listed columns are shown.
     boolean[] row = new boolean[0xb5 ^ 0xbf];
     row[718 - 380 ^ 0x153] = (620 - 333 ^ 0x11e) != 0;
     row[493 - 275 ^ 0xd8] = (0x373 ^ 0x372) != 0;
     row[0x1b0 ^ 0x1b3] = (0x3c2 ^ 0x3c3) != 0;
     row[410 - 117 ^ 0x123] = 346 - 345 != 0;
     enabled[404 - 404] = row;
     row = new boolean[0x4d ^ 0x47];
     row[0x39a ^ 0x39b] = (315 - 57 ^ 0x103) != 0;
     row[0x85 ^ 0x87] = (0x38 ^ 0x39) != 0;
     row[0x18 ^ 0x1b] = (593 - 371 ^ 0xdf) != 0;
     row[0x3ba ^ 0x3bc] = (0x1d9 ^ 0x1d8) != 0;
     enabled[888 - 887] = row;
     row = new boolean[270 - 260];
     row[863 - 862] = (447 - 387 ^ 0x3d) != 0;
     row[24 - 22] = (0xac ^ 0xad) != 0;
     row[0xd0 ^ 0xd3] = 302 - 301 != 0;
     row[0x197 ^ 0x191] = (0x22b ^ 0x22a) != 0;
     enabled[0x2e6 ^ 0x2e4] = row;
     row = new boolean[651 - 641];
     row[0x108 ^ 0x108] = (385 - 224 ^ 0xa0) != 0;
     row[953 - 950] = (0x2a4 ^ 0x2a5) != 0;
     row[442 - 134 ^ 0x130] = (524 - 279 ^ 0xf4) != 0;
     enabled[693 - 690] = row;
     row = new boolean[506 - 274 ^ 0xe2];
     row[860 - 860] = 717 - 716 != 0;
     row[400 - 104 ^ 0x12b] = (87 - 8 ^ 0x4e) != 0;
     row[0x336 ^ 0x332] = (0x23d ^ 0x23c) != 0;
     enabled[808 - 804] = row;
     row = new boolean[0x44 ^ 0x4e];
     row[241 - 118 ^ 0x7b] = (379 - 227 ^ 0x99) != 0;
     row[19 - 16] = (747 - 366 ^ 0x17c) != 0;
     row[43 - 39] = (224 - 67 ^ 0x9c) != 0;
     enabled[608 - 340 ^ 0x109] = row;
     row = new boolean[544 - 277 ^ 0x101];
     row[709 - 709] = 262 - 261 != 0;
     row[0x16 ^ 0x15] = (384 - 343 ^ 0x28) != 0;
     row[0x1b7 ^ 0x1b3] = (486 - 361 ^ 0x7c) != 0;
     enabled[934 - 928] = row;
     row = new boolean[460 - 384 ^ 0x46];
     row[0x163 ^ 0x163] = 957 - 956 != 0;
     row[673 - 428 ^ 0xf6] = 768 - 767 != 0;
     row[523 - 416 ^ 0x6f] = (116 - 102 ^ 0xf) != 0;
     enabled[662 - 224 ^ 0x1b1] = row;
     row = new boolean[487 - 129 ^ 0x16c];
     row[303 - 135 ^ 0xa8] = (557 - 145 ^ 0x19d) != 0;
     row[0x376 ^ 0x375] = (321 - 187 ^ 0x87) != 0;
     enabled[244 - 136 ^ 0x64] = row;
     row = new boolean[131 - 121];
     row[27 - 27] = (0x381 ^ 0x380) != 0;
     row[624 - 479 ^ 0x95] = (0x320 ^ 0x321) != 0;
     enabled[0x33e ^ 0x337] = row;
     row = new boolean[0x3bc ^ 0x3b6];
     row[152 - 151] = (0x52 ^ 0x53) != 0;
     row[0x355 ^ 0x357] = (466 - 299 ^ 0xa6) != 0;
     row[541 - 252 ^ 0x127] = (417 - 18 ^ 0x18e) != 0;
     enabled[891 - 881] = row;
     row = new boolean[582 - 343 ^ 0xe5];
     row[853 - 852] = (177 - 51 ^ 0x7f) != 0;
     row[760 - 757] = (0x3e5 ^ 0x3e4) != 0;
     row[0x3d7 ^ 0x3d3] = (0x6c ^ 0x6d) != 0;
     row[500 - 345 ^ 0x9d] = 465 - 464 != 0;
     enabled[0x3c0 ^ 0x3cb] = row;
     row = new boolean[454 - 227 ^ 0xe9];
     row[0x44 ^ 0x47] = (229 - 84 ^ 0x90) != 0;
     row[41 - 32 ^ 0xd] = (843 - 347 ^ 0x1f1) != 0;
     row[0x178 ^ 0x17d] = 185 - 184 != 0;
     enabled[531 - 519] = row;
     // Row 13 turns on stat 0 alone.
     row = new boolean[0x398 ^ 0x392];
     row[0x316 ^ 0x316] = (0x326 ^ 0x327) != 0;
     enabled[462 - 449] = row;
     row = new boolean[745 - 275 ^ 0x1dc];
     row[399 - 398] = (0x392 ^ 0x393) != 0;
     row[271 - 207 ^ 0x46] = (626 - 318 ^ 0x135) != 0;
     enabled[646 - 632] = row;
     row = new boolean[0x18a ^ 0x180];
     row[0xa ^ 0xa] = (0x1cc ^ 0x1cd) != 0;
     row[0x24c ^ 0x24f] = 779 - 778 != 0;
     enabled[0x33b ^ 0x334] = row;
     row = new boolean[732 - 722];
     row[722 - 721] = 265 - 264 != 0;
     row[896 - 465 ^ 0x1a9] = (60 - 35 ^ 0x18) != 0;
     enabled[0x131 ^ 0x121] = row;
     row = new boolean[874 - 864];
     row[0x2ba ^ 0x2ba] = (0x32e ^ 0x32f) != 0;
     row[0x11a ^ 0x11e] = (13 - 1 ^ 0xd) != 0;
     enabled[743 - 726] = row;
     row = new boolean[123 - 113];
     row[0x270 ^ 0x271] = (500 - 325 ^ 0xae) != 0;
     row[175 - 169] = (0x1a9 ^ 0x1a8) != 0;
     enabled[0xe0 ^ 0xf2] = row;
     row = new boolean[733 - 273 ^ 0x1c6];
     row[579 - 578] = (0x100 ^ 0x101) != 0;
     row[0x396 ^ 0x390] = (553 - 412 ^ 0x8c) != 0;
     enabled[0x3ce ^ 0x3dd] = row;
     statEnabled = enabled;

     list = new String[555 - 549];
     list[0x104 ^ 0x104] = strings[1029 - 699 ^ (647 - 327 ^ 0x14)];
     list[537 - 536] = strings[0x100 ^ 0x270 ^ (925 - 162 ^ 0x194)];
     list[241 - 239] = strings[0x8d ^ 0xeb ^ 517 - 447];
     list[464 - 131 ^ 0x14e] = strings[(945 - 65 ^ 0x31) - (425 - 3 ^ 0xce) ^ (437 - 199 ^ 0x128)];
     list[856 - 852] = strings[0x39 ^ 0x145 ^ (0x26c ^ 0x30e)];
     list[555 - 425 ^ 0x87] = "";
     slotNames = list;

     // filled but never stored
     String[] extraNames = new String[0x1f7 ^ 0x1f0];
     extraNames[820 - 820] = strings[(0x2f0 ^ 0x322) - (1016 - 587) ^ (0x381 ^ 0x385)];
     extraNames[55 - 54] = strings[0x3d8 ^ 0x28c ^ (0x3d5 ^ 0x2a3)];
     extraNames[0x309 ^ 0x30b] = strings[(803 - 7 ^ 0x140) - (0x3cb ^ 0x337) ^ 698 - 375];
     extraNames[466 - 463] = strings[0x290 ^ 0x2ca ^ 833 - 707];
     extraNames[0x22b ^ 0x22f] = strings[0x1a8 ^ 0x135 ^ (0x2ba ^ 0x202)];
     extraNames[294 - 289] = strings[0x14c ^ 0x159 ^ (682 - 462 ^ 0xef)];
     extraNames[375 - 184 ^ 0xb9] = strings[1416 - 550 ^ (0x193 ^ 0x2d6)];

     list = new String[970 - 964];
     list[798 - 798] = "";
     list[0x13a ^ 0x13b] = strings[(0x388 ^ 0x293) - (0xb4 ^ 0xb9) ^ (478 - 102 ^ 0x5e)];
     list[556 - 340 ^ 0xda] = strings[(673 - 345 ^ 0x60) - (0x17b ^ 0x168) ^ (0x1e2 ^ 0xde)];
     list[525 - 104 ^ 0x1a6] = strings[1319 - 451 ^ 0x131 ^ (805 - 31 ^ 0x179)];
     list[989 - 985] = strings[945 - 211 ^ 0x1b8 ^ (0x4d ^ 0x300)];
     list[752 - 429 ^ 0x146] = strings[309 - 91 ^ 0x17d ^ (0x30e ^ 0x285)];
     prefixNames = list;

     list = new String[595 - 590];
     list[0x1c ^ 0x1c] = strings[574 - 135 - (0x2d2 ^ 0x2ce) ^ (0x1d5 ^ 0x63)];
     list[442 - 52 ^ 0x187] = strings[0x2c3 ^ 0x3ba ^ 628 - 285];
     list[404 - 366 ^ 0x24] = strings[(284 - 205 ^ 0x16b) - (0x1ab ^ 0x15e)];
     list[753 - 750] = strings[(0x60 ^ 0x25d) - (654 - 516) ^ (566 - 380 ^ 0x139)];
     list[634 - 630] = strings[(570 - 233 ^ 0xc0) - (1064 - 806) ^ (406 - 128 ^ 0x1a8)];
     suffixNames = list;

     list = new String[305 - 108 ^ 0xc6];
     list[0x172 ^ 0x172] = strings[0x2bc ^ 0x3b ^ (731 - 118 ^ 0xd0)];
     list[398 - 397] = strings[(0x9c ^ 0xef) - (182 - 155 ^ 0x34) ^ (0x1e4 ^ 0x193)];
     list[529 - 65 ^ 0x1d2] = "";
     variantNames = list;

     // Any value other than 0 takes the second split in describeCompact, so this default uses that
     // path until something sets dropMode to 0.
     dropMode = (byte) (0x3b ^ 0x39);

     int[] colors = new int[469 - 466];
     colors[631 - 631] = 7667689 - 246;
     colors[806 - 805] = 3335165 - 452 ^ 0x39;
     colors[0x98 ^ 0x9a] = 16705683 - 659;
     frameTable = colors;
  }

  /**
   * Returns true only for 1; 0, negatives and every other value give false. Callers pass
   * template.slots[9], so their branch turns on whether that slot holds 1.
   */
  public static boolean isFlagSet(int flag) {
     if (flag == 517 - 516) {
        return (379 - 27 ^ 0x161) != 0;
     }
     return 174 - 174 != 0;
  }

  /**
   * Compares by String.equals on type, so type must not be null when this is called.
   */
  public final boolean isDefaultType() {
     return this.type.equals(Game3.instance.hero.typeName);
  }

  /**
   * True exactly for kinds 14 to 18 inclusive; describe maps these onto subClassNames by
   * subtracting 14.
   */
  public static boolean isRangedKind(int kind) {
     if (kind >= (0x2ea ^ 0x2e4) && kind <= (628 - 189 ^ 0x1a5)) {
        return (274 - 262 ^ 0xd) != 0;
     }
     return (446 - 401 ^ 0x2d) != 0;
  }

  /**
   * True for any level below 13, negatives included, and false from 13 up. Callers pass
   * template.x, so it keeps the kinds that have a classNames row.
   */
  private static boolean isLowLevel(int level) {
     if (level < (736 - 344 ^ 0x185)) {
        return (298 - 260 ^ 0x27) != 0;
     }
     return (468 - 421 ^ 0x2f) != 0;
  }

  /**
   * Same lookup the text methods use; the key is templateId.
   */
  public final ItemTemplate getTemplate() {
     return Resources.findSpriteByMark(this.templateId);
  }

  public final String[] getDescriptionLines() {
     final String[] lines = new String[9 ^ 0xa];
     lines[760 - 406 ^ 0x162] = "";
     lines[740 - 739] = "";
     lines[572 - 143 ^ 0x1af] = "";
     final String[] result = lines;
     if (this.state == (0x2b3 ^ 0x2b0)) {
        final ItemTemplate template = Resources.findSpriteByMark(this.templateId);
        String extra = "";
        if (this.stack > 0) {
           extra = new StringBuffer(String.valueOf(extra))
                 .append(strings[(1024 - 389 ^ 0x144) - (473 - 53) ^ 529 - 98]).append(this.stack).toString();
        }

        final StringBuffer sb = new StringBuffer(String.valueOf(extra));
        sb.append(strings[(0x36c ^ 0x1ea) - (0x246 ^ 0x17)]).append(variantNames[typeIndex])
              .toString();

        // owner is a byte, so String.valueOf prints its number straight before the title with no
        // gap: owner 2 and title Axe give 2Axe.
        result[0x14a ^ 0x14a] = new StringBuffer(String.valueOf(owner)).append(template.title)
              .append((this.stack > 0)
                    ? new StringBuffer(strings[1023 - 701 - (379 - 102 ^ 0x1aa) ^ 566 - 383]).append(this.stack)
                    .toString()
                    : "")
              .toString();

        result[0x86 ^ 0x87] = new StringBuffer(strings[(0x274 ^ 0x19c) - (912 - 299 ^ 0x1d7)]).append(this.price)
              .append(strings[(0x6a ^ 0xcc) - (1012 - 901)]).toString();

        result[600 - 167 ^ 0x1b3] = new StringBuffer(strings[(0x2fa ^ 0x1fb) - (1010 - 677) ^ 1307 - 911])
              .append(this.quantity).append(strings[(893 - 250 ^ 0x175) - (0x3da ^ 0x65)]).toString();
     }
     return result;
  }

  /**
   * For state 3, a template.slots[9] of 1 gives a short form with title, suffix and effects. Any
   * other slot value gives the full form: name line, binding, slot, hint, value, charges,
   * durability, effects and class lines. Both forms then add the remaining duration and, when
   * expireTime is set, the expiry block. Other states return an empty string.
   */
  public final String describe(final boolean withValue) {
     String result = "";
     if (this.state == (0x2da ^ 0x2d9)) {
        String extra = "";
        final ItemTemplate template;
        if (!isFlagSet((template = Resources.findSpriteByMark(this.templateId)).slots[565 - 556])) {
           if (this.stack > 0) {
              // The stack count comes first in the name line, after its fixed label.
              extra = new StringBuffer(String.valueOf(extra)).append(strings[1068 - 822 - (642 - 396 ^ 0x34)])
                    .append(this.stack).toString();
           }
           String line = new StringBuffer(String.valueOf(extra))
                 .append(strings[720 - 206 ^ 0x1ac ^ (1013 - 182 ^ 0xa4)]).append(variantNames[typeIndex]).toString();
           // Any affixIndex of 0 or more adds a prefixNames entry after a fixed label.
           if (this.affixIndex > (-82 - 228 ^ 0x135)) {
              line = new StringBuffer(String.valueOf(line))
                    .append(strings[(0x281 ^ 0x379) - (0xcd ^ 0x18d) ^ (319 - 62 ^ 0x18c)]).append(prefixNames[this.affixIndex])
                    .toString();
           }
           // Any prefixIndex of 0 or more adds a suffixNames entry after a fixed label.
           if (this.prefixIndex > (0x133 ^ 0xfffffecc)) {
              line = new StringBuffer(String.valueOf(line)).append(strings[(665 - 73 ^ 0x67) - (0x320 ^ 0x3c5)
                    ^ (0x5a ^ 0x13d)]).append(suffixNames[this.prefixIndex]).toString();
           }
           // Title and name line are wrapped as one block, with the owner number as the separator
           // of each wrapped line.
           String text = new StringBuffer(String.valueOf(result))
                 .append(joinLines(new StringBuffer(String.valueOf(template.title)).append(line).toString(),
                       new StringBuffer().append(this.owner).toString()))
                 .toString();
           if (!this.suffix.equals("")) {
              text = new StringBuffer(String.valueOf(text)).append(strings[(902 - 11 ^ 0x1f4) - (1598 - 1000)])
                    .append(this.suffix.toLowerCase())
                    .append(this.suffix.indexOf(strings[(312 - 131 ^ 0x125) - (0x60 ^ 0x136)]) > (198 - 393 ^ 0xc2)
                          ? ""
                          : strings[555 - 163 ^ 1 ^ 1106 - 672])
                    .toString();
           }
           // Only the value 1 adds the marker entry.
           if (this.bound == (604 - 103 ^ 0x1f4)) {
              text = new StringBuffer(String.valueOf(text)).append(strings[1423 - 453 ^ 0x193 ^ 626 - 13])
                    .toString();
           }
           short kind;
           // Adds the slot name only for kinds below 3; the kind-13 and ranged tests cannot fail
           // for those kinds.
           if (((kind = template.x) < (0x1ff ^ 0x1fc) ? 2 - 1 : 0x13b ^ 0x13b) != 0
                 && template.x != 392 - 379 && !isRangedKind(template.x)) {
              text = new StringBuffer(String.valueOf(text)).append(strings[1595 - 925 - (660 - 340)
                    ^ (0xfc ^ 0x19f)]).append(slotNames[this.kindIndex]).toString();
           }
           // Adds a hint for any kindIndex other than -1, except for kinds 13, 19 and 14 to 18.
           if (this.kindIndex != (0x329 ^ 0xfffffcd6) && template.x != (461 - 221 ^ 0xfd)
                 && template.x != (0x1b5 ^ 0x1a6) && !isRangedKind(template.x)) {
              text = new StringBuffer(String.valueOf(text))
                    .append(strings[(0x2f6 ^ 0x3a7) - (771 - 739) ^ 668 - 400])
                    .append(Resources.hintList[this.kindIndex]).toString();
           }
           if (this.showTime) {
              text = new StringBuffer(String.valueOf(text)).append(strings[1737 - 847 - (1035 - 400 ^ 0x147)])
                    .append(Game3.formatNumber((long) this.price)).append(strings[0x31 ^ 0x397 ^ 1304 - 383])
                    .toString();
           } else if (withValue) {
              // The value is timer / 5 plus 1000 per stack unit, in integer math: timer 2500 and
              // stack 3 give 500 + 3000 = 3500, and timer 2503 gives the same 3500.
              text = new StringBuffer(String.valueOf(text)).append(strings[(0x36e ^ 0x1f1) - (1216 - 609)])
                    .append(Game3.formatNumber((long) (template.timer / (493 - 488) + this.stack * (1337 - 337))))
                    .append(strings[728 - 382 - (332 - 222) ^ 765 - 554]).toString();
           }
           // Charges are shown when template.height is anything but -1.
           if (template.height != (-103 - 95 ^ 0xc5)) {
              text = new StringBuffer(String.valueOf(text))
                    .append(strings[(527 - 109 ^ 0x57) - (779 - 284) ^ (419 - 38 ^ 0x13a)]).append(this.charges)
                    .toString();
           }
           // result takes the built text plus durability, so every later step appends to this.
           result = new StringBuffer(String.valueOf(text)).append(strings[0xd7 ^ 0xae ^ (0x1e0 ^ 0x1db)])
                 .append(this.durability).toString();
           // The counter is stepped through a byte cast. Each effect gives one block of name,
           // count text and an optional special marker, and its lookupByte result becomes the
           // separator for that block.
           for (int i = 37 - 37; i < subItems.size(); i = (byte) (i + (143 - 47 ^ 0x61))) {
              final ItemEffect2 effect = (ItemEffect2) subItems.elementAt(i);
              final String part = new StringBuffer(String.valueOf(effect.lookupName(kindIndex)))
                    .append(effect.countText())
                    .append(effect.isSpecial() ? strings[(0x254 ^ 0x130) - (874 - 460) ^ (968 - 464 ^ 0x7d)] : "")
                    .toString();
              result = new StringBuffer(String.valueOf(result)).append(joinLines(part,
                    new StringBuffer(String.valueOf(effect.lookupByte(this.mode == (371 - 59 ^ 0x139)
                          ? (0x14a ^ 0x14b) != 0
                          : (609 - 131 ^ 0x1de) != 0))).toString())).toString();
           }
           // Any exception from a lookup in this block, such as a prefixIndex of -1 into
           // qualityNames, is caught and ignored; the class lines are skipped and the text built
           // so far stays.
           try {
              // Class lines need affixIndex 1 to 4 and a kind from 0 to 12, which are the
              // classNames rows.
              if (this.affixIndex > 0 && this.affixIndex < 51 - 46
                    && template.x != (0x2f7 ^ 0x2fa) && template.x < (329 - 282 ^ 0x22)) {
                 // Every kind but 8 uses columns 0 and 1 of its classNames row.
                 if (template.x != (0x19f ^ 0x197)) {
                    result = new StringBuffer(String.valueOf(result))
                          .append(joinLines(
                                new StringBuffer(strings[877 - 290 ^ 0x15f ^ (0x2f9 ^ 0x1a9)])
                                      .append(classNames[template.x][0x2c5 ^ 0x2c5])
                                      .append(strings[0x22 ^ 0x47 ^ (0x37b ^ 0x35b)])
                                      .append(classNames[template.x][458 - 313 ^ 0x90])
                                      .append(strings[(0x70 ^ 0x2b9) - (967 - 324)])
                                      .append(qualityNames[this.prefixIndex][313 - 313])
                                      .append(strings[(0x245 ^ 0x1c6) - (1010 - 182)]).toString(),
                                strings[909 - 153 ^ 0xf9 ^ (687 - 58 ^ 0x30)]))
                          .toString();
                 } else if (this.nameVariant == (0x42 ^ 0x43)) {
                    result = new StringBuffer(String.valueOf(result))
                          .append(joinLines(
                                new StringBuffer(strings[1128 - 731 - (0x217 ^ 0x353)])
                                      .append(classNames[template.x][980 - 487 ^ 0x1ed])
                                      .append(strings[1214 - 459 ^ 0x141 ^ (0x1c ^ 0x3eb)])
                                      .append(classNames[template.x][124 - 123])
                                      .append(strings[(1182 - 371 ^ 0x18) - (0x263 ^ 0x3eb) ^ 1041 - 548])
                                      .append(qualityNames[this.prefixIndex][0x1b5 ^ 0x1b5])
                                      .append(strings[0x1f0 ^ 0x343 ^ (0x78 ^ 0x28c)])
                                      .toString(),
                                strings[(1176 - 260 ^ 0xbe) - (841 - 103)])).toString();
                 } else {
                    result = new StringBuffer(String.valueOf(result))
                          .append(joinLines(
                                new StringBuffer(strings[(0xa8 ^ 0x6c) - (0x264 ^ 0x2a6) ^ 425 - 353])
                                      .append(classNames[template.x][0x188 ^ 0x18a])
                                      .append(strings[0x354 ^ 0x309 ^ (0x1ef ^ 0x1f7)])
                                      .append(classNames[template.x][0xfd ^ 0xfe])
                                      .append(strings[0xc ^ 0x230 ^ (0x1f8 ^ 0x382)])
                                      .append(qualityNames[this.prefixIndex][997 - 997])
                                      .append(strings[204 - 117 - (0xfb ^ 0xeb)])
                                      .toString(),
                                strings[938 - 287 ^ (0x165 ^ 0x3a6)])).toString();
                 }
              }
              // Ranged kinds use subClassNames instead; kind 17 with affixIndex 2 reads
              // subClassNames[3][0] and the quality name at prefixIndex.
              if (this.affixIndex > 0 && this.affixIndex < (0x113 ^ 0x116) && isRangedKind(template.x)) {
                 result = new StringBuffer(String.valueOf(result))
                       .append(joinLines(new StringBuffer(strings[0x334 ^ 0xb2 ^ 1854 - 892])
                             .append(subClassNames[template.x - (0x128 ^ 0x126)][237 - 82 ^ 0x9b])
                             .append(strings[(1265 - 299 ^ 0x185) - (1168 - 659)])
                             .append(qualityNames[this.prefixIndex][407 - 224 ^ 0xb7])
                             .append(strings[0x243 ^ 0x28e ^ (0x129 ^ 0x1a3)])
                             .toString(),
                             strings[(1088 - 310 ^ 0x14c) - (0x221 ^ 0x2d2) ^ (0x3b8 ^ 0x2a3)]))
                       .toString();
              }
           } catch (final Exception e) {
           }
        } else {
           // Short form: no name line, slot, value, charges or durability.
           result = new StringBuffer(String.valueOf(result)).append(template.title).toString();
           if (!this.suffix.equals("")) {
              result = new StringBuffer(String.valueOf(result)).append(strings[1419 - 846 ^ (1108 - 272 ^ 0x140)])
                    .append(this.suffix.toLowerCase())
                    .append(this.suffix.indexOf(strings[1458 - 761 - (0x1e4 ^ 0x90) ^ 674 - 291]) > 545 - 546 ? ""
                          : strings[(0x1c3 ^ 0xdc) - (804 - 534) ^ (0x195 ^ 0x1bf)])
                    .toString();
           }
           for (int i = 274 - 274; i < subItems.size(); i = (byte) (i + (226 - 91 ^ 0x86))) {
              final ItemEffect2 effect = (ItemEffect2) subItems.elementAt(i);
              final String part = new StringBuffer(String.valueOf(effect.lookupName(kindIndex)))
                    .append(effect.countText())
                    .append(effect.isSpecial()
                          ? strings[(258 - 136 ^ 0xd4) - (509 - 347 ^ 0xe1) ^ 735 - 695]
                          : "")
                    .toString();
              result = new StringBuffer(String.valueOf(result)).append(joinLines(part,
                    new StringBuffer(String.valueOf(effect.lookupByte(this.mode == 193 - 192
                          ? 868 - 867 != 0
                          : (0x16e ^ 0x16e) != 0))).toString()))
                    .toString();
           }
        }
        // Zero duration skips the block. Otherwise elapsed time is cut to whole minutes, and a
        // negative remainder becomes 1 minute instead of a negative figure.
        if (this.duration != 0) {
           long remaining;
           if ((remaining = this.duration - (System.currentTimeMillis() - this.startTime) / 60000L) < 0L) {
              remaining = 1L;
           }
           // Hours and minutes are shown apart: 125 minutes give 2 plus the hour entry and 5 plus
           // the minute entry, exactly 60 gives only the hour part, and 0 gives both parts empty.
           result = new StringBuffer(String.valueOf(result)).append(joinLines(new StringBuffer(strings[1160 - 805 - (774 - 494)])
                 .append((remaining / 60L > 0L)
                       ? new StringBuffer(String.valueOf(remaining / 60L))
                             .append(strings[(0x3a6 ^ 0x2d8) - (148 - 37 ^ 0xf) ^ (633 - 431 ^ 0x198)]).toString()
                       : "")
                 .append((remaining % 60L > 0L)
                       ? new StringBuffer(String.valueOf(remaining % 60L))
                             .append(strings[(892 - 89 ^ 0x1cb) - (1150 - 751) ^ 748 - 472]).toString()
                       : "")
                 .toString(), strings[(0xe6 ^ 0x169) - (0x1ff ^ 0xb8)])).toString();
        }
        // Each expiry line goes through joinLines with its own separator entry, so long type, note
        // or label text wraps like the rest.
        if (this.expireTime > 0L) {
           final String withType = new StringBuffer(String.valueOf(result))
                 .append(joinLines(this.type, strings[(0x389 ^ 0x25b) - (550 - 135) ^ 518 - 395])).toString();
           final String withNote = new StringBuffer(String.valueOf(withType))
                 .append(joinLines(this.note, strings[1363 - 795 - (0x1c ^ 0x1a0) ^ (0x2f8 ^ 0x2cc)])).toString();
           final String withQuantity = new StringBuffer(String.valueOf(withNote))
                 .append(joinLines(
                       new StringBuffer(strings[(959 - 95 ^ 0xce) - (0x143 ^ 0x223)])
                             .append(this.quantity).append(strings[1601 - 699 ^ (0x3df ^ 0x6e)]).toString(),
                       strings[1054 - 678 - (0x223 ^ 0x2c2) ^ (0x9f ^ 0x40)]))
                 .toString();
           final String withLabel = new StringBuffer(String.valueOf(withQuantity))
                 .append(joinLines(this.label.equals("")
                       ? strings[(281 - 185 ^ 0xbd) - (0x227 ^ 0x2ef) ^ (632 - 354 ^ 0x14c)]
                       : new StringBuffer(String.valueOf(this.label))
                             .append(strings[1257 - 878 - (243 - 117 ^ 0x95) ^ 219 - 27]).toString(),
                       strings[(0xe5 ^ 0x1c2) - (0x33b ^ 0x380) ^ (0x16a ^ 0x14e)]))
                 .toString();
           final StringBuffer sb = new StringBuffer(String.valueOf(withLabel));
           long timeLeft;
           // A non-positive time left shows a fixed entry. Under one minute it shows seconds
           // (45000 ms gives 45), otherwise whole minutes (150000 ms gives 2).
           result = sb.append(joinLines((timeLeft = this.expireTime - System.currentTimeMillis()) <= 0L
                 ? strings[(1379 - 462 ^ 0xf5) - (1286 - 891) ^ (0x3b1 ^ 0x235)]
                 : timeLeft > 0L && timeLeft / 60000L == 0L
                       ? timeLeft > 0L
                             ? new StringBuffer(strings[1286 - 634 ^ (0x34a ^ 0x194)]).append(timeLeft / 1000L)
                                   .append(strings[0x1ea ^ 0x1c2 ^ 251 - 128]).toString()
                             : ""
                       : timeLeft > 0L
                             ? new StringBuffer(strings[(0x4b ^ 0x1ce) - (965 - 658)]).append(timeLeft / 60000L)
                                   .append(strings[(0x348 ^ 0x194) - (1506 - 858)]).toString()
                             : "",
                 strings[(1093 - 110 ^ 0x66) - (933 - 60)])).toString();
        }
     }
     return result;
  }

  /**
   * Wraps text with Fonts.fontMedium at width 95 and puts strings[61] and then sep before every
   * piece: pieces Iron and Sword with sep 2 give entry, 2, Iron, entry, 2, Sword. A text that
   * wraps into no pieces gives an empty string.
   */
  public static String joinLines(final String text, final String sep) {
     String out = "";
     final String[] parts = Fonts.fontMedium.wrapText(text, 601 - 506);
     for (int index = 338 - 241 ^ 0x61; index < parts.length; ++index) {
        out = new StringBuffer(String.valueOf(out)).append(strings[986 - 75 - (1780 - 930)]).append(sep)
              .append(parts[index]).toString();
     }
     return out;
  }

  /**
   * For state 3 it lists title, value, charges, durability and the enabled stats, or the four
   * template slots for ids 264 to 267. State 4 with equipped replaces all of that with a slot
   * summary. An exception returns the text built so far.
   */
  public final String describeCompact() {
     String result = "";
     try {
        // Local five-entry label table, indexed by kindIndex only in the ranged branch.
        final String[] names = new String[815 - 810];
        names[392 - 127 ^ 0x109] = strings[959 - 675 - (513 - 474 ^ 0xdd) ^ (0x21d ^ 0x221)];
        names[0x1ca ^ 0x1cb] = strings[1011 - 324 ^ 0x127 ^ 1253 - 334];
        names[0x239 ^ 0x23b] = strings[1255 - 770 - (0xa0 ^ 0x165)];
        names[423 - 408 ^ 0xc] = strings[918 - 8 ^ (0x1ca ^ 0x25b)];
        names[0x2cf ^ 0x2cb] = strings[377 - 105 ^ 0x85 ^ (417 - 137 ^ 0x93)];
        final String[] names1 = names;
        if (this.state == (0x369 ^ 0x36a)) {
           String line = "";
           final ItemTemplate template = Resources.findSpriteByMark(this.templateId);
           // Ids 264 to 267 take the else branch; every other id gets the stat layout.
           if (this.templateId < 353 - 89 || this.templateId > 1223 - 956) {
              if (this.stack > 0) {
                 line = new StringBuffer(String.valueOf(line)).append(strings[1893 - 857 - (0x1d ^ 0x3aa)])
                       .append(this.stack).toString();
              }
              result = new StringBuffer(String.valueOf(result)).append(strings[0x107 ^ 0x3c1 ^ (1081 - 73 ^ 0x10b)])
                    .append(template.title).toString();
              result = new StringBuffer(String.valueOf(result)).append(strings[1049 - 178 ^ 0x144 ^ 1036 - 502])
                    .append(line).toString();
              // Ranged kinds whose template.amount is below 79 or above 137 get a label from the
              // local names table.
              if ((template.amount < 262 - 183 || template.amount > (650 - 207 ^ 0x132))
                    && template.x != (0x16d ^ 0x160) && isRangedKind(template.x)) {
                 result = new StringBuffer(String.valueOf(result))
                       .append(strings[(0x56 ^ 0x27d) - (246 - 137 ^ 0x183)])
                       .append(names1[this.kindIndex]).toString();
              }
              // template.amount from 114 to 137 inclusive, with any kind but 13, adds a hint.
              if (template.amount > 396 - 283 && template.amount <= 923 - 786 && template.x != 15 - 2) {
                 result = new StringBuffer(String.valueOf(result))
                       .append(strings[0x308 ^ 0x2e7 ^ (454 - 153 ^ 0xff)])
                       .append(Resources.hintList[this.kindIndex]).toString();
              }
              // A template.state of 0 shows timer + 1000 per stack unit with two labels; otherwise
              // timer + stack. Timer 200 with stack 2 gives 2200 in the first case and 202 in the
              // second.
              if (template.state == 0) {
                 result = new StringBuffer(String.valueOf(result))
                       .append(strings[(713 - 269 ^ 0xab) - (567 - 299 ^ 0x1cd)])
                       .append(Game3.formatNumber((long) (template.timer + this.stack * (1929 - 929))))
                       .append(strings[(1389 - 385 ^ 0xeb) - (814 - 258 ^ 0xfe)])
                       .append(strings[(0x3aa ^ 0x373) - (0x3e8 ^ 0x3f7) ^ (740 - 275 ^ 0x13c)])
                       .toString();
              } else {
                 result = new StringBuffer(String.valueOf(result))
                       .append(strings[1572 - 866 - (1357 - 368 ^ 0x1b1)])
                       .append(Game3.formatNumber((long) (template.timer + this.stack)))
                       .append(strings[(0x3a1 ^ 0x39d) - (0x265 ^ 0x252) ^ (622 - 346 ^ 0x149)])
                       .toString();
              }
              if (this.charges != (0x5d ^ 0xffffffa2)) {
                 result = new StringBuffer(String.valueOf(result))
                       .append(strings[(1142 - 292 ^ 0x38) - (479 - 40 ^ 0x5e) ^ 549 - 101])
                       .append(this.charges).toString();
              }
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[1165 - 531 - (1129 - 882) ^ (0x51 ^ 0x190)])
                    .append(this.durability).toString();
              // template.kind of -1 or kind 13 skips the tile title; otherwise kindIndex picks the
              // tile row and ItemTable.column picks the column.
              if (template.kind != 729 - 730 && template.x != (0x236 ^ 0x23b)) {
                 result = new StringBuffer(String.valueOf(result))
                       .append(strings[370 - 50 ^ 0x99 ^ (0x155 ^ 0xd5)])
                       .append(ItemTable.tiles[this.kindIndex][ItemTable.column].title).toString();
              }
              // The returned array must hold at least ten values, since the stat loop below reads
              // indices 0 to 9.
              final int[] frameData = Resources.buildSpriteFrame(this.rarity, this.templateId, template.x);
              // Kinds 0, 1, 10, 11 and 14 to 18 split frame entry 1 before the stats print.
              if (template.x < (188 - 37 ^ 0x95) || template.x == (0x179 ^ 0x173)
                    || template.x == (313 - 97 ^ 0xd3) || isRangedKind(template.x)) {
                 // With frameData[1] at 250, mode 0 gives entry 6 = 250 and entry 1 = 25; any
                 // other mode gives entry 6 = 25 and keeps entry 1 at 250.
                 if (dropMode == 0) {
                    frameData[654 - 211 ^ 0x1bd] = frameData[0x1d5 ^ 0x1d4];
                    frameData[726 - 362 ^ 0x16d] /= 0xf2 ^ 0xf8;
                 } else {
                    frameData[213 - 188 ^ 0x1f] = frameData[48 - 47] / (319 - 21 ^ 0x120);
                 }
              }
              // statEnabled rows are indexed by template.x, so kinds 0 to 19 have rows.
              for (int i = 732 - 732; i < (0x116 ^ 0x11c); i++) {
                 if (statEnabled[template.x][i]) {
                    result = new StringBuffer(String.valueOf(result))
                          .append(strings[(1015 - 155 ^ 0xcc) - (1595 - 744)])
                          .append(statNames[i])
                          .append(strings[(552 - 11 ^ 0x6f) - (0x1a ^ 0xec) ^ 1121 - 827])
                          .append(frameData[i]).toString();
                 }
              }
           } else {
              // Lists template.slots 0 to 3 after the title, each with its own labels.
              result = new StringBuffer(String.valueOf(result)).append(template.title).toString();
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[519 - 186 - (531 - 29 ^ 0x17b) ^ 666 - 511])
                    .append(template.slots[592 - 417 ^ 0xaf]).append(strings[1339 - 867 - (439 - 34)])
                    .toString();
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[1048 - 210 - (0x313 ^ 0x2f8) ^ (298 - 59 ^ 0x1e8)])
                    .append(template.slots[419 - 418]).append(strings[0x203 ^ 0x397 ^ 740 - 269])
                    .toString();
              result = new StringBuffer(String.valueOf(result)).append(strings[(979 - 370 ^ 0xa) - (0x30c ^ 0x102)])
                    .append(template.slots[836 - 834]).toString();
              result = new StringBuffer(String.valueOf(result)).append(strings[464 - 114 - (812 - 444 ^ 0x70)])
                    .append(template.slots[470 - 154 ^ 0x13f]).toString();
           }
           // A positive template.state adds one more wrapped line holding that number.
           if (template.state > 0) {
              result = new StringBuffer(String.valueOf(result))
                    .append(joinLines(
                          new StringBuffer(strings[(457 - 253 ^ 0x7a) - (360 - 75 ^ 0x19f) ^ (234 - 169 ^ 0x2a)])
                                .append(template.state).append(strings[1746 - 712 - (0x17c ^ 0x2d6)])
                                .toString(),
                          strings[(498 - 170 ^ 0xfc) - (0x38f ^ 0x371) ^ (647 - 493 ^ 0x64)]))
                    .toString();
           }
        }
        // Drops any text built above and returns early with a summary of ItemTable2.items3[slot]
        // and Resources.animSlots[slot].
        if (this.state == 178 - 174 && this.equipped) {
           result = new StringBuffer().append(ItemTable2.items3[slot].name).toString();
           result = new StringBuffer(String.valueOf(result)).append(strings[(278 - 274 ^ 0x1f2) - (596 - 180)])
                 .append(Game3.formatNumber((long) Resources.animSlots[slot].value))
                 .append(strings[1197 - 252 - (986 - 138)]).toString();
           // Progress of 80 or more shows the number and its unit; 0 and -1 each show a fixed
           // entry, and values from 1 to 79 add nothing.
           if (Resources.animSlots[slot].progress >= (380 - 144 ^ 0xbc)) {
              result = new StringBuffer(String.valueOf(result)).append(strings[(1234 - 304 ^ 0x124) - (865 - 317)])
                    .append(Resources.animSlots[slot].progress)
                    .append(strings[(680 - 130 ^ 0x1b5) - (0x52 ^ 0x1ff) ^ (0x44 ^ 0x197)])
                    .append(ItemTable2.items3[slot].unit).toString();
           } else if (Resources.animSlots[slot].progress == 0) {
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[1236 - 822 - (345 - 42) ^ (0x275 ^ 0x279)])
                    .toString();
           } else if (Resources.animSlots[slot].progress == (-299 - 2 ^ 0x12c)) {
              result = new StringBuffer(String.valueOf(result)).append(strings[(372 - 71 ^ 0xa3) - (278 - 1 ^ 0x3f)])
                    .toString();
           }
           final int count = Game3.instance.hero.slotCounts[slot];
           int bonusValue = 386 - 386;
           // Scans the GameState3 entries in order and keeps the amount of the last one with the
           // same slot, so later matches override earlier ones.
           for (int index2 = 120 - 85 ^ 0x23; index2 < GameState3.instance().entries.size(); ++index2) {
              final GameItem entry;
              if ((entry = (GameItem) GameState3.instance().entries.elementAt(index2)).slot == this.slot) {
                 bonusValue = entry.amount;
              }
           }
           if (bonusValue == 0) {
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[798 - 157 - (495 - 153 ^ 0x8b) ^ (0x26e ^ 0x2af)])
                    .append(count).append(strings[(1273 - 438 ^ 0x115) - (0x6e ^ 0x19e)])
                    .toString();
           } else {
              // A nonzero bonus is shown beside the count, each with its own labels.
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[0x3e4 ^ 0x3d ^ (1192 - 296 ^ 0x3c)])
                    .append(count).append(strings[1313 - 852 - (1065 - 689)])
                    .append(bonusValue)
                    .append(strings[0x2c ^ 0x3a7 ^ (1345 - 404 ^ 0x40)])
                    .toString();
           }
           // The entry is added once count plus bonus reaches 999: a count of 995 with a bonus of
           // 4 qualifies.
           if (count + bonusValue >= (0x90 ^ 0x377)) {
              result = new StringBuffer(String.valueOf(result))
                    .append(strings[(0x144 ^ 0x78) - (788 - 481) ^ 420 - 310])
                    .toString();
           }
           return result;
        }
     } catch (final Exception e) {
     }
     // Reached after the state 3 text, after a caught exception, or with an empty string for
     // states other than 3 and 4.
     return result;
  }

  /**
   * Builds the detailed text without testing state or template.slots[9]: name line, suffix,
   * charges, durability, tile title, effects and price. Unlike describe it prints no binding,
   * duration or expiry, and each effect's lookupByte always gets false.
   */
  public final String getFullInfo() {
     final String result = "";
     String line = "";
     final ItemTemplate template = Resources.findSpriteByMark(this.templateId);
     if (this.stack > 0) {
        line = new StringBuffer(String.valueOf(line)).append(strings[1005 - 920 - (0x13b ^ 0x11a)])
              .append(this.stack).toString();
     }
     String line2 = new StringBuffer(String.valueOf(line))
           .append(strings[(0x23c ^ 0xd4) - (0x236 ^ 0x308) ^ 1053 - 638]).append(variantNames[typeIndex]).toString();
     // Like describe, an affixIndex of -1 skips the prefix entry.
     if (this.affixIndex > (0x214 ^ 0xfffffdeb)) {
        line2 = new StringBuffer(String.valueOf(line2)).append(strings[982 - 466 ^ 0x25 ^ (902 - 131 ^ 0x117)])
              .append(prefixNames[this.affixIndex]).toString();
     }
     if (this.prefixIndex > 802 - 803) {
        line2 = new StringBuffer(String.valueOf(line2)).append(strings[1053 - 695 ^ 1011 - 672])
              .append(suffixNames[this.prefixIndex]).toString();
     }
     String text = new StringBuffer(String.valueOf(result))
           .append(joinLines(new StringBuffer(String.valueOf(template.title)).append(line2).toString(),
                 new StringBuffer().append(this.owner).toString()))
           .toString();
     // The suffix is upper-cased here and always closed with a second entry, without describe's
     // containment test.
     if (!this.suffix.equals("")) {
        text = new StringBuffer(String.valueOf(text)).append(strings[753 - 76 - (260 - 78) ^ (0x1b7 ^ 0x61)])
              .append(this.suffix.toUpperCase()).append(strings[6 ^ 0x129 ^ (0x105 ^ 0x11)]).toString();
     }
     if (this.charges != (230 - 343 ^ 0x70)) {
        text = new StringBuffer(String.valueOf(text))
              .append(strings[(351 - 291 ^ 0xa8) - (638 - 149 ^ 0x1ab) ^ (284 - 88 ^ 0xd7)])
              .append(this.charges).toString();
     }
     String part = new StringBuffer(String.valueOf(text))
           .append(strings[(0x34a ^ 0x56) - (0x17b ^ 0xb0) ^ 931 - 656])
           .append(this.durability).toString();
     // Tile title only when kindIndex is not -1; ItemTable.column picks the column.
     if (this.kindIndex != 371 - 372) {
        part = new StringBuffer(String.valueOf(part))
              .append(strings[768 - 639 - (0x1ec ^ 0x18d) ^ (0x29f ^ 0x2d7)])
              .append(ItemTable.tiles[this.kindIndex][ItemTable.column].title).toString();
     }
     for (int i = 849 - 849; i < this.subItems.size(); i = (byte) (i + (0x335 ^ 0x334))) {
        final ItemEffect2 effect = (ItemEffect2) this.subItems.elementAt(i);
        final String part2 = new StringBuffer(String.valueOf(effect.lookupName(kindIndex)))
              .append(effect.countText())
              .append(effect.isSpecial() ? strings[(0xe3 ^ 0x98) - (555 - 91 ^ 0x1e8)] : "")
              .toString();
        part = new StringBuffer(String.valueOf(part))
              .append(joinLines(part2, new StringBuffer(
                    String.valueOf(effect.lookupByte((610 - 175 ^ 0x1b3) != 0)))
                    .toString()))
              .toString();
     }
     // A zero or negative price adds nothing.
     if (this.price > 0) {
        part = new StringBuffer(String.valueOf(part)).append(strings[(0x317 ^ 0x13d) - (286 - 39) ^ 451 - 105])
              .append(Game3.formatNumber((long) this.price)).toString();
        new StringBuffer(String.valueOf(this.price))
              .append(strings[(774 - 296 ^ 0x1b1) - (501 - 463 ^ 0x2b) ^ (929 - 488 ^ 0x1b1)])
              .append(Game3.formatNumber((long) this.price)).toString();
     }
     return part;
  }

  /**
   * Keeps the items whose owner equals the argument, in the order of Actor2.items.
   */
  public static Vector listByKind(final int kind) {
     final Vector list = new Vector<>();
     for (int index = 0x26a ^ 0x26a; index < Actor2.items.size(); ++index) {
        GameItem item;
        if ((item = (GameItem) Actor2.items.elementAt(index)).owner == kind) {
           list.addElement(item);
        }
     }
     return list;
  }

  /**
   * Keeps the items whose owner equals either argument; equal arguments give the same result as
   * listByKind.
   */
  public static Vector listByKinds(final int kindA, final int kindB) {
     final Vector list = new Vector<>();
     for (int index = 0x44 ^ 0x44; index < Actor2.items.size(); ++index) {
        GameItem item;
        if ((item = (GameItem) Actor2.items.elementAt(index)).owner == kindA
              || item.owner == kindB) {
           list.addElement(item);
        }
     }
     return list;
  }

  /**
   * Keeps the items with a different owner whose template kind is below 13.
   */
  public static Vector listExcludingKind(final int kind) {
     final Vector list = new Vector<>();
     for (int index = 974 - 479 ^ 0x1ef; index < Actor2.items.size(); ++index) {
        GameItem item;
        if ((item = (GameItem) Actor2.items.elementAt(index)).owner != kind) {
           if (isLowLevel(Resources.findSpriteByMark(item.templateId).x)) {
              list.addElement(item);
           }
        }
     }
     return list;
  }

  /**
   * Keeps the items with the given owner, affixIndex 1 and a ranged template kind from 14 to 18.
   */
  public static Vector listUsable(final int kind, final int notOwner) {
     final Vector list = new Vector<>();
     for (int index = 0xff ^ 0xff; index < Actor2.items.size(); ++index) {
        GameItem item;
        if ((item = (GameItem) Actor2.items.elementAt(index)).owner == kind
              && item.affixIndex == (774 - 325 ^ 0x1c0)) {
           if (isRangedKind(Resources.findSpriteByMark(item.templateId).x)) {
              list.addElement(item);
           }
        }
     }
     return list;
  }

  /**
   * Keeps the items whose template.slots[9] is not 1, with bound 0 and duration 0.
   */
  public static Vector listFree() {
     final Vector list = new Vector<>();
     for (int index = 0x33a ^ 0x33a; index < Actor2.items.size(); ++index) {
        GameItem item;
        ItemTemplate template;
        if (!isFlagSet((template = Resources.findSpriteByMark(
              (item = (GameItem) Actor2.items.elementAt(index)).templateId)).slots[364 - 355])
              && item.bound == 0 && item.duration == 0) {
           list.addElement(item);
        }
     }
     return list;
  }

  /**
   * Keeps the items with a template kind below 13 and duration 0 that have group 1 or a nonzero
   * owner.
   */
  public static Vector listEquippable() {
     final Vector list = new Vector<>();
     for (int index = 0x34e ^ 0x34e; index < Actor2.items.size(); ++index) {
        GameItem item;
        ItemTemplate template;
        if (isLowLevel((template = Resources.findSpriteByMark(
              (item = (GameItem) Actor2.items.elementAt(index)).templateId)).x)
              && item.duration == 0
              && (item.group == (0x335 ^ 0x334) || item.owner != 0)) {
           list.addElement(item);
        }
     }
     return list;
  }

  /**
   * Keeps every item whose template.slots[9] is not 1.
   */
  public static Vector listNotLocked() {
     final Vector list = new Vector<>();
     for (int index = 0x2a3 ^ 0x2a3; index < Actor2.items.size(); ++index) {
        GameItem item;
        ItemTemplate template;
        if (!isFlagSet((template = Resources.findSpriteByMark(
              (item = (GameItem) Actor2.items.elementAt(index)).templateId)).slots[637 - 628])) {
           list.addElement(item);
        }
     }
     return list;
  }

  /**
   * The template's offsetY value is the sprite reference handed to SpriteCache.drawSprite at x, y.
   */
  public final void draw(final Graphics graphics, final int x, final int y) {
     SpriteCache.drawSprite(graphics, Resources.findSpriteByMark(this.templateId).offsetY, x, y);
     if (this.stack > (0x1bd ^ 0x1b1)) {
        // The panel sits 9 pixels left of and above the sprite and both size arguments are 17. The
        // stack picks the frameTable entry: 15 reads frameTable[2].
        Resources.drawTextPanel(graphics, x - (201 - 192), y - (70 - 29 ^ 0x20), 178 - 122 ^ 0x29,
              347 - 63 ^ 0x10d, this.frame, frameTable[this.stack - (0xb2 ^ 0xbf)],
              16516729 - 442 ^ 0x1ae);
        // The counter moves by 3 each draw and returns to 0 once it passes 68, so it changes only
        // while the panel is drawn.
        this.frame += 74 - 71;
        if (this.frame > (589 - 221 ^ 0x134)) {
           this.frame = 0x347 ^ 0x347;
        }
     }
  }

  /**
   * Returns its argument for 1 to 5 and 0 for any other value, so out-of-range input falls to
   * index 0.
   */
  private static int mapIndex(final int index) {
     switch (index) {
        case 1:
           return 0x1e1 ^ 0x1e0;
        case 2:
           return 700 - 475 ^ 0xe3;
        case 3:
           return 259 - 210 ^ 0x32;
        case 4:
           return 0x55 ^ 0x51;
        case 5:
           return 617 - 612;
        default:
           return 729 - 729;
     }
  }

  // Decodes length-prefixed strings into the table, starting at the given slot
  private static void fillStringTable(final String source, final int key, final String[] table, final int start) {
     // toCharArray gives a new array, so the masking below works on that copy and leaves source
     // unchanged.
     final char[] chars = source.toCharArray();
     for (int pos = 0x22d ^ 0x22d; pos < chars.length; ++pos) {
        int mask;
        // The mask cycles every seven positions; position 9, for example, uses the mask of case 2.
        switch (pos % (0x85 ^ 0x82)) {
           case 0:
              mask = 0x146 ^ 0x2be4;
              break;
           case 1:
              mask = 63182 - 721;
              break;
           case 2:
              mask = 54123 - 46;
              break;
           case 3:
              mask = 41439 - 143;
              break;
           case 4:
              mask = 12382 - 476;
              break;
           case 5:
              mask = 0x3a6 ^ 0x4f20;
              break;
           default:
              mask = 38003 - 250 ^ 0x3b;
              break;
        }
        // Each char is XORed with key ^ mask in place; the chars are parsed only after the whole
        // array has been unmasked.
        chars[pos] ^= key ^ mask;
     }
     int pos = 0x53 ^ 0x53;
     int slot = start;
     // After unmasking, each char gives the length of the string that follows: chars 2, h, i, 1, x
     // put hi in table[start] and x in table[start + 1]. The table needs a slot for every string,
     // and a length that runs past the end makes the String constructor throw.
     while (pos < chars.length) {
        final char len = chars[pos];
        ++pos;
        // intern makes equal entries share one String instance.
        table[slot] = new String(chars, pos, len).intern();
        pos += len;
        ++slot;
     }
  }

  public static void clears() {
  }
}
