/*
 * Holds one item's data and turns it into display text, filtered item lists and an icon drawing.
 * The class initializer decodes a pool of strings with decodeStrings and slices it into label
 * tables and a per-kind flag table. The text builders getDescription, getDetailText and
 * getSummaryText read the item's fields and the template returned by
 * Resources.findSpriteByMark(templateId), then use those values to index the tables. Each block of
 * text passes through formatText, which wraps it into prefixed lines. The list methods scan the
 * shared Actor2.itemList and return new Vectors that keep that list's order.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Instances are mutable records: every field except frame is public. The text and list methods
 * only read the fields; draw is the one method that changes one (frame).
 */
public final class ItemInfo2
{
  /**
   * The constructor sizes these three arrays to 10, 15 and 3 entries.
   */
  public byte[] gemTypes;
  public String displayName;
  public byte[] gemLevels;
  public byte[] gemSlots;
  public String suffix;
  public String itemName;
  /**
   * A value of 3 selects the item text in getStatLines, getDescription and getDetailText. A value
   * of 4 together with ready selects the NPC block of getDetailText. The constructor sets 3.
   */
  public byte kind;
  /**
   * listEquippable accepts an item whose boundState is 1 or whose ownerId is non-zero; the field
   * starts at 0.
   */
  public byte boundState;
  public short level;
  /**
   * For entries of Board2's effects2, getDetailText reads price as the active hit count of the
   * matching slot.
   */
  public short price;
  public short spriteId;
  /**
   * Index into GameCanvas.npcs, Resources.sprites and the player's hitCounts in the kind 4 branch
   * of getDetailText.
   */
  public byte slot;
  public byte tierIndex;
  /**
   * -1 means no rank and hides rank text. A value of 0 or more indexes rankNames and rankTable,
   * which both have five entries.
   */
  public byte rank;
  /**
   * When this is 1, effect lines in getDescription call getLevel(true); otherwise they call
   * getLevel(false).
   */
  public byte mode2;
  /**
   * -1 hides grade text. A value of 0 or more indexes gradeNames (six entries, index 0 empty).
   * Values 1 to 4 also add the name-table lines in getDescription.
   */
  public byte gradeIndex;
  /**
   * Index into qualityNames, which has three entries; the constructor's value 2 selects the empty
   * one.
   */
  public byte colorIndex;
  /**
   * Key for Resources.findSpriteByMark. Ids 264 to 267 take the slot-list branch of getDetailText
   * instead of the stat branch.
   */
  public short templateId;
  /**
   * Each level adds 1000 to the prices shown. Levels above 12 also make draw add the animated
   * frame.
   */
  public short enhanceLevel;
  public short[] baseStats;
  public short weight;
  public short durability;
  /**
   * Lifetime in minutes, counted from startTime. A value of 0 means no limit, and both
   * listUnboundFree and listEquippable require 0.
   */
  public int expireMinutes;
  /**
   * Millisecond timestamp on the System.currentTimeMillis clock, compared against the current time
   * in getDescription.
   */
  public long startTime;
  /**
   * -1 hides the socket line in all three text builders.
   */
  public short socketCount;
  /**
   * When true, getDescription shows goldValue in place of the computed template price.
   */
  public boolean hasBonus;
  public boolean ready;
  public int goldValue;
  /**
   * A value of 1 appends a marker line in getDescription; listUnboundFree only accepts 0.
   */
  public int locked;
  /**
   * -1 means none. Any other value indexes levelNames, Resources.namesC, typeNames and
   * LevelScreen.cells, and is passed to each effect's getLabel.
   */
  public byte type;
  /**
   * Ten labels; getDetailText pairs them by position with the columns of flagTable and the entries
   * of the stats array.
   */
  private static String[] statNames;
  public short[] statValues;
  public boolean hasExtra;
  public short[] stats;
  /**
   * Holds ItemEffect2 entries; each one becomes one wrapped line of text.
   */
  public Vector subItems;
  public byte modA;
  public byte modB;
  /**
   * Its number is the line prefix of the name block, and the list methods use it as their grouping
   * key.
   */
  public byte ownerId;
  /**
   * For originX 8, a value of 1 selects the first name pair of nameTable row 8; any other value
   * selects the second pair.
   */
  public byte typeIndex;
  /**
   * Animation position for draw: it starts at Resources.randomBelow(68), grows by 3 per draw and
   * wraps to 0 once it exceeds 68.
   */
  private int frame;
  /**
   * Absolute deadline in milliseconds; any positive value makes getDescription add the owner,
   * stack and countdown block.
   */
  public long expireTime;
  public String ownerName;
  /**
   * 107 decoded strings, filled from index 0 by decodeStrings; every label in the class is taken
   * from here by position.
   */
  private static String[] stringPool;
  /**
   * Thirteen rows indexed by originX 0 to 12. Row 8 holds four names and every other row holds
   * two.
   */
  private static String[][] nameTable;
  /**
   * Five one-entry rows indexed by rank.
   */
  private static String[][] rankTable;
  /**
   * Five one-entry rows indexed by originX minus 14, so range kinds 14 to 18 map to rows 0 to 4.
   */
  private static String[][] kindTable;
  /**
   * Twenty rows of ten flags indexed by originX; flag i decides whether stat i appears in
   * getDetailText.
   */
  private static boolean[][] flagTable;
  private static String[] levelNames;
  private static String[] gradeNames;
  private static String[] rankNames;
  private static String[] qualityNames;
  /**
   * Starts at 2. A value of 0 switches getDetailText to its other stats adjustment.
   */
  public static byte shopMode;
  public int stackCount;
  /**
   * Three colours for the frame of enhanceLevel 13, 14 and 15, used at index enhanceLevel minus
   * 13.
   */
  private static int[] frameColors;

  static {
    // Registers the id 175 with Static.regClass, then builds every table before any instance or
    // static text method can use them.
    Static.regClass(175);
    cinitclone();
  }

  /**
   * Defaults use -1 as the "absent" value for rank, gradeIndex, type and socketCount, so a fresh
   * item's text has no rank, grade, type or socket lines.
   */
  public ItemInfo2() {
    this.gemTypes = new byte[601 - 591];

    this.gemLevels = new byte[0x368 ^ 0x367];

    this.gemSlots = new byte[95 - 92];

    this.suffix = "";

    this.kind = (byte)(69 - 66);

    this.boundState = (byte)(0x3b6 ^ 0x3b6);

    // Evaluates to -1 (-427 is the bitwise complement of 426), so rank text is hidden.
    this.rank = (byte)(-338 - 89 ^ 0x1aa);

    this.mode2 = (byte)(911 - 495 ^ 0x1a0);

    this.gradeIndex = (byte)(-280 - 46 ^ 0x145);

    this.colorIndex = (byte)(446 - 444);

    this.baseStats = new short[617 - 366 ^ 0xf1];

    // 0x21e XORed with its own complement gives -1, the value that hides the socket line.
    this.socketCount = (short)(0x21e ^ 0xfffffde1);

    this.hasBonus = ((0x1b7 ^ 0x1b7) != 0);

    this.ready = (29 - 29 != 0);

    this.goldValue = (781 - 781);

    this.locked = (936 - 936);

    this.type = (byte)(-253 - 231 ^ 0x1e3);

    this.statValues = null;

    this.hasExtra = ((0x236 ^ 0x236) != 0);

    this.subItems = new Vector();

    // Randomising the start spreads the frame animation of several items, so they do not draw in
    // step.
    this.frame = Resources.randomBelow(554 - 128 ^ 0x1ee);

    this.ownerName = "";
  }

  /**
   * Fills stringPool and then every label table by position, which is why row and column numbers
   * elsewhere must match this layout. It is called from the class initializer, so it runs once
   * when the class is loaded.
   */
  public static void cinitclone()
  {
    stringPool = new String[(0x1a5 ^ 0x9f) - (955 - 763) ^ 18 - 1];
    // Decodes the packed strings into stringPool, starting at index 0.
    decodeStrings("", 50334 - 650 - (0x3cd ^ 0x307) ^ 1268 - 775, stringPool, 384 - 163 ^ 1180 - 959);
    int mask = (0xdc ^ 0x1066) << (862 - 435 ^ 0x1bb) | 11140 - 463 ^ 0x197;

    // Rows 0 to 12, one for each originX below 13; row 8 gets four entries so it can serve both
    // choices of typeIndex.
    String[][] names = new String[0x184 ^ 0x189][];
    String[] row = new String[427 - 425];
    row[227 - 227] = stringPool[0x24a ^ 0x17e ^ 1119 - 299];
    row[601 - 600] = stringPool[1226 - 305 ^ 0x10e ^ 1434 - 772];
    names[394 - 394] = row;
    row = new String[0x184 ^ 0x186];
    row[668 - 668] = stringPool[(0x313 ^ 0x4a) - (1291 - 818) ^ (0xc5 ^ 0x147)];
    row[0x1c4 ^ 0x1c5] = stringPool[1089 - 585 - (135 - 80 ^ 0x1c2)];
    names[0x16f ^ 0x16e] = row;
    row = new String[343 - 19 ^ 0x146];
    row[593 - 593] = stringPool[(0x188 ^ 0x156) - (1006 - 864) ^ (328 - 162 ^ 0xf2)];
    row[651 - 375 ^ 0x115] = stringPool[331 - 184 ^ 499 - 349];
    names[955 - 484 ^ 0x1d5] = row;
    row = new String[456 - 454];
    row[417 - 417] = stringPool[553 - 269 ^ 0x118 ^ (820 - 338 ^ 0x1e2)];
    row[0x297 ^ 0x296] = stringPool[0x341 ^ 0x202 ^ 626 - 300];
    names[728 - 229 ^ 0x1f0] = row;
    row = new String[453 - 226 ^ 0xe1];
    row[0x22d ^ 0x22d] = stringPool[(0x1d8 ^ 0x34c) - (0x19f ^ 0x30f)];
    row[0x203 ^ 0x202] = stringPool[(1052 - 187 ^ 0x77) - (0xc7 ^ 0x3d6)];
    names[21 - 17] = row;
    row = new String[0x9e ^ 0x9c];
    row[0x310 ^ 0x310] = stringPool[1787 - 949 ^ 1390 - 556];
    row[139 - 109 ^ 0x1f] = stringPool[(0x53 ^ 0x26a) - (1013 - 449)];
    names[600 - 195 ^ 0x190] = row;
    row = new String[0x3b5 ^ 0x3b7];
    row[771 - 318 ^ 0x1c5] = stringPool[(504 - 461 ^ 0x107) - (536 - 353 ^ 0x7b) ^ (0x3ad ^ 0x3c9)];
    row[683 - 682] = stringPool[0x147 ^ 0x15a ^ (503 - 171 ^ 0x154)];
    names[762 - 756] = row;
    row = new String[0xc2 ^ 0xc0];
    row[0x17e ^ 0x17e] = stringPool[1392 - 803 - (426 - 256 ^ 0x112) ^ (442 - 12 ^ 0x13f)];
    row[499 - 82 ^ 0x1a0] = stringPool[1672 - 849 - (1184 - 767) ^ (123 - 63 ^ 0x1af)];
    names[0x34d ^ 0x34a] = row;
    row = new String[392 - 388];
    row[0x3a6 ^ 0x3a6] = stringPool[1399 - 687 - (0x312 ^ 0x1d0)];
    row[0x19e ^ 0x19f] = stringPool[1038 - 800 - (0x174 ^ 0x193)];
    row[500 - 11 ^ 0x1eb] = stringPool[(781 - 474 ^ 0x18) - (639 - 385) ^ (0xb8 ^ 0x9d)];
    row[310 - 307] = stringPool[1557 - 567 - (1866 - 879)];
    names[618 - 610] = row;
    row = new String[0x24b ^ 0x249];
    row[196 - 57 ^ 0x8b] = stringPool[534 - 279 ^ 0xc5 ^ (592 - 328 ^ 0x133)];
    row[241 - 240] = stringPool[(0x56 ^ 0x2db) - (0xb0 ^ 0x23d)];
    names[0x1bd ^ 0x1b4] = row;
    row = new String[859 - 857];
    row[0x353 ^ 0x353] = stringPool[(0x30 ^ 0x13b) - (0x35f ^ 0x36a) ^ 270 - 62];
    row[488 - 487] = stringPool[(182 - 121 ^ 0xf9) - (0x72 ^ 0x50) ^ 1017 - 852];
    names[469 - 284 ^ 0xb3] = row;
    row = new String[0x38b ^ 0x389];
    row[999 - 999] = stringPool[(920 - 68 ^ 0x1a) - (0x2e9 ^ 0x1ac)];
    row[596 - 123 ^ 0x1d8] = stringPool[1060 - 799 - (0x321 ^ 0x3da)];
    names[0x1c8 ^ 0x1c3] = row;
    row = new String[0x3e6 ^ 0x3e4];
    row[212 - 208 ^ 4] = stringPool[(0x3b4 ^ 0x2d9) - (427 - 256) ^ 948 - 745];
    row[520 - 38 ^ 0x1e3] = stringPool[800 - 366 - (1149 - 908) ^ 556 - 353];
    names[0xb7 ^ 0xbb] = row;
    nameTable = names;

    // One label per rank 0 to 4, used in the name-table lines of getDescription.
    String[][] ranks = new String[0x2f3 ^ 0x2f6][];
    row = new String[891 - 890];
    row[379 - 85 ^ 0x126] = stringPool[(0x150 ^ 0xe7) - (267 - 206 ^ 0x191)];
    ranks[648 - 648] = row;
    row = new String[304 - 237 ^ 0x42];
    row[0x204 ^ 0x204] = stringPool[1091 - 463 - (1459 - 843)];
    ranks[368 - 227 ^ 0x8c] = row;
    row = new String[388 - 387];
    row[0x1bf ^ 0x1bf] = stringPool[946 - 783 - (0x23b ^ 0x2ad)];
    ranks[124 - 122] = row;
    row = new String[299 - 298];
    row[445 - 127 ^ 0x13e] = stringPool[818 - 490 - (449 - 310 ^ 0x1b1)];
    ranks[582 - 428 ^ 0x99] = row;
    row = new String[584 - 129 ^ 0x1c6];
    row[283 - 217 ^ 0x42] = stringPool[(1365 - 400 ^ 0xaa) - (866 - 68 ^ 0x7e)];
    ranks[267 - 38 ^ 0xe1] = row;
    rankTable = ranks;

    // One label per range kind, reached through originX minus 14.
    String[][] kinds = new String[273 - 268][];
    row = new String[692 - 194 ^ 0x1f3];
    row[805 - 805] = stringPool[(1269 - 461 ^ 0x14b) - (1355 - 880) ^ (0xb3 ^ 0x3d)];
    kinds[807 - 807] = row;
    row = new String[643 - 217 ^ 0x1ab];
    row[0x3e1 ^ 0x3e1] = stringPool[869 - 463 - (648 - 359 ^ 0x1ba) ^ 552 - 317];
    kinds[819 - 360 ^ 0x1ca] = row;
    row = new String[0x1c5 ^ 0x1c4];
    row[352 - 352] = stringPool[(0x2ce ^ 0x339) - (455 - 218) ^ (0x308 ^ 0x213)];
    kinds[269 - 267] = row;
    row = new String[0x3bf ^ 0x3be];
    row[411 - 411] = stringPool[1531 - 655 ^ (0x1b8 ^ 0x2c6)];
    kinds[0x27a ^ 0x279] = row;
    row = new String[653 - 164 ^ 0x1e8];
    row[0x34a ^ 0x34a] = stringPool[1170 - 402 ^ 0x129 ^ (1083 - 196 ^ 0x14d)];
    kinds[561 - 210 ^ 0x15b] = row;
    kindTable = kinds;

    // The ten stat labels, in the same order as the flagTable columns.
    row = new String[0xca ^ 0xc0];
    row[0xb1 ^ 0xb1] = stringPool[427 - 389 ^ 0x8c ^ 1173 - 983];
    row[629 - 628] = stringPool[(0x75 ^ 0x228) - (1069 - 969) ^ (586 - 153 ^ 0x5d)];
    row[824 - 424 ^ 0x192] = stringPool[865 - 363 ^ 500 - 20];
    row[0x3cd ^ 0x3ce] = stringPool[1285 - 708 ^ (1015 - 432 ^ 0x11)];
    row[965 - 961] = stringPool[(836 - 232 ^ 0x73) - (965 - 675) ^ (0x3a0 ^ 0x2b5)];
    row[453 - 343 ^ 0x6b] = stringPool[(0x163 ^ 0x272) - (0x60 ^ 0x298)];
    row[252 - 22 ^ 0xe0] = stringPool[(1313 - 363 ^ 0x1cb) - (1015 - 214 ^ 0x142)];
    row[0x396 ^ 0x391] = stringPool[887 - 552 ^ (609 - 258 ^ 0xb)];
    row[810 - 802] = stringPool[1057 - 34 ^ 0x10f ^ 1599 - 851];
    row[0x1a7 ^ 0x1ae] = stringPool[(0x13 ^ 0x227) - (965 - 859) ^ 1384 - 913];
    statNames = row;

    // which stats are shown for each item kind
    boolean[][] flags = new boolean[658 - 638][];
    // Each row holds ten flags; entries not set here stay false, so those stats are not shown.
    boolean[] flagRow = new boolean[0xb5 ^ 0xbf];
    flagRow[718 - 380 ^ 0x153] = (620 - 333 ^ 0x11e) != 0;
    flagRow[493 - 275 ^ 0xd8] = (0x373 ^ 0x372) != 0;
    flagRow[0x1b0 ^ 0x1b3] = (0x3c2 ^ 0x3c3) != 0;
    flagRow[410 - 117 ^ 0x123] = 346 - 345 != 0;
    flags[404 - 404] = flagRow;
    flagRow = new boolean[0x4d ^ 0x47];
    flagRow[0x39a ^ 0x39b] = (315 - 57 ^ 0x103) != 0;
    flagRow[0x85 ^ 0x87] = (0x38 ^ 0x39) != 0;
    flagRow[0x18 ^ 0x1b] = (593 - 371 ^ 0xdf) != 0;
    flagRow[0x3ba ^ 0x3bc] = (0x1d9 ^ 0x1d8) != 0;
    flags[888 - 887] = flagRow;
    flagRow = new boolean[270 - 260];
    flagRow[863 - 862] = (447 - 387 ^ 0x3d) != 0;
    flagRow[24 - 22] = (0xac ^ 0xad) != 0;
    flagRow[0xd0 ^ 0xd3] = 302 - 301 != 0;
    flagRow[0x197 ^ 0x191] = (0x22b ^ 0x22a) != 0;
    flags[0x2e6 ^ 0x2e4] = flagRow;
    flagRow = new boolean[651 - 641];
    flagRow[0x108 ^ 0x108] = (385 - 224 ^ 0xa0) != 0;
    flagRow[953 - 950] = (0x2a4 ^ 0x2a5) != 0;
    flagRow[442 - 134 ^ 0x130] = (524 - 279 ^ 0xf4) != 0;
    flags[693 - 690] = flagRow;
    flagRow = new boolean[506 - 274 ^ 0xe2];
    flagRow[860 - 860] = 717 - 716 != 0;
    flagRow[400 - 104 ^ 0x12b] = (87 - 8 ^ 0x4e) != 0;
    flagRow[0x336 ^ 0x332] = (0x23d ^ 0x23c) != 0;
    flags[808 - 804] = flagRow;
    flagRow = new boolean[0x44 ^ 0x4e];
    flagRow[241 - 118 ^ 0x7b] = (379 - 227 ^ 0x99) != 0;
    flagRow[19 - 16] = (747 - 366 ^ 0x17c) != 0;
    flagRow[43 - 39] = (224 - 67 ^ 0x9c) != 0;
    flags[608 - 340 ^ 0x109] = flagRow;
    flagRow = new boolean[544 - 277 ^ 0x101];
    flagRow[709 - 709] = 262 - 261 != 0;
    flagRow[0x16 ^ 0x15] = (384 - 343 ^ 0x28) != 0;
    flagRow[0x1b7 ^ 0x1b3] = (486 - 361 ^ 0x7c) != 0;
    flags[934 - 928] = flagRow;
    flagRow = new boolean[460 - 384 ^ 0x46];
    flagRow[0x163 ^ 0x163] = 957 - 956 != 0;
    flagRow[673 - 428 ^ 0xf6] = 768 - 767 != 0;
    flagRow[523 - 416 ^ 0x6f] = (116 - 102 ^ 0xf) != 0;
    flags[662 - 224 ^ 0x1b1] = flagRow;
    flagRow = new boolean[487 - 129 ^ 0x16c];
    flagRow[303 - 135 ^ 0xa8] = (557 - 145 ^ 0x19d) != 0;
    flagRow[0x376 ^ 0x375] = (321 - 187 ^ 0x87) != 0;
    flags[244 - 136 ^ 0x64] = flagRow;
    flagRow = new boolean[131 - 121];
    flagRow[27 - 27] = (0x381 ^ 0x380) != 0;
    flagRow[624 - 479 ^ 0x95] = (0x320 ^ 0x321) != 0;
    flags[0x33e ^ 0x337] = flagRow;
    flagRow = new boolean[0x3bc ^ 0x3b6];
    flagRow[152 - 151] = (0x52 ^ 0x53) != 0;
    flagRow[0x355 ^ 0x357] = (466 - 299 ^ 0xa6) != 0;
    flagRow[541 - 252 ^ 0x127] = (417 - 18 ^ 0x18e) != 0;
    flags[891 - 881] = flagRow;
    flagRow = new boolean[582 - 343 ^ 0xe5];
    flagRow[853 - 852] = (177 - 51 ^ 0x7f) != 0;
    flagRow[760 - 757] = (0x3e5 ^ 0x3e4) != 0;
    flagRow[0x3d7 ^ 0x3d3] = (0x6c ^ 0x6d) != 0;
    flagRow[500 - 345 ^ 0x9d] = 465 - 464 != 0;
    flags[0x3c0 ^ 0x3cb] = flagRow;
    flagRow = new boolean[454 - 227 ^ 0xe9];
    flagRow[0x44 ^ 0x47] = (229 - 84 ^ 0x90) != 0;
    flagRow[41 - 32 ^ 0xd] = (843 - 347 ^ 0x1f1) != 0;
    flagRow[0x178 ^ 0x17d] = 185 - 184 != 0;
    flags[531 - 519] = flagRow;
    flagRow = new boolean[0x398 ^ 0x392];
    flagRow[0x316 ^ 0x316] = (0x326 ^ 0x327) != 0;
    flags[462 - 449] = flagRow;
    flagRow = new boolean[745 - 275 ^ 0x1dc];
    flagRow[399 - 398] = (0x392 ^ 0x393) != 0;
    flagRow[271 - 207 ^ 0x46] = (626 - 318 ^ 0x135) != 0;
    flags[646 - 632] = flagRow;
    flagRow = new boolean[0x18a ^ 0x180];
    flagRow[0xa ^ 0xa] = (0x1cc ^ 0x1cd) != 0;
    flagRow[0x24c ^ 0x24f] = 779 - 778 != 0;
    flags[0x33b ^ 0x334] = flagRow;
    flagRow = new boolean[732 - 722];
    flagRow[722 - 721] = 265 - 264 != 0;
    flagRow[896 - 465 ^ 0x1a9] = (60 - 35 ^ 0x18) != 0;
    flags[0x131 ^ 0x121] = flagRow;
    flagRow = new boolean[874 - 864];
    flagRow[0x2ba ^ 0x2ba] = (0x32e ^ 0x32f) != 0;
    flagRow[0x11a ^ 0x11e] = (13 - 1 ^ 0xd) != 0;
    flags[743 - 726] = flagRow;
    flagRow = new boolean[123 - 113];
    flagRow[0x270 ^ 0x271] = (500 - 325 ^ 0xae) != 0;
    flagRow[175 - 169] = (0x1a9 ^ 0x1a8) != 0;
    flags[0xe0 ^ 0xf2] = flagRow;
    flagRow = new boolean[733 - 273 ^ 0x1c6];
    flagRow[579 - 578] = (0x100 ^ 0x101) != 0;
    flagRow[0x396 ^ 0x390] = (553 - 412 ^ 0x8c) != 0;
    flags[0x3ce ^ 0x3dd] = flagRow;
    flagTable = flags;

    // Index 5 is empty, so type 5 adds only the separator string.
    row = new String[555 - 549];
    row[0x104 ^ 0x104] = stringPool[1029 - 699 ^ (647 - 327 ^ 0x14)];
    row[537 - 536] = stringPool[0x100 ^ 0x270 ^ (925 - 162 ^ 0x194)];
    row[241 - 239] = stringPool[0x8d ^ 0xeb ^ 517 - 447];
    row[464 - 131 ^ 0x14e] = stringPool[(945 - 65 ^ 0x31) - (425 - 3 ^ 0xce) ^ (437 - 199 ^ 0x128)];
    row[856 - 852] = stringPool[0x39 ^ 0x145 ^ (0x26c ^ 0x30e)];
    row[555 - 425 ^ 0x87] = "";
    levelNames = row;

    row = new String[0x1f7 ^ 0x1f0];
    row[820 - 820] = stringPool[(0x2f0 ^ 0x322) - (1016 - 587) ^ (0x381 ^ 0x385)];
    row[55 - 54] = stringPool[0x3d8 ^ 0x28c ^ (0x3d5 ^ 0x2a3)];
    row[0x309 ^ 0x30b] = stringPool[(803 - 7 ^ 0x140) - (0x3cb ^ 0x337) ^ 698 - 375];
    row[466 - 463] = stringPool[0x290 ^ 0x2ca ^ 833 - 707];
    row[0x22b ^ 0x22f] = stringPool[0x1a8 ^ 0x135 ^ (0x2ba ^ 0x202)];
    row[294 - 289] = stringPool[0x14c ^ 0x159 ^ (682 - 462 ^ 0xef)];
    row[375 - 184 ^ 0xb9] = stringPool[1416 - 550 ^ (0x193 ^ 0x2d6)];

    // Index 0 is empty, so gradeIndex 0 produces a separator with no grade name.
    row = new String[970 - 964];
    row[798 - 798] = "";
    row[0x13a ^ 0x13b] = stringPool[(0x388 ^ 0x293) - (0xb4 ^ 0xb9) ^ (478 - 102 ^ 0x5e)];
    row[556 - 340 ^ 0xda] = stringPool[(673 - 345 ^ 0x60) - (0x17b ^ 0x168) ^ (0x1e2 ^ 0xde)];
    row[525 - 104 ^ 0x1a6] = stringPool[1319 - 451 ^ 0x131 ^ (805 - 31 ^ 0x179)];
    row[989 - 985] = stringPool[945 - 211 ^ 0x1b8 ^ (0x4d ^ 0x300)];
    row[752 - 429 ^ 0x146] = stringPool[309 - 91 ^ 0x17d ^ (0x30e ^ 0x285)];
    gradeNames = row;

    row = new String[595 - 590];
    row[0x1c ^ 0x1c] = stringPool[574 - 135 - (0x2d2 ^ 0x2ce) ^ (0x1d5 ^ 0x63)];
    row[442 - 52 ^ 0x187] = stringPool[0x2c3 ^ 0x3ba ^ 628 - 285];
    row[404 - 366 ^ 0x24] = stringPool[(284 - 205 ^ 0x16b) - (0x1ab ^ 0x15e)];
    row[753 - 750] = stringPool[(0x60 ^ 0x25d) - (654 - 516) ^ (566 - 380 ^ 0x139)];
    row[634 - 630] = stringPool[(570 - 233 ^ 0xc0) - (1064 - 806) ^ (406 - 128 ^ 0x1a8)];
    rankNames = row;

    row = new String[305 - 108 ^ 0xc6];
    row[0x172 ^ 0x172] = stringPool[0x2bc ^ 0x3b ^ (731 - 118 ^ 0xd0)];
    row[398 - 397] = stringPool[(0x9c ^ 0xef) - (182 - 155 ^ 0x34) ^ (0x1e4 ^ 0x193)];
    row[529 - 65 ^ 0x1d2] = "";
    qualityNames = row;

    // Starting value 2 makes getDetailText use its non-zero branch unless another part of the
    // program sets shopMode to 0.
    shopMode = (byte)(0x3b ^ 0x39);

    // Three colour values used by draw for enhanceLevel 13 to 15.
    int[] colors = new int[469 - 466];
    colors[631 - 631] = 7667689 - 246;
    colors[806 - 805] = 3335165 - 452 ^ 0x39;
    colors[0x98 ^ 0x9a] = 16705683 - 659;
    frameColors = colors;
  }

  /**
   * Returns true only when value is 1. Callers pass template.slots[9], and true selects the short
   * description and removes the item from listUnboundFree and listNotLocked.
   */
  public static boolean isSpecialKind(int value)
  {
    if (value == 517 - 516)
      return ((379 - 27 ^ 0x161) != 0);
    return (174 - 174 != 0);
  }

  /**
   * Compares displayName with the current player's name.
   */
  public final boolean isPlayerOwned()
  { return displayName.equals(Game.display.player.name); }

  /**
   * True for kinds 14 to 18 inclusive, the same range that kindTable covers after subtracting 14.
   */
  public static boolean isRangeKind(int kind) {
    if ((kind >= (0x2ea ^ 0x2e4)) && (kind <= (628 - 189 ^ 0x1a5))) return ((274 - 262 ^ 0xd) != 0);
    return ((446 - 401 ^ 0x2d) != 0);
  }

  /**
   * True for kinds below 13, which matches the thirteen rows of nameTable.
   */
  private static boolean isMinorKind(int kind) {
    if (kind < (736 - 344 ^ 0x185)) return ((298 - 260 ^ 0x27) != 0);
    return ((468 - 421 ^ 0x2f) != 0);
  }

  public final SpriteData getTemplate() { return Resources.findSpriteByMark(this.templateId); }

  /**
   * Always returns three strings; they stay empty unless kind is 3, in which case they hold the
   * name, the gold value and the stack count.
   */
  public final String[] getStatLines() {
    String[] lines = new String[9 ^ 0xa];
    lines[760 - 406 ^ 0x162] = "";
    lines[740 - 739] = "";
    lines[572 - 143 ^ 0x1af] = "";
    if (this.kind == (0x2b3 ^ 0x2b0))
    {
      SpriteData template = Resources.findSpriteByMark(this.templateId);
      String stackText = "";
      if (this.enhanceLevel > 0) stackText = stackText + stringPool[(1024 - 389 ^ 0x144) - (473 - 53) ^ 529 - 98] + this.enhanceLevel;
      String qualityText = stackText + stringPool[(0x36c ^ 0x1ea) - (0x246 ^ 0x17)] + qualityNames[this.colorIndex];
      // Concatenating the byte ownerId with a String writes its decimal number, so the line reads
      // ownerId, template name, then the enhancement text.
      lines[0x14a ^ 0x14a] = (this.ownerId + template.name + (this.enhanceLevel > 0 ? new StringBuffer(stringPool[1023 - 701 - (379 - 102 ^ 0x1aa) ^ 566 - 383]).append(this.enhanceLevel).toString() : ""));

      lines[0x86 ^ 0x87] = (stringPool[(0x274 ^ 0x19c) - (912 - 299 ^ 0x1d7)] + this.goldValue + stringPool[(0x6a ^ 0xcc) - (1012 - 901)]);

      lines[600 - 167 ^ 0x1b3] = (stringPool[(0x2fa ^ 0x1fb) - (1010 - 677) ^ 1307 - 911] + this.stackCount + stringPool[(893 - 250 ^ 0x175) - (0x3da ^ 0x65)]);
    }
    return lines;
  }

  /**
   * Builds multi-line text, each block wrapped by formatText, for an item of kind 3; any other
   * kind returns "". Template slot 9 chooses between the full description and a short one with
   * name, suffix and effects only. Both paths end with the expiry and trade blocks.
   */
  public final String getDescription(boolean withPrice) {
    String result = "";
    if (this.kind == (0x2da ^ 0x2d9))
    {
      String details = "";

      SpriteData template = Resources.findSpriteByMark(this.templateId);

      if (!isSpecialKind(template.slots[565 - 556]))
      {
        if (this.enhanceLevel > 0) details = details + stringPool[1068 - 822 - (642 - 396 ^ 0x34)] + this.enhanceLevel;
        String nameLine = details + stringPool[720 - 206 ^ 0x1ac ^ (1013 - 182 ^ 0xa4)] + qualityNames[this.colorIndex];
        // gradeIndex must be 0 or more; the default -1 adds nothing. The rank test below works the
        // same way.
        if (this.gradeIndex > (-82 - 228 ^ 0x135)) nameLine = nameLine + stringPool[(0x281 ^ 0x379) - (0xcd ^ 0x18d) ^ (319 - 62 ^ 0x18c)] + gradeNames[this.gradeIndex];
        if (this.rank > (0x133 ^ 0xfffffecc)) nameLine = nameLine + stringPool[(665 - 73 ^ 0x67) - (0x320 ^ 0x3c5) ^ (0x5a ^ 0x13d)] + rankNames[this.rank];

        String text = result + formatText(template.name + nameLine, this.ownerId + "");
        // The suffix is lower-cased. The trailing pool string is added only when the suffix does
        // not already contain the searched pool string, because indexOf returns -1 when it is
        // absent.
        if (!this.suffix.equals("")) text = text + stringPool[(902 - 11 ^ 0x1f4) - (1598 - 1000)] + this.suffix.toLowerCase() + (this.suffix.indexOf(stringPool[(312 - 131 ^ 0x125) - (0x60 ^ 0x136)]) > (198 - 393 ^ 0xc2) ? "" : stringPool[555 - 163 ^ 1 ^ 1106 - 672]);
        if (this.locked == (604 - 103 ^ 0x1f4)) text = text + stringPool[1423 - 453 ^ 0x193 ^ 626 - 13];
        // Only originX 0 to 2 reach levelNames, because below 3 already excludes 13 and the range
        // kinds 14 to 18.
        if ((template.originX < (0x1ff ^ 0x1fc)) && (template.originX != 392 - 379) && (!isRangeKind(template.originX))) text = text + stringPool[1595 - 925 - (660 - 340) ^ (0xfc ^ 0x19f)] + levelNames[this.type];

        // The type name is skipped for type -1, for originX 13 and 19, and for range kinds.
        if ((this.type != (0x329 ^ 0xfffffcd6)) && (template.originX != (461 - 221 ^ 0xfd)) && (template.originX != (0x1b5 ^ 0x1a6)) && (!isRangeKind(template.originX))) text = text + stringPool[(0x2f6 ^ 0x3a7) - (771 - 739) ^ 668 - 400] + Resources.namesC[this.type];

        // Example of the computed price: template.timer 500 with enhanceLevel 2 gives 500/5 +
        // 2*1000 = 2100.
        if (this.hasBonus) text = text + stringPool[1737 - 847 - (1035 - 400 ^ 0x147)] + Game.formatNumber((long) this.goldValue) + stringPool[0x31 ^ 0x397 ^ 1304 - 383];
        else if (withPrice) {
          text = text + stringPool[(0x36e ^ 0x1f1) - (1216 - 609)] + Game.formatNumber((long) (template.timer / (493 - 488) + this.enhanceLevel * (1337 - 337))) + stringPool[728 - 382 - (332 - 222) ^ 765 - 554];
        }

        // The socket line appears unless template.minLevel is -1.
        if (template.minLevel != (-103 - 95 ^ 0xc5)) text = text + stringPool[(527 - 109 ^ 0x57) - (779 - 284) ^ (419 - 38 ^ 0x13a)] + this.socketCount;

        result = text + stringPool[0xd7 ^ 0xae ^ (0x1e0 ^ 0x1db)] + this.weight;

        // the index is kept in a byte, as the original did
        for (int i = 37 - 37; i < this.subItems.size(); i = (byte) (i + (143 - 47 ^ 0x61)))
        {
          ItemEffect2 ref = (ItemEffect2)this.subItems.elementAt(i);
          // Each effect becomes label, display text and, when active, a marker string; the level
          // from getLevel becomes the prefix of its wrapped lines.
          String line = ref.getLabel(this.type) + ref.getDisplayText() + (ref.isActive() ? stringPool[(0x254 ^ 0x130) - (874 - 460) ^ (968 - 464 ^ 0x7d)] : "");

          result = result + formatText(line, ref.getLevel(this.mode2 == (371 - 59 ^ 0x139) ? (0x14a ^ 0x14b) != 0 : (609 - 131 ^ 0x1de) != 0) + "");
        }
        // result is reassigned only after formatText returns, so an exception from a table lookup
        // drops only the remaining name-table lines and keeps all earlier text.
        try {
          // Grades 1 to 4 and originX below 13 (the check against 13 is then already met) add a
          // line built from the two names of the row.
          if ((this.gradeIndex > 0) && (this.gradeIndex < 51 - 46) && (template.originX != (0x2f7 ^ 0x2fa)) && (template.originX < (329 - 282 ^ 0x22))) {
            // Every originX except 8 uses columns 0 and 1. Row 8 uses columns 0 and 1 when
            // typeIndex is 1, and columns 2 and 3 otherwise.
            if (template.originX != (0x19f ^ 0x197))
            {
              result = result + formatText(stringPool[877 - 290 ^ 0x15f ^ (0x2f9 ^ 0x1a9)] + nameTable[template.originX][0x2c5 ^ 0x2c5] + stringPool[0x22 ^ 0x47 ^ (0x37b ^ 0x35b)] + nameTable[template.originX][458 - 313 ^ 0x90] + stringPool[(0x70 ^ 0x2b9) - (967 - 324)] + rankTable[this.rank][313 - 313] + stringPool[(0x245 ^ 0x1c6) - (1010 - 182)], stringPool[909 - 153 ^ 0xf9 ^ (687 - 58 ^ 0x30)]);
            }
            else if (this.typeIndex == (0x42 ^ 0x43)) {
              result = result + formatText(stringPool[1128 - 731 - (0x217 ^ 0x353)] + nameTable[template.originX][980 - 487 ^ 0x1ed] + stringPool[1214 - 459 ^ 0x141 ^ (0x1c ^ 0x3eb)] + nameTable[template.originX][124 - 123] + stringPool[(1182 - 371 ^ 0x18) - (0x263 ^ 0x3eb) ^ 1041 - 548] + rankTable[this.rank][0x1b5 ^ 0x1b5] + stringPool[0x1f0 ^ 0x343 ^ (0x78 ^ 0x28c)], stringPool[(1176 - 260 ^ 0xbe) - (841 - 103)]);
            }
            else {
              result = result + formatText(stringPool[(0xa8 ^ 0x6c) - (0x264 ^ 0x2a6) ^ 425 - 353] + nameTable[template.originX][0x188 ^ 0x18a] + stringPool[0x354 ^ 0x309 ^ (0x1ef ^ 0x1f7)] + nameTable[template.originX][0xfd ^ 0xfe] + stringPool[0xc ^ 0x230 ^ (0x1f8 ^ 0x382)] + rankTable[this.rank][997 - 997] + stringPool[204 - 117 - (0xfb ^ 0xeb)], stringPool[938 - 287 ^ (0x165 ^ 0x3a6)]);
            }
          }

          // Range kinds 14 to 18 use kindTable in place of nameTable, with the same grade bounds.
          if ((this.gradeIndex > 0) && (this.gradeIndex < (0x113 ^ 0x116)) && (isRangeKind(template.originX))) result = result + formatText(stringPool[0x334 ^ 0xb2 ^ 1854 - 892] + kindTable[template.originX - (0x128 ^ 0x126)][237 - 82 ^ 0x9b] + stringPool[(1265 - 299 ^ 0x185) - (1168 - 659)] + rankTable[this.rank][407 - 224 ^ 0xb7] + stringPool[0x243 ^ 0x28e ^ (0x129 ^ 0x1a3)], stringPool[(1088 - 310 ^ 0x14c) - (0x221 ^ 0x2d2) ^ (0x3b8 ^ 0x2a3)]);

        }
        catch (Exception ignored)
        {
        }
      } else {
        // The short form used for special templates: name, suffix and effects, with no stats,
        // price or weight.
        result = result + template.name;

        if (!this.suffix.equals("")) result = result + stringPool[1419 - 846 ^ (1108 - 272 ^ 0x140)] + this.suffix.toLowerCase() + (this.suffix.indexOf(stringPool[1458 - 761 - (0x1e4 ^ 0x90) ^ 674 - 291]) > 545 - 546 ? "" : stringPool[(0x1c3 ^ 0xdc) - (804 - 534) ^ (0x195 ^ 0x1bf)]);

        for (int i = 274 - 274; i < this.subItems.size(); i = (byte) (i + (226 - 91 ^ 0x86)))
        {
          ItemEffect2 ref = (ItemEffect2)this.subItems.elementAt(i);
          String line = ref.getLabel(this.type) + ref.getDisplayText() + (ref.isActive() ? stringPool[(258 - 136 ^ 0xd4) - (509 - 347 ^ 0xe1) ^ 735 - 695] : "");

          result = result + formatText(line, ref.getLevel(this.mode2 == 193 - 192 ? 868 - 867 != 0 : (0x16e ^ 0x16e) != 0) + "");
        }
      }

      if (this.expireMinutes != 0) {
        // Integer division floors the elapsed time: with 150 minutes allowed and 30.5 minutes
        // elapsed, minutesLeft is 150 - 30 = 120, giving an hour part of 2 and no minute part.
        long minutesLeft = this.expireMinutes - (System.currentTimeMillis() - this.startTime) / 60000L;
        // A past deadline is shown as 1 minute rather than a negative value. Exactly 0 leaves both
        // parts empty, so only the label is shown.
        if (minutesLeft < 0L) minutesLeft = 1L;
        result = result + formatText(stringPool[1160 - 805 - (774 - 494)] + (minutesLeft / 60L > 0L ? minutesLeft / 60L + stringPool[(0x3a6 ^ 0x2d8) - (148 - 37 ^ 0xf) ^ (633 - 431 ^ 0x198)] : "") + (minutesLeft % 60L > 0L ? minutesLeft % 60L + stringPool[(892 - 89 ^ 0x1cb) - (1150 - 751) ^ 748 - 472] : ""), stringPool[(0xe6 ^ 0x169) - (0x1ff ^ 0xb8)]);
      }

      if (this.expireTime > 0L) {
        result = result + formatText(this.displayName, stringPool[(0x389 ^ 0x25b) - (550 - 135) ^ 518 - 395]);

        result = result + formatText(this.ownerName, stringPool[1363 - 795 - (0x1c ^ 0x1a0) ^ (0x2f8 ^ 0x2cc)]);

        result = result + formatText(stringPool[(959 - 95 ^ 0xce) - (0x143 ^ 0x223)] + this.stackCount + stringPool[1601 - 699 ^ (0x3df ^ 0x6e)], stringPool[1054 - 678 - (0x223 ^ 0x2c2) ^ (0x9f ^ 0x40)]);

        // An empty itemName shows a fixed pool string; otherwise the name is followed by another
        // pool string.
        result = result + formatText(this.itemName.equals("") ? stringPool[(281 - 185 ^ 0xbd) - (0x227 ^ 0x2ef) ^ (632 - 354 ^ 0x14c)] : this.itemName + stringPool[1257 - 878 - (243 - 117 ^ 0x95) ^ 219 - 27], stringPool[(0xe5 ^ 0x1c2) - (0x33b ^ 0x380) ^ (0x16a ^ 0x14e)]);

        long remaining = this.expireTime - System.currentTimeMillis();
        // The remaining time has three forms: a fixed string at 0 ms or less, seconds when less
        // than one minute is left (45,000 ms gives 45), and whole minutes otherwise (150,000 ms
        // gives 2).
        result = result + formatText(remaining <= 0L ? stringPool[(1379 - 462 ^ 0xf5) - (1286 - 891) ^ (0x3b1 ^ 0x235)] : remaining > 0L && remaining / 60000L == 0L ? (remaining > 0L ? stringPool[1286 - 634 ^ (0x34a ^ 0x194)] + remaining / 1000L + stringPool[0x1ea ^ 0x1c2 ^ 251 - 128] : "") : (remaining > 0L ? stringPool[(0x4b ^ 0x1ce) - (965 - 658)] + remaining / 60000L + stringPool[(0x348 ^ 0x194) - (1506 - 858)] : ""), stringPool[(1093 - 110 ^ 0x66) - (933 - 60)]);
      }
    }

    return result;
  }

  /**
   * Wraps text with BitmapFont.fontCaps.wrapText at width 95, then emits each piece as a pool
   * separator, then prefix, then the piece. An empty piece array yields "".
   */
  public static String formatText(String text, String prefix)
  {
    String result = "";
    String[] parts = BitmapFont.fontCaps.wrapText(text, 601 - 506);
    for (int i = 338 - 241 ^ 0x61; i < parts.length; i++) result = result + stringPool[986 - 75 - (1780 - 930)] + prefix + parts[i];
    return result;
  }

  /**
   * Builds the detail text for kind 3 items, or for kind 4 items that are ready. Any exception
   * inside stops the build and returns the text gathered so far; other kinds return "".
   */
  public final String getDetailText() {
    String result = "";
    // Labels indexed by type; used only for range kinds in the stat branch.
    try { String[] typeNames = new String[815 - 810];
      typeNames[392 - 127 ^ 0x109] = stringPool[959 - 675 - (513 - 474 ^ 0xdd) ^ (0x21d ^ 0x221)];
      typeNames[0x1ca ^ 0x1cb] = stringPool[1011 - 324 ^ 0x127 ^ 1253 - 334];
      typeNames[0x239 ^ 0x23b] = stringPool[1255 - 770 - (0xa0 ^ 0x165)];
      typeNames[423 - 408 ^ 0xc] = stringPool[918 - 8 ^ (0x1ca ^ 0x25b)];
      typeNames[0x2cf ^ 0x2cb] = stringPool[377 - 105 ^ 0x85 ^ (417 - 137 ^ 0x93)];

      if (this.kind == (0x369 ^ 0x36a)) {
        String stackText = "";

        SpriteData template = Resources.findSpriteByMark(this.templateId);
        // templateIds 264 to 267 skip stats and list the template's slots 0 to 3 instead.
        if ((this.templateId < 353 - 89) || (this.templateId > 1223 - 956)) {
          if (this.enhanceLevel > 0) stackText = stackText + stringPool[1893 - 857 - (0x1d ^ 0x3aa)] + this.enhanceLevel;
          result = result + stringPool[0x107 ^ 0x3c1 ^ (1081 - 73 ^ 0x10b)] + template.name;

          result = result + stringPool[1049 - 178 ^ 0x144 ^ 1036 - 502] + stackText;

          // typeNames are shown only for range kinds other than 13 whose template speed lies
          // outside 79 to 137.
          if (((template.speed < 262 - 183) || (template.speed > (650 - 207 ^ 0x132))) && (template.originX != (0x16d ^ 0x160)) && (isRangeKind(template.originX))) {
            result = result + stringPool[(0x56 ^ 0x27d) - (246 - 137 ^ 0x183)] + typeNames[this.type];
          }

          // A template speed of 114 to 137 inclusive shows Resources.namesC for the type, except
          // for originX 13.
          if ((template.speed > 396 - 283) && (template.speed <= 923 - 786) && (template.originX != 15 - 2)) result = result + stringPool[0x308 ^ 0x2e7 ^ (454 - 153 ^ 0xff)] + Resources.namesC[this.type];

          // With phase 0 the price is timer plus 1000 per enhance level (timer 800 at level 3
          // gives 3800). Otherwise it is timer plus the bare enhanceLevel.
          if (template.phase == 0) result = result + stringPool[(713 - 269 ^ 0xab) - (567 - 299 ^ 0x1cd)] + Game.formatNumber((long) (template.timer + this.enhanceLevel * (1929 - 929))) + stringPool[(1389 - 385 ^ 0xeb) - (814 - 258 ^ 0xfe)] + stringPool[(0x3aa ^ 0x373) - (0x3e8 ^ 0x3f7) ^ (740 - 275 ^ 0x13c)];
          else {
            result = result + stringPool[1572 - 866 - (1357 - 368 ^ 0x1b1)] + Game.formatNumber((long) (template.timer + this.enhanceLevel)) + stringPool[(0x3a1 ^ 0x39d) - (0x265 ^ 0x252) ^ (622 - 346 ^ 0x149)];
          }

          if (this.socketCount != (0x5d ^ 0xffffffa2)) result = result + stringPool[(1142 - 292 ^ 0x38) - (479 - 40 ^ 0x5e) ^ 549 - 101] + this.socketCount;

          result = result + stringPool[1165 - 531 - (1129 - 882) ^ (0x51 ^ 0x190)] + this.weight;

          // The LevelScreen label appears unless template.iconId is -1 or originX is 13.
          if ((template.iconId != 729 - 730) && (template.originX != (0x236 ^ 0x23b))) result = result + stringPool[370 - 50 ^ 0x99 ^ (0x155 ^ 0xd5)] + LevelScreen.cells[this.type][LevelScreen.col].label;

          // stats holds the per-stat values read by the flag loop below; it needs at least seven
          // entries for these writes and ten for that loop.
          int[] stats = Resources.scaleColors(this.tierIndex, this.templateId, template.originX);
          // The adjustment applies to originX 0, 1, 10, 11 and the range kinds 14 to 18.
          if ((template.originX < (188 - 37 ^ 0x95)) || (template.originX == (0x179 ^ 0x173)) || (template.originX == (313 - 97 ^ 0xd3)) || (isRangeKind(template.originX))) {
            // With shopMode 0, stat 6 copies stat 1 and stat 1 is divided by 10 (250 gives 250 and
            // 25). Otherwise stat 6 becomes stat 1 / 10 and stat 1 keeps 250.
            if (shopMode == 0) {
              stats[654 - 211 ^ 0x1bd] = stats[0x1d5 ^ 0x1d4];
              stats[726 - 362 ^ 0x16d] /= 0xf2 ^ 0xf8;
            } else {
              stats[213 - 188 ^ 0x1f] = stats[48 - 47] / (319 - 21 ^ 0x120);
            }
          }

          // Stat i is shown only where row originX of flagTable has its flag i set.
          for (int i = 732 - 732; i < (0x116 ^ 0x11c); i++) {
            if (flagTable[template.originX][i]) result = result + stringPool[(1015 - 155 ^ 0xcc) - (1595 - 744)] + statNames[i] + stringPool[(552 - 11 ^ 0x6f) - (0x1a ^ 0xec) ^ 1121 - 827] + stats[i];
          }
        }
        else {
          result = result + template.name;

          // Lists template slots 0 to 3, each with its label, for the special template ids.
          result = result + stringPool[519 - 186 - (531 - 29 ^ 0x17b) ^ 666 - 511] + template.slots[592 - 417 ^ 0xaf] + stringPool[1339 - 867 - (439 - 34)];

          result = result + stringPool[1048 - 210 - (0x313 ^ 0x2f8) ^ (298 - 59 ^ 0x1e8)] + template.slots[419 - 418] + stringPool[0x203 ^ 0x397 ^ 740 - 269];

          result = result + stringPool[(979 - 370 ^ 0xa) - (0x30c ^ 0x102)] + template.slots[836 - 834];

          result = result + stringPool[464 - 114 - (812 - 444 ^ 0x70)] + template.slots[470 - 154 ^ 0x13f];
        }

        // Templates with a positive phase get an extra wrapped line that shows the phase.
        if (template.phase > 0) result = result + formatText(stringPool[(457 - 253 ^ 0x7a) - (360 - 75 ^ 0x19f) ^ (234 - 169 ^ 0x2a)] + template.phase + stringPool[1746 - 712 - (0x17c ^ 0x2d6)], stringPool[(498 - 170 ^ 0xfc) - (0x38f ^ 0x371) ^ (647 - 493 ^ 0x64)]);
      }

      // Replaces any earlier text with an NPC summary: the NPC name and the formatted value of its
      // sprite.
      if ((this.kind == 178 - 174) && (this.ready)) {
        result = "" + GameCanvas.npcs[this.slot].name;
        result = result + stringPool[(278 - 274 ^ 0x1f2) - (596 - 180)] + Game.formatNumber((long) Resources.sprites[this.slot].value) + stringPool[1197 - 252 - (986 - 138)];
        // A sprite level of 80 or more shows the level and the NPC description, 0 and -1 each show
        // a fixed string, and levels 1 to 79 add nothing.
        if (Resources.sprites[this.slot].level >= (380 - 144 ^ 0xbc)) {
          result = result + stringPool[(1234 - 304 ^ 0x124) - (865 - 317)] + Resources.sprites[this.slot].level + stringPool[(680 - 130 ^ 0x1b5) - (0x52 ^ 0x1ff) ^ (0x44 ^ 0x197)] + GameCanvas.npcs[this.slot].description;
        }
        else if (Resources.sprites[this.slot].level == 0) {
          result = result + stringPool[1236 - 822 - (345 - 42) ^ (0x275 ^ 0x279)];
        } else if (Resources.sprites[this.slot].level == (-299 - 2 ^ 0x12c)) {
          result = result + stringPool[(372 - 71 ^ 0xa3) - (278 - 1 ^ 0x3f)];
        }

        int hits = Game.display.player.hitCounts[this.slot];
        int activeHits = 386 - 386;
        // Scans Board2's effects2; when several entries share the slot, the price of the last one
        // wins.
        for (int i = 120 - 85 ^ 0x23; i < Board2.getInstance().effects2.size(); i++) {
          ItemInfo2 effect = (ItemInfo2)Board2.getInstance().effects2.elementAt(i);
          if (effect.slot == this.slot)
            activeHits = effect.price;
        }
        // Without an active count only hits is shown; otherwise both counts appear.
        if (activeHits == 0)
          result = result + stringPool[798 - 157 - (495 - 153 ^ 0x8b) ^ (0x26e ^ 0x2af)] + hits + stringPool[(1273 - 438 ^ 0x115) - (0x6e ^ 0x19e)];
        else {
          result = result + stringPool[0x3e4 ^ 0x3d ^ (1192 - 296 ^ 0x3c)] + hits + stringPool[1313 - 852 - (1065 - 689)] + activeHits + stringPool[0x2c ^ 0x3a7 ^ (1345 - 404 ^ 0x40)];
        }

        // The extra line appears once the total reaches 999, for example 990 hits plus 9 active.
        if (hits + activeHits >= (0x90 ^ 0x377)) {
          result = result + stringPool[(0x144 ^ 0x78) - (788 - 481) ^ 420 - 310];
        }
        return result;
      }
    } catch (Exception ignored) {
    }
    return result;
  }

  /**
   * Builds a compact name, suffix, sockets, weight, type, effects and gold text without checking
   * kind. Unlike getDescription it upper-cases the suffix and always calls getLevel(false) for
   * effect lines.
   */
  public final String getSummaryText() {
    String result = "";
    String details = "";
    SpriteData template = Resources.findSpriteByMark(this.templateId);
    if (this.enhanceLevel > 0) details = details + stringPool[1005 - 920 - (0x13b ^ 0x11a)] + this.enhanceLevel;
    String nameLine = details + stringPool[(0x23c ^ 0xd4) - (0x236 ^ 0x308) ^ 1053 - 638] + qualityNames[this.colorIndex];
    if (this.gradeIndex > (0x214 ^ 0xfffffdeb)) nameLine = nameLine + stringPool[982 - 466 ^ 0x25 ^ (902 - 131 ^ 0x117)] + gradeNames[this.gradeIndex];
    if (this.rank > 802 - 803) nameLine = nameLine + stringPool[1053 - 695 ^ 1011 - 672] + rankNames[this.rank];
    String text = result + formatText(template.name + nameLine, this.ownerId + "");
    if (!this.suffix.equals("")) text = text + stringPool[753 - 76 - (260 - 78) ^ (0x1b7 ^ 0x61)] + this.suffix.toUpperCase() + stringPool[6 ^ 0x129 ^ (0x105 ^ 0x11)];
    if (this.socketCount != (230 - 343 ^ 0x70)) text = text + stringPool[(351 - 291 ^ 0xa8) - (638 - 149 ^ 0x1ab) ^ (284 - 88 ^ 0xd7)] + this.socketCount;
    String info = text + stringPool[(0x34a ^ 0x56) - (0x17b ^ 0xb0) ^ 931 - 656] + this.weight;
    if (this.type != 371 - 372) info = info + stringPool[768 - 639 - (0x1ec ^ 0x18d) ^ (0x29f ^ 0x2d7)] + LevelScreen.cells[this.type][LevelScreen.col].label;
    for (int i = 849 - 849; i < this.subItems.size(); i = (byte) (i + (0x335 ^ 0x334))) {
      ItemEffect2 ref = (ItemEffect2)this.subItems.elementAt(i);
      String line = ref.getLabel(this.type) + ref.getDisplayText() + (ref.isActive() ? stringPool[(0xe3 ^ 0x98) - (555 - 91 ^ 0x1e8)] : "");

      info = info + formatText(line, ref.getLevel(false) + "");
    }
    if (this.goldValue > 0) {
      info = info + stringPool[(0x317 ^ 0x13d) - (286 - 39) ^ 451 - 105] + Game.formatNumber((long) this.goldValue);
      details = this.goldValue + stringPool[(774 - 296 ^ 0x1b1) - (501 - 463 ^ 0x2b) ^ (929 - 488 ^ 0x1b1)] + Game.formatNumber((long) this.goldValue);
    }
    return info;
  }

  /**
   * Returns the items of Actor2.itemList whose ownerId equals category.
   */
  public static Vector listByKind(int category) {
    Vector result = new Vector();
    for (int i = 0x26a ^ 0x26a; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if (item.ownerId == category) result.addElement(item);
    }
    return result;
  }

  /**
   * Accepts items whose ownerId matches either argument, in a single pass.
   */
  public static Vector listByKinds(int category, int otherGroup) {
    Vector result = new Vector();
    for (int i = 0x44 ^ 0x44; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if ((item.ownerId == category) || (item.ownerId == otherGroup)) result.addElement(item);
    }
    return result;
  }

  /**
   * Keeps items outside category whose template originX is below 13.
   */
  public static Vector listOtherKinds(int category) {
    Vector result = new Vector();
    for (int i = 974 - 479 ^ 0x1ef; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if ((item.ownerId != category) && (isMinorKind(Resources.findSpriteByMark(item.templateId).originX))) result.addElement(item);
    }
    return result;
  }

  /**
   * Keeps items of the category that have gradeIndex 1 and a range-kind template (originX 14 to
   * 18).
   */
  public static Vector listTierByKind(int category, int otherGroup) {
    Vector result = new Vector();
    for (int i = 0xff ^ 0xff; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if ((item.ownerId == category) && (item.gradeIndex == (774 - 325 ^ 0x1c0)) && (isRangeKind(Resources.findSpriteByMark(item.templateId).originX))) result.addElement(item);
    }
    return result;
  }

  /**
   * Keeps items whose template slot 9 is not 1, that are not locked and that have no time limit.
   */
  public static Vector listUnboundFree() {
    Vector result = new Vector();
    for (int i = 0x33a ^ 0x33a; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if ((!isSpecialKind(Resources.findSpriteByMark(item.templateId).slots[364 - 355])) && (item.locked == 0) && (item.expireMinutes == 0)) result.addElement(item);
    }
    return result;
  }

  /**
   * Keeps items with originX below 13 and no time limit that are either bound (boundState 1) or
   * have a non-zero ownerId.
   */
  public static Vector listEquippable() {
    Vector result = new Vector();
    for (int i = 0x34e ^ 0x34e; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if ((isMinorKind(Resources.findSpriteByMark(item.templateId).originX)) && (item.expireMinutes == 0) && ((item.boundState == (0x335 ^ 0x334)) || (item.ownerId != 0))) result.addElement(item);
    }
    return result;
  }

  /**
   * Keeps every item whose template slot 9 is not 1, whatever its lock or expiry state.
   */
  public static Vector listNotLocked() {
    Vector result = new Vector();
    for (int i = 0x2a3 ^ 0x2a3; i < Actor2.itemList.size(); i++) {
      ItemInfo2 item = (ItemInfo2)Actor2.itemList.elementAt(i);
      if (!isSpecialKind(Resources.findSpriteByMark(item.templateId).slots[637 - 628]))
        result.addElement(item);
    }
    return result;
  }

  /**
   * Draws the template's sprite at x, y. For enhanceLevel above 12 it overlays a progress bar at
   * x-9, y-9 sized 17 by 17, whose frame advances by 3 per call.
   */
  public final void draw(Graphics g, int x, int y) {
    SpriteManager.drawSprite(g, Resources.findSpriteByMark(this.templateId).depth, x, y);
    if (this.enhanceLevel > (0x1bd ^ 0x1b1)) {
      Resources.drawProgressBar(g, x - (201 - 192), y - (70 - 29 ^ 0x20), 178 - 122 ^ 0x29, 347 - 63 ^ 0x10d, this.frame, frameColors[this.enhanceLevel - (0xb2 ^ 0xbf)], 16516729 - 442 ^ 0x1ae);
      this.frame += 74 - 71;
      if (this.frame > (589 - 221 ^ 0x134)) this.frame = 0x347 ^ 0x347;
    }
  }

  /**
   * Returns level unchanged for 1 to 5 and 0 for anything else.
   */
  private static int levelScale(int level) {
    switch (level) { case 1:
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

  /**
   * Decodes encoded in place and splits it into interned strings written into out from index
   * offset. out must have room for every entry the data holds.
   */
  private static void decodeStrings(String encoded, int key, String[] out, int offset)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0x22d ^ 0x22d; i < chars.length; i++) {
      int mix;
      // The mixing value cycles with period 7 over the character positions, and each one is
      // combined with key.
      switch (i % (0x85 ^ 0x82)) {
      case 0:
        mix = 0x146 ^ 0x2be4;
        break;
      case 1:
        mix = 63182 - 721;
        break;
      case 2:
        mix = 54123 - 46;
        break;
      case 3:
        mix = 41439 - 143;
        break;
      case 4:
        mix = 12382 - 476;
        break;
      case 5:
        mix = 0x3a6 ^ 0x4f20;
        break;
      default:
        mix = 38003 - 250 ^ 0x3b;
        break;
      }
      // Since XOR undoes itself, applying the same key and cycle to the plain text produces the
      // encoded form.
      chars[i] ^= key ^ mix;
    }
    // each entry is a length char followed by that many chars
    int pos = 0x53 ^ 0x53;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      // A wrong key would yield bad length characters, and the String constructor would then throw
      // on reading past the array.
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  /**
   * Has no body, so calling it leaves every static table as it is.
   */
  public static void clears()
  {
  }
}
