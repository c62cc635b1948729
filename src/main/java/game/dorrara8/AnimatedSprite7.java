/*
 * Plays frame sequences for short on-screen animations. The static block fills three parallel
 * tables indexed by sequence number: per-frame values in frames, and one anchor byte and one scale
 * byte per sequence in anchors and scales. Each instance copies its sequence's anchor and scale
 * when it is constructed. A caller alternates update, which moves the sprite onto a followed
 * actor, advances the frame and counts down extra loops, with paint, which hands the current frame
 * value to Resources.drawRegionSlot. When the last loop ends, the sprite sets finished and can
 * create a follow-on sprite in EffectList.backEffects carrying a ListState; that second sprite,
 * when it finishes, adds each listed actor through GameScreen2.addObject.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Most fields are public and are set directly by callers. x, y, follow, yOffset, delay and spawn
 * are meant to be assigned after construction and before the update calls that read them.
 */
public class AnimatedSprite7 {

   /**
    * One anchor byte per sequence. The positioned constructor copies it into anchor, which paint
    * passes to drawRegionSlot.
    */
   public static byte[] anchors;
   /**
    * One row per sequence. A row's length is the frame count at which update wraps back to 0, and
    * each element is one frame's value, which paint multiplies by scale before drawing.
    */
   public static byte[][] frames;
   /**
    * One scale byte per sequence. The positioned constructor copies it into scale, which paint
    * uses both as a multiplier and as its own drawing argument.
    */
   public static byte[] scales;
   /**
    * Drawing position handed to drawRegionSlot. While follow is non-null, every update overwrites
    * both coordinates, so values set by hand last only until the next update.
    */
   public int x, y;
   /**
    * Row index into frames; it was also the index used for anchors and scales at construction.
    * paint draws nothing while it is negative.
    */
   public short sequence;
   /**
    * A value of -1, set by the positioned constructor, means the animation has not started yet.
    * Both paint and update turn -1 into 0 before they index the row.
    */
   public int frame;
   /**
    * Becomes true when a loop wraps while delay is 0. Nothing here resets it, and the frames keep
    * cycling after it is set.
    */
   public boolean finished;
   /**
    * Added to the followed actor's idY, so the sprite can sit above or below that actor.
    */
   public byte yOffset;
   /**
    * Number of extra full loops to play before finishing. It is decremented once per wrap, so a
    * sequence plays delay + 1 times in all.
    */
   public byte delay;
   /**
    * Copied from anchors[sequence] only at construction. Changing sequence later does not refresh
    * it.
    */
   private int anchor;
   /**
    * Copied from scales[sequence] at construction. It multiplies the frame value and is also
    * passed to drawing on its own.
    */
   public int scale;
   /**
    * When non-null, this actor's idX and idY drive the sprite's position on every update.
    */
   public Actor follow;
   /**
    * Read once, when the final loop ends, to create a follow-on sprite. It is then cleared so
    * later wraps do not spawn again.
    */
   public ItemGroup spawn;
   /**
    * Set only inside update, on the sprite that another sprite spawned. This sprite consumes it
    * when its own final loop ends, then clears it.
    */
   private ListState pending;

   static {
      // The static block runs once, when the class loads, so the tables exist before any
      // constructor reads anchors or scales.
      Static.regClass(155);
      initTables();
   }

   /**
    * Builds all three tables and replaces the static arrays. Instances that already exist keep the
    * anchor and scale values they copied earlier.
    */
   public static void initTables() {
      // 237 - 171 gives 66 rows, one per sequence, so valid sequence numbers run from 0 to 65.
      // anchors and scales below get the same length.
      byte[][] table = new byte[237 - 171][];
      // Java evaluates - before ^, so each index here reads as (a - b) ^ c. For example, 627 - 262
      // ^ 0x16d is 365 ^ 365, which is 0.
      table[627 - 262 ^ 0x16d] = new byte[0x2b8 ^ 0x2ba];
      // Some rows are placed through a local index variable rather than an inline expression. The
      // result is the same as indexing directly.
      int index1 = 950 - 949;
      // Each row's length fixes its sequence's frame count, and each element written after it is
      // one frame's value.
      byte[] row1 = new byte[219 - 116 ^ 0x75];
      row1[190 - 9 ^ 0xb5] = (byte)(0x1b7 ^ 0x1a6);
      row1[524 - 64 ^ 0x1cd] = (byte)(941 - 486 ^ 0x1d7);
      row1[593 - 168 ^ 0x1ab] = (byte)(634 - 619);
      row1[400 - 90 ^ 0x135] = (byte)(772 - 758);
      row1[456 - 452] = (byte)(105 - 92);
      row1[0x20b ^ 0x20e] = (byte)(0x338 ^ 0x334);
      row1[886 - 880] = (byte)(0x306 ^ 0x30d);
      row1[0x147 ^ 0x140] = (byte)(0x283 ^ 0x289);
      row1[271 - 263] = (byte)(637 - 300 ^ 0x158);
      row1[240 - 154 ^ 0x5f] = (byte)(649 - 641);
      row1[565 - 555] = (byte)(0x1a3 ^ 0x1a4);
      row1[989 - 978] = (byte)(986 - 980);
      row1[442 - 209 ^ 0xe5] = (byte)(646 - 641);
      row1[0x207 ^ 0x20a] = (byte)(895 - 891);
      row1[64 - 50] = (byte)(5 - 2);
      row1[422 - 58 ^ 0x163] = (byte)(484 - 482);
      row1[325 - 91 ^ 0xfa] = (byte)(0x32f ^ 0x32e);
      // A row is stored in the table only after all its elements are written.
      table[index1] = row1;
      byte[] row2 = new byte[72 - 3 ^ 0x4d];
      row2[98 - 97] = (byte)(587 - 300 ^ 0x11e);
      row2[450 - 440 ^ 8] = (byte)(44 - 3 ^ 0x2b);
      row2[578 - 575] = (byte)(0x344 ^ 0x347);
      row2[0x204 ^ 0x200] = (byte)(0x3db ^ 0x3df);
      row2[0x82 ^ 0x87] = (byte)(0x18d ^ 0x188);
      row2[0x254 ^ 0x252] = (byte)(615 - 167 ^ 0x1c6);
      row2[413 - 406] = (byte)(0x58 ^ 0x5f);
      table[0x135 ^ 0x137] = row2;
      // A row that is allocated with no element writes keeps Java's default zero in every slot.
      table[613 - 433 ^ 0xb7] = new byte[52 - 42 ^ 0xb];
      int index2 = 475 - 364 ^ 0x6b;
      byte[] row3 = new byte[0xe3 ^ 0xec];
      row3[50 - 49] = (byte)(616 - 443 ^ 0xac);
      row3[569 - 194 ^ 0x175] = (byte)(55 - 53);
      row3[0x26f ^ 0x26c] = (byte)(532 - 115 ^ 0x1a2);
      row3[501 - 113 ^ 0x180] = (byte)(375 - 74 ^ 0x129);
      row3[0x229 ^ 0x22e] = (byte)(0xf1 ^ 0xf0);
      row3[0x1fd ^ 0x1f5] = (byte)(293 - 133 ^ 0xa1);
      row3[191 - 182] = (byte)(326 - 23 ^ 0x12d);
      row3[731 - 333 ^ 0x184] = (byte)(0x19e ^ 0x19c);
      row3[931 - 920] = (byte)(0x17b ^ 0x178);
      row3[460 - 338 ^ 0x76] = (byte)(378 - 209 ^ 0xaa);
      row3[866 - 853] = (byte)(534 - 530);
      row3[874 - 486 ^ 0x18a] = (byte)(456 - 400 ^ 0x3c);
      table[index2] = row3;
      byte[] row4 = new byte[0x3e5 ^ 0x3e7];
      row4[919 - 918] = (byte)(125 - 124);
      table[641 - 636] = row4;
      byte[] row5 = new byte[71 - 62];
      row5[468 - 406 ^ 0x3f] = (byte)(459 - 458);
      row5[101 - 65 ^ 0x26] = (byte)(274 - 272);
      row5[546 - 60 ^ 0x1e5] = (byte)(0xbb ^ 0xb8);
      row5[593 - 295 ^ 0x12e] = (byte)(0x115 ^ 0x111);
      row5[398 - 243 ^ 0x9e] = (byte)(486 - 245 ^ 0xf4);
      row5[160 - 154] = (byte)(459 - 453);
      row5[0x112 ^ 0x115] = (byte)(318 - 288 ^ 0x19);
      row5[996 - 988] = (byte)(655 - 647);
      table[596 - 491 ^ 0x6f] = row5;
      byte[] row6 = new byte[0xdd ^ 0xde];
      row6[0x2f7 ^ 0x2f6] = (byte)(0x21b ^ 0x21a);
      row6[264 - 113 ^ 0x95] = (byte)(6 - 5);
      table[450 - 207 ^ 0xf4] = row6;
      int index3 = 0xa4 ^ 0xac;
      byte[] row7 = new byte[0x399 ^ 0x395];
      row7[491 - 74 ^ 0x1a1] = (byte)(629 - 201 ^ 0x1a9);
      row7[672 - 497 ^ 0xae] = (byte)(0xcc ^ 0xc9);
      row7[482 - 480] = (byte)(504 - 395 ^ 0x68);
      row7[0x23d ^ 0x239] = (byte)(0xda ^ 0xdb);
      row7[465 - 314 ^ 0x92] = (byte)(49 - 47);
      row7[912 - 418 ^ 0x1e8] = (byte)(667 - 345 ^ 0x141);
      row7[216 - 130 ^ 0x51] = (byte)(0x200 ^ 0x204);
      row7[582 - 311 ^ 0x107] = (byte)(755 - 750);
      row7[432 - 399 ^ 0x28] = (byte)(0x255 ^ 0x253);
      row7[851 - 841] = (byte)(307 - 300);
      row7[138 - 127] = (byte)(922 - 440 ^ 0x1ea);
      table[index3] = row7;
      table[322 - 73 ^ 0xf0] = new byte[467 - 466];
      byte[] row8 = new byte[387 - 66 ^ 0x143];
      row8[0x38b ^ 0x38a] = (byte)(716 - 437 ^ 0x116);
      table[571 - 561] = row8;
      byte[] row9 = new byte[0x57 ^ 0x55];
      row9[628 - 172 ^ 0x1c9] = (byte)(8 - 7);
      table[860 - 849] = row9;
      byte[] row10 = new byte[0x13c ^ 0x138];
      row10[0x40 ^ 0x42] = (byte)(0x3dd ^ 0x3dc);
      row10[245 - 139 ^ 0x69] = (byte)(551 - 550);
      table[0x163 ^ 0x16f] = row10;
      byte[] row11 = new byte[255 - 12 ^ 0xf0];
      row11[0xfa ^ 0xfb] = (byte)(218 - 217);
      row11[0x275 ^ 0x277] = (byte)(0x268 ^ 0x26a);
      table[642 - 629] = row11;
      byte[] row12 = new byte[0x242 ^ 0x24b];
      row12[0x3e1 ^ 0x3e2] = (byte)(732 - 731);
      row12[0x31b ^ 0x31f] = (byte)(0x1c8 ^ 0x1c9);
      row12[3 ^ 6] = (byte)(230 - 229);
      row12[0xc ^ 0xa] = (byte)(0x2dc ^ 0x2de);
      row12[0x1b3 ^ 0x1b4] = (byte)(309 - 2 ^ 0x131);
      row12[0x12c ^ 0x124] = (byte)(556 - 420 ^ 0x8a);
      table[679 - 259 ^ 0x1aa] = row12;
      byte[] row13 = new byte[186 - 145 ^ 0x2f];
      row13[898 - 896] = (byte)(89 - 88);
      row13[261 - 118 ^ 0x8c] = (byte)(0x47 ^ 0x46);
      row13[459 - 18 ^ 0x1bd] = (byte)(285 - 283);
      row13[0xc5 ^ 0xc0] = (byte)(0xee ^ 0xec);
      table[0xa9 ^ 0xa6] = row13;
      byte[] row14 = new byte[778 - 449 ^ 0x141];
      row14[625 - 263 ^ 0x168] = (byte)(341 - 340);
      row14[458 - 455] = (byte)(0x113 ^ 0x112);
      row14[0xbf ^ 0xbb] = (byte)(963 - 961);
      row14[932 - 927] = (byte)(222 - 220);
      row14[0x39f ^ 0x399] = (byte)(0x359 ^ 0x35a);
      row14[634 - 627] = (byte)(471 - 468);
      table[650 - 406 ^ 0xe4] = row14;
      byte[] row15 = new byte[0x3cc ^ 0x3cf];
      row15[918 - 917] = (byte)(955 - 954);
      row15[283 - 281] = (byte)(0xf6 ^ 0xf4);
      table[0x30a ^ 0x31b] = row15;
      int index4 = 669 - 158 ^ 0x1ed;
      byte[] row16 = new byte[414 - 384 ^ 0x3a];
      row16[807 - 407 ^ 0x191] = (byte)(757 - 756);
      row16[304 - 301] = (byte)(0xec ^ 0xed);
      row16[428 - 383 ^ 0x28] = (byte)(566 - 565);
      row16[339 - 66 ^ 0x116] = (byte)(0x197 ^ 0x196);
      row16[398 - 389] = (byte)(421 - 420);
      row16[847 - 420 ^ 0x1a0] = (byte)(0x214 ^ 0x215);
      row16[264 - 251] = (byte)(0x2c ^ 0x2d);
      row16[0x348 ^ 0x347] = (byte)(0x38c ^ 0x38d);
      row16[0x1f9 ^ 0x1e8] = (byte)(0x3c5 ^ 0x3c4);
      row16[0x268 ^ 0x27b] = (byte)(351 - 192 ^ 0x9e);
      row16[0x1ef ^ 0x1fa] = (byte)(0x36 ^ 0x37);
      row16[654 - 381 ^ 0x106] = (byte)(0x23b ^ 0x23a);
      row16[440 - 424 ^ 9] = (byte)(65 - 64);
      row16[0x3d3 ^ 0x3c8] = (byte)(586 - 585);
      row16[304 - 95 ^ 0xcc] = (byte)(546 - 192 ^ 0x163);
      row16[545 - 217 ^ 0x157] = (byte)(364 - 363);
      row16[525 - 196 ^ 0x168] = (byte)(645 - 239 ^ 0x197);
      row16[291 - 256] = (byte)(62 - 61);
      table[index4] = row16;
      byte[] row17 = new byte[329 - 61 ^ 0x10f];
      row17[909 - 426 ^ 0x1e2] = (byte)(129 - 128);
      row17[486 - 88 ^ 0x18c] = (byte)(758 - 497 ^ 0x107);
      table[0x2d8 ^ 0x2cb] = row17;
      byte[] row18 = new byte[297 - 294];
      row18[435 - 9 ^ 0x1ab] = (byte)(454 - 397 ^ 0x38);
      row18[0x29c ^ 0x29e] = (byte)(0x3aa ^ 0x3a8);
      table[0x368 ^ 0x37c] = row18;
      byte[] row19 = new byte[981 - 976];
      row19[161 - 160] = (byte)(0x9d ^ 0x9c);
      row19[507 - 437 ^ 0x44] = (byte)(565 - 563);
      row19[526 - 227 ^ 0x128] = (byte)(475 - 472);
      row19[0x3e2 ^ 0x3e6] = (byte)(419 - 324 ^ 0x5b);
      table[483 - 299 ^ 0xad] = row19;
      byte[] row20 = new byte[231 - 228];
      row20[552 - 134 ^ 0x1a3] = (byte)(362 - 361);
      row20[852 - 850] = (byte)(401 - 399);
      table[136 - 114] = row20;
      byte[] row21 = new byte[571 - 260 ^ 0x134];
      row21[195 - 53 ^ 0x8f] = (byte)(372 - 271 ^ 0x64);
      row21[977 - 975] = (byte)(507 - 505);
      table[583 - 560] = row21;
      byte[] row22 = new byte[0x31a ^ 0x319];
      row22[795 - 794] = (byte)(111 - 110);
      row22[597 - 496 ^ 0x67] = (byte)(664 - 662);
      table[0x1c1 ^ 0x1d9] = row22;
      byte[] row23 = new byte[0x2f5 ^ 0x2f6];
      row23[478 - 477] = (byte)(442 - 441);
      row23[770 - 482 ^ 0x122] = (byte)(0x250 ^ 0x252);
      table[741 - 397 ^ 0x141] = row23;
      byte[] row24 = new byte[212 - 209];
      row24[251 - 36 ^ 0xd6] = (byte)(48 - 8 ^ 0x29);
      row24[0xbd ^ 0xbf] = (byte)(855 - 853);
      table[766 - 740] = row24;
      byte[] row25 = new byte[0x127 ^ 0x124];
      row25[0x310 ^ 0x311] = (byte)(0x169 ^ 0x168);
      row25[444 - 394 ^ 0x30] = (byte)(0x335 ^ 0x337);
      table[241 - 136 ^ 0x72] = row25;
      byte[] row26 = new byte[515 - 512];
      row26[0x226 ^ 0x227] = (byte)(396 - 395);
      row26[0x2bf ^ 0x2bd] = (byte)(358 - 356);
      table[332 - 59 ^ 0x10d] = row26;
      int index5 = 296 - 267;
      byte[] row27 = new byte[735 - 717];
      row27[395 - 74 ^ 0x141] = (byte)(242 - 225);
      row27[225 - 224] = (byte)(550 - 534);
      row27[917 - 915] = (byte)(457 - 110 ^ 0x154);
      row27[662 - 428 ^ 0xe9] = (byte)(0x350 ^ 0x35e);
      row27[0x4f ^ 0x4b] = (byte)(746 - 398 ^ 0x151);
      row27[880 - 875] = (byte)(485 - 473);
      row27[298 - 292] = (byte)(453 - 442);
      row27[518 - 373 ^ 0x96] = (byte)(0x9f ^ 0x95);
      row27[0x2df ^ 0x2d7] = (byte)(0x327 ^ 0x32e);
      row27[441 - 201 ^ 0xf9] = (byte)(0x117 ^ 0x11f);
      row27[404 - 93 ^ 0x13d] = (byte)(676 - 456 ^ 0xdb);
      row27[0x145 ^ 0x14e] = (byte)(0x26f ^ 0x269);
      row27[0x3e8 ^ 0x3e4] = (byte)(0x342 ^ 0x347);
      row27[542 - 277 ^ 0x104] = (byte)(342 - 73 ^ 0x109);
      row27[966 - 952] = (byte)(619 - 387 ^ 0xeb);
      row27[498 - 311 ^ 0xb4] = (byte)(915 - 913);
      row27[0x348 ^ 0x358] = (byte)(115 - 84 ^ 0x1e);
      table[index5] = row27;
      byte[] row28 = new byte[0x12 ^ 0x1b];
      row28[713 - 710] = (byte)(0x1ae ^ 0x1af);
      row28[92 - 60 ^ 0x24] = (byte)(759 - 494 ^ 0x108);
      row28[104 - 99] = (byte)(63 - 62);
      row28[542 - 260 ^ 0x11c] = (byte)(0x6f ^ 0x6d);
      row28[421 - 414] = (byte)(815 - 422 ^ 0x18b);
      row28[783 - 488 ^ 0x12f] = (byte)(0x189 ^ 0x18b);
      table[807 - 777] = row28;
      table[284 - 50 ^ 0xf5] = new byte[740 - 739];
      byte[] row29 = new byte[285 - 107 ^ 0xba];
      row29[771 - 466 ^ 0x133] = (byte)(264 - 92 ^ 0xad);
      row29[860 - 857] = (byte)(143 - 142);
      row29[0x6f ^ 0x6b] = (byte)(0x2df ^ 0x2dd);
      row29[0x37c ^ 0x379] = (byte)(85 - 83);
      row29[526 - 452 ^ 0x4c] = (byte)(0x1a5 ^ 0x1a6);
      row29[461 - 198 ^ 0x100] = (byte)(196 - 193);
      table[420 - 388] = row29;
      byte[] row30 = new byte[397 - 361 ^ 0x2c];
      row30[944 - 942] = (byte)(222 - 101 ^ 0x78);
      row30[0x21 ^ 0x22] = (byte)(493 - 252 ^ 0xf0);
      row30[964 - 960] = (byte)(982 - 980);
      row30[719 - 409 ^ 0x133] = (byte)(371 - 134 ^ 0xef);
      row30[802 - 796] = (byte)(379 - 126 ^ 0xfe);
      row30[719 - 712] = (byte)(59 - 56);
      table[938 - 455 ^ 0x1c2] = row30;
      byte[] row31 = new byte[312 - 267 ^ 0x2b];
      row31[0x4e ^ 0x4d] = (byte)(604 - 329 ^ 0x112);
      row31[258 - 242 ^ 0x14] = (byte)(834 - 396 ^ 0x1b7);
      row31[0x3d4 ^ 0x3d1] = (byte)(0x323 ^ 0x322);
      table[391 - 357] = row31;
      byte[] row32 = new byte[650 - 294 ^ 0x16e];
      row32[873 - 871] = (byte)(0x99 ^ 0x98);
      row32[862 - 380 ^ 0x1e1] = (byte)(495 - 494);
      row32[443 - 439] = (byte)(693 - 433 ^ 0x106);
      row32[0xb9 ^ 0xbc] = (byte)(535 - 169 ^ 0x16c);
      row32[0x3e7 ^ 0x3e1] = (byte)(632 - 345 ^ 0x11c);
      row32[0x171 ^ 0x176] = (byte)(506 - 47 ^ 0x1c8);
      row32[0x101 ^ 0x109] = (byte)(0x3b4 ^ 0x3b0);
      row32[593 - 265 ^ 0x141] = (byte)(253 - 249);
      table[0x18e ^ 0x1ad] = row32;
      byte[] row33 = new byte[0x29d ^ 0x298];
      row33[0x338 ^ 0x339] = (byte)(597 - 350 ^ 0xf6);
      row33[102 - 100] = (byte)(0x1eb ^ 0x1e9);
      row33[742 - 313 ^ 0x1ae] = (byte)(373 - 8 ^ 0x16e);
      row33[385 - 381] = (byte)(169 - 165);
      table[0x3d1 ^ 0x3f5] = row33;
      byte[] row34 = new byte[473 - 345 ^ 0x85];
      row34[0x344 ^ 0x345] = (byte)(486 - 21 ^ 0x1d0);
      row34[0x238 ^ 0x23a] = (byte)(0x2f0 ^ 0x2f2);
      row34[549 - 474 ^ 0x48] = (byte)(0xc8 ^ 0xcb);
      row34[559 - 397 ^ 0xa6] = (byte)(112 - 52 ^ 0x38);
      table[317 - 2 ^ 0x11e] = row34;
      byte[] row35 = new byte[0x25d ^ 0x258];
      row35[0x260 ^ 0x261] = (byte)(286 - 155 ^ 0x82);
      row35[622 - 428 ^ 0xc0] = (byte)(0x3e4 ^ 0x3e6);
      row35[906 - 903] = (byte)(208 - 65 ^ 0x8c);
      row35[608 - 305 ^ 0x12b] = (byte)(0x36f ^ 0x36b);
      table[719 - 681] = row35;
      byte[] row36 = new byte[103 - 100];
      row36[563 - 356 ^ 0xce] = (byte)(655 - 654);
      row36[414 - 265 ^ 0x97] = (byte)(376 - 374);
      table[623 - 231 ^ 0x1af] = row36;
      byte[] row37 = new byte[474 - 386 ^ 0x5b];
      row37[0x2aa ^ 0x2ab] = (byte)(0x225 ^ 0x224);
      row37[452 - 202 ^ 0xf8] = (byte)(424 - 422);
      table[832 - 792] = row37;
      byte[] row38 = new byte[684 - 226 ^ 0x1c9];
      row38[792 - 435 ^ 0x164] = (byte)(0x3ae ^ 0x3af);
      row38[259 - 257] = (byte)(0x71 ^ 0x73);
      table[807 - 766] = row38;
      byte[] row39 = new byte[0x55 ^ 0x51];
      row39[0x353 ^ 0x352] = (byte)(473 - 147 ^ 0x147);
      row39[0x1da ^ 0x1d8] = (byte)(661 - 366 ^ 0x125);
      row39[502 - 280 ^ 0xdd] = (byte)(0x5e ^ 0x5d);
      table[276 - 23 ^ 0xd7] = row39;
      byte[] row40 = new byte[0x191 ^ 0x192];
      row40[0x5b ^ 0x5a] = (byte)(757 - 310 ^ 0x1be);
      row40[0x324 ^ 0x326] = (byte)(0xc1 ^ 0xc3);
      table[789 - 746] = row40;
      byte[] row41 = new byte[925 - 921];
      row41[0x173 ^ 0x172] = (byte)(272 - 139 ^ 0x84);
      row41[909 - 453 ^ 0x1ca] = (byte)(122 - 21 ^ 0x67);
      row41[791 - 489 ^ 0x12d] = (byte)(266 - 263);
      table[0x1e2 ^ 0x1ce] = row41;
      byte[] row42 = new byte[133 - 129];
      row42[0x36a ^ 0x36b] = (byte)(351 - 350);
      row42[0x1b4 ^ 0x1b6] = (byte)(166 - 111 ^ 0x35);
      row42[0x1bc ^ 0x1bf] = (byte)(0x390 ^ 0x393);
      table[0x383 ^ 0x3ae] = row42;
      byte[] row43 = new byte[0x1b1 ^ 0x1b2];
      row43[0x36b ^ 0x36a] = (byte)(0x211 ^ 0x210);
      row43[407 - 250 ^ 0x9f] = (byte)(139 - 38 ^ 0x67);
      table[0x2c6 ^ 0x2e8] = row43;
      byte[] row44 = new byte[0x287 ^ 0x283];
      row44[695 - 434 ^ 0x104] = (byte)(626 - 625);
      row44[0x35 ^ 0x37] = (byte)(3 ^ 1);
      row44[347 - 344] = (byte)(714 - 711);
      table[128 - 81] = row44;
      byte[] row45 = new byte[482 - 473];
      row45[807 - 804] = (byte)(340 - 339);
      row45[619 - 285 ^ 0x14a] = (byte)(363 - 362);
      row45[867 - 862] = (byte)(0x297 ^ 0x296);
      row45[795 - 327 ^ 0x1d2] = (byte)(0x3d2 ^ 0x3d0);
      row45[0x1f1 ^ 0x1f6] = (byte)(205 - 203);
      row45[0x273 ^ 0x27b] = (byte)(1001 - 999);
      table[425 - 377] = row45;
      byte[] row46 = new byte[0x136 ^ 0x135];
      row46[0x2da ^ 0x2db] = (byte)(0x345 ^ 0x344);
      row46[485 - 208 ^ 0x117] = (byte)(0xe9 ^ 0xeb);
      table[0x2b2 ^ 0x283] = row46;
      byte[] row47 = new byte[829 - 821];
      row47[603 - 245 ^ 0x164] = (byte)(211 - 147 ^ 0x41);
      row47[479 - 476] = (byte)(310 - 93 ^ 0xd8);
      row47[666 - 437 ^ 0xe1] = (byte)(395 - 175 ^ 0xde);
      row47[464 - 221 ^ 0xf6] = (byte)(611 - 609);
      row47[602 - 596] = (byte)(552 - 252 ^ 0x12f);
      row47[0x350 ^ 0x357] = (byte)(0x243 ^ 0x240);
      table[0x9e ^ 0xac] = row47;
      int index6 = 888 - 474 ^ 0x1ad;
      byte[] row48 = new byte[5 ^ 0x12];
      row48[414 - 63 ^ 0x15d] = (byte)(0x2f9 ^ 0x2f8);
      row48[183 - 180] = (byte)(235 - 79 ^ 0x9e);
      row48[0x196 ^ 0x192] = (byte)(0x3e4 ^ 0x3e6);
      row48[401 - 78 ^ 0x146] = (byte)(518 - 424 ^ 0x5c);
      row48[348 - 79 ^ 0x10b] = (byte)(307 - 305);
      row48[114 - 22 ^ 0x5b] = (byte)(0x1c6 ^ 0x1c4);
      row48[0x3cd ^ 0x3c5] = (byte)(0xe3 ^ 0xe1);
      row48[391 - 38 ^ 0x168] = (byte)(651 - 197 ^ 0x1c4);
      row48[929 - 919] = (byte)(0x19e ^ 0x19c);
      row48[564 - 349 ^ 0xdc] = (byte)(274 - 272);
      row48[736 - 427 ^ 0x139] = (byte)(966 - 964);
      row48[887 - 874] = (byte)(0x3b5 ^ 0x3b7);
      row48[479 - 465] = (byte)(23 - 21);
      row48[0xf1 ^ 0xfe] = (byte)(358 - 102 ^ 0x102);
      row48[312 - 296] = (byte)(421 - 414 ^ 5);
      row48[0x174 ^ 0x165] = (byte)(995 - 993);
      row48[687 - 669] = (byte)(0x9b ^ 0x99);
      row48[0x1ab ^ 0x1b8] = (byte)(581 - 127 ^ 0x1c4);
      row48[754 - 734] = (byte)(447 - 178 ^ 0x10f);
      row48[939 - 918] = (byte)(842 - 471 ^ 0x171);
      row48[223 - 161 ^ 0x28] = (byte)(656 - 654);
      table[index6] = row48;
      int index7 = 0x249 ^ 0x27d;
      byte[] row49 = new byte[0xa4 ^ 0x8e];
      row49[0x66 ^ 0x66] = (byte)(182 - 180);
      row49[779 - 340 ^ 0x1b6] = (byte)(0x3be ^ 0x3bc);
      row49[665 - 425 ^ 0xf2] = (byte)(0x3b8 ^ 0x3ba);
      row49[0x32c ^ 0x32f] = (byte)(992 - 990);
      row49[0x5c ^ 0x58] = (byte)(748 - 746);
      row49[0x186 ^ 0x183] = (byte)(575 - 573);
      row49[0x1e1 ^ 0x1e7] = (byte)(0x1d0 ^ 0x1d2);
      row49[639 - 632] = (byte)(460 - 416 ^ 0x2e);
      row49[925 - 917] = (byte)(0x139 ^ 0x13b);
      row49[683 - 500 ^ 0xbe] = (byte)(211 - 134 ^ 0x4f);
      row49[485 - 475] = (byte)(158 - 156);
      row49[621 - 412 ^ 0xda] = (byte)(780 - 380 ^ 0x192);
      row49[0x84 ^ 0x88] = (byte)(0x3b4 ^ 0x3b6);
      row49[0xcb ^ 0xc6] = (byte)(138 - 136);
      row49[859 - 845] = (byte)(966 - 964);
      row49[660 - 342 ^ 0x131] = (byte)(215 - 213);
      row49[627 - 611] = (byte)(638 - 371 ^ 0x109);
      row49[937 - 920] = (byte)(593 - 326 ^ 0x109);
      row49[96 - 78] = (byte)(338 - 336);
      row49[0xe3 ^ 0xf0] = (byte)(498 - 203 ^ 0x125);
      row49[0xaf ^ 0xbb] = (byte)(132 - 54 ^ 0x4c);
      row49[0x3a6 ^ 0x3b3] = (byte)(410 - 108 ^ 0x12c);
      row49[912 - 890] = (byte)(900 - 898);
      row49[0x32f ^ 0x338] = (byte)(479 - 445 ^ 0x20);
      row49[542 - 130 ^ 0x184] = (byte)(660 - 658);
      row49[623 - 598] = (byte)(91 - 89);
      row49[0x90 ^ 0x8a] = (byte)(0x3b6 ^ 0x3b7);
      row49[0x23d ^ 0x226] = (byte)(209 - 137 ^ 0x49);
      row49[794 - 468 ^ 0x15a] = (byte)(0x36e ^ 0x36f);
      row49[0x278 ^ 0x265] = (byte)(159 - 158);
      row49[264 - 148 ^ 0x6a] = (byte)(353 - 347 ^ 7);
      row49[662 - 631] = (byte)(622 - 621);
      row49[0x2ba ^ 0x29a] = (byte)(0x3c8 ^ 0x3c9);
      row49[484 - 135 ^ 0x17c] = (byte)(200 - 199);
      row49[539 - 162 ^ 0x15b] = (byte)(0x1f8 ^ 0x1f9);
      row49[214 - 87 ^ 0x5c] = (byte)(0x2e7 ^ 0x2e6);
      row49[137 - 101] = (byte)(0x165 ^ 0x164);
      row49[233 - 196] = (byte)(290 - 228 ^ 0x3f);
      table[index7] = row49;
      byte[] row50 = new byte[539 - 57 ^ 0x1eb];
      row50[816 - 320 ^ 0x1f1] = (byte)(0x251 ^ 0x250);
      row50[0x1e8 ^ 0x1ea] = (byte)(0x14d ^ 0x14f);
      row50[0x2dc ^ 0x2d8] = (byte)(388 - 178 ^ 0xd3);
      row50[0x3a0 ^ 0x3a5] = (byte)(116 - 114);
      row50[153 - 146] = (byte)(779 - 778);
      row50[503 - 294 ^ 0xd9] = (byte)(670 - 200 ^ 0x1d4);
      table[621 - 568] = row50;
      byte[] row51 = new byte[603 - 405 ^ 0xc5];
      row51[0x1d4 ^ 0x1d5] = (byte)(578 - 111 ^ 0x1d2);
      row51[503 - 287 ^ 0xda] = (byte)(378 - 161 ^ 0xdb);
      table[0x46 ^ 0x70] = row51;
      byte[] row52 = new byte[804 - 478 ^ 0x144];
      row52[211 - 121 ^ 0x5b] = (byte)(47 - 46);
      table[253 - 198] = row52;
      byte[] row53 = new byte[419 - 415];
      row53[0x25a ^ 0x25b] = (byte)(338 - 337);
      row53[498 - 41 ^ 0x1cb] = (byte)(203 - 173 ^ 0x1c);
      row53[275 - 132 ^ 0x8c] = (byte)(643 - 367 ^ 0x117);
      table[660 - 177 ^ 0x1db] = row53;
      byte[] row54 = new byte[309 - 305];
      row54[187 - 120 ^ 0x42] = (byte)(630 - 196 ^ 0x1b3);
      row54[723 - 423 ^ 0x12e] = (byte)(0x351 ^ 0x353);
      row54[570 - 234 ^ 0x153] = (byte)(0x1bb ^ 0x1b8);
      table[735 - 232 ^ 0x1ce] = row54;
      byte[] row55 = new byte[0x39 ^ 0x3a];
      row55[0x2d4 ^ 0x2d5] = (byte)(0x84 ^ 0x85);
      row55[499 - 289 ^ 0xd0] = (byte)(881 - 452 ^ 0x1af);
      table[519 - 326 ^ 0xfb] = row55;
      byte[] row56 = new byte[0x9d ^ 0x9e];
      row56[617 - 616] = (byte)(0x185 ^ 0x184);
      row56[0x338 ^ 0x33a] = (byte)(675 - 212 ^ 0x1cd);
      table[224 - 62 ^ 0x99] = row56;
      table[0x24b ^ 0x277] = new byte[603 - 246 ^ 0x164];
      table[763 - 261 ^ 0x1cb] = new byte[706 - 705];
      byte[] row57 = new byte[0xff ^ 0xf9];
      row57[413 - 199 ^ 0xd7] = (byte)(693 - 373 ^ 0x141);
      row57[0x1f2 ^ 0x1f0] = (byte)(0x77 ^ 0x75);
      row57[491 - 488] = (byte)(0x28c ^ 0x28f);
      row57[189 - 185] = (byte)(694 - 302 ^ 0x18c);
      row57[0x2b4 ^ 0x2b1] = (byte)(507 - 101 ^ 0x193);
      table[555 - 58 ^ 0x1cf] = row57;
      byte[] row58 = new byte[312 - 308];
      row58[0x299 ^ 0x298] = (byte)(521 - 154 ^ 0x16e);
      row58[644 - 384 ^ 0x106] = (byte)(447 - 292 ^ 0x99);
      row58[174 - 171] = (byte)(0x113 ^ 0x110);
      table[866 - 803] = row58;
      byte[] row59 = new byte[92 - 88];
      row59[935 - 934] = (byte)(665 - 664);
      row59[0x3da ^ 0x3d8] = (byte)(0x23 ^ 0x21);
      row59[0x6f ^ 0x6c] = (byte)(757 - 346 ^ 0x198);
      table[562 - 104 ^ 0x18a] = row59;
      table[451 - 386] = new byte[645 - 448 ^ 0xc4];
      // frames is assigned only after every row is built, so it never refers to a half-filled
      // table.
      frames = table;
      // 380 - 107 ^ 0x153 is 273 ^ 339, which is 66: one anchor per sequence, matching the row
      // count of frames.
      byte[] row60 = new byte[380 - 107 ^ 0x153];
      row60[0x15c ^ 0x15c] = (byte)(0x1d0 ^ 0x1e4);
      row60[889 - 888] = (byte)(189 - 178);
      row60[245 - 243] = (byte)(0x308 ^ 0x304);
      row60[364 - 361] = (byte)(438 - 226 ^ 0xfd);
      row60[483 - 458 ^ 0x1d] = (byte)(0x1d0 ^ 0x1de);
      row60[0x329 ^ 0x32c] = (byte)(0x3aa ^ 0x38a);
      row60[99 - 93] = (byte)(869 - 857);
      row60[0x3ab ^ 0x3ac] = (byte)(0x15 ^ 0x35);
      row60[879 - 431 ^ 0x1c8] = (byte)(631 - 274 ^ 0x16f);
      row60[0x2cf ^ 0x2c6] = (byte)(153 - 121);
      row60[541 - 62 ^ 0x1d5] = (byte)(571 - 354 ^ 0xc9);
      row60[406 - 395] = (byte)(0x30e ^ 0x32e);
      row60[0x312 ^ 0x31e] = (byte)(689 - 346 ^ 0x177);
      row60[0x1a7 ^ 0x1aa] = (byte)(204 - 118 ^ 0x6c);
      row60[0x99 ^ 0x97] = (byte)(931 - 867);
      row60[541 - 490 ^ 0x3c] = (byte)(0x243 ^ 0x252);
      row60[448 - 432] = (byte)(680 - 649);
      row60[0x214 ^ 0x205] = (byte)(0x122 ^ 0x134);
      row60[568 - 492 ^ 0x5e] = (byte)(437 - 369 ^ 0x64);
      row60[400 - 381] = (byte)(474 - 449);
      row60[0x103 ^ 0x117] = (byte)(578 - 553);
      row60[769 - 354 ^ 0x18a] = (byte)(0x2d1 ^ 0x2c8);
      row60[0xb4 ^ 0xa2] = (byte)(53 - 32);
      row60[473 - 450] = (byte)(917 - 892);
      row60[446 - 319 ^ 0x67] = (byte)(573 - 337 ^ 0xf4);
      row60[773 - 371 ^ 0x18b] = (byte)(0x9c ^ 0x89);
      row60[153 - 127] = (byte)(0xb6 ^ 0xa3);
      row60[655 - 628] = (byte)(172 - 151);
      row60[0x3c0 ^ 0x3dc] = (byte)(183 - 151);
      row60[551 - 390 ^ 0xbc] = (byte)(706 - 695);
      row60[0x21a ^ 0x204] = (byte)(176 - 111 ^ 0x69);
      row60[621 - 261 ^ 0x148] = (byte)(385 - 55 ^ 0x146);
      row60[0x7d ^ 0x5c] = (byte)(0x2f1 ^ 0x2ff);
      row60[502 - 468] = (byte)(92 - 52 ^ 0x30);
      row60[321 - 244 ^ 0x6e] = (byte)(0x127 ^ 0x13f);
      row60[0x153 ^ 0x177] = (byte)(844 - 486 ^ 0x17f);
      row60[651 - 455 ^ 0xe1] = (byte)(0x2dd ^ 0x2c5);
      row60[486 - 90 ^ 0x1aa] = (byte)(0x105 ^ 0x11e);
      row60[186 - 46 ^ 0xab] = (byte)(843 - 816);
      row60[465 - 425] = (byte)(799 - 404 ^ 0x1ac);
      row60[604 - 318 ^ 0x137] = (byte)(730 - 220 ^ 0x1e5);
      row60[0x100 ^ 0x12a] = (byte)(628 - 588);
      row60[727 - 333 ^ 0x1a1] = (byte)(802 - 770);
      row60[574 - 530] = (byte)(0x64 ^ 0x4e);
      row60[527 - 73 ^ 0x1eb] = (byte)(953 - 908);
      row60[1000 - 954] = (byte)(430 - 398);
      row60[724 - 219 ^ 0x1d6] = (byte)(142 - 100);
      row60[127 - 64 ^ 0xf] = (byte)(260 - 89 ^ 0x8b);
      row60[824 - 394 ^ 0x19f] = (byte)(0x1f9 ^ 0x1e9);
      row60[1041 - 991] = (byte)(0x1bb ^ 0x198);
      row60[715 - 221 ^ 0x1dd] = (byte)(87 - 49);
      row60[233 - 181] = (byte)(0x141 ^ 0x174);
      row60[121 - 46 ^ 0x7e] = (byte)(0x320 ^ 0x378);
      row60[593 - 461 ^ 0xb2] = (byte)(0x365 ^ 0x352);
      row60[361 - 306] = (byte)(453 - 403);
      row60[189 - 48 ^ 0xb5] = (byte)(0x50 ^ 0x78);
      row60[256 - 62 ^ 0xfb] = (byte)(60 - 18);
      row60[0x11e ^ 0x124] = (byte)(512 - 480);
      row60[311 - 269 ^ 0x11] = (byte)(593 - 418 ^ 0x9d);
      row60[0x141 ^ 0x17d] = (byte)(927 - 917);
      row60[205 - 96 ^ 0x50] = (byte)(0x1d8 ^ 0x1f4);
      row60[0xe2 ^ 0xdc] = (byte)(348 - 298);
      row60[887 - 824] = (byte)(0x1ba ^ 0x1b4);
      row60[0x267 ^ 0x227] = (byte)(431 - 424);
      row60[691 - 182 ^ 0x1bc] = (byte)(0x1f5 ^ 0x1dd);
      // anchors is published as one finished array, the same way frames is.
      anchors = row60;
      // 0x117 ^ 0x155 is also 66, so scales lines up index for index with anchors and frames.
      byte[] row61 = new byte[0x117 ^ 0x155];
      row61[0x2a0 ^ 0x2a0] = (byte)(880 - 862);
      row61[0x33c ^ 0x33d] = (byte)(0x2d5 ^ 0x2de);
      row61[544 - 215 ^ 0x14b] = (byte)(533 - 521);
      row61[0x4e ^ 0x4d] = (byte)(203 - 18 ^ 0x9f);
      row61[643 - 401 ^ 0xf6] = (byte)(0x337 ^ 0x339);
      row61[0x265 ^ 0x260] = (byte)(475 - 86 ^ 0x1a5);
      row61[858 - 852] = (byte)(703 - 691);
      row61[441 - 401 ^ 0x2f] = (byte)(1006 - 974);
      row61[299 - 171 ^ 0x88] = (byte)(626 - 616);
      row61[880 - 448 ^ 0x1b9] = (byte)(0x2f0 ^ 0x2d0);
      row61[0x1e3 ^ 0x1e9] = (byte)(362 - 93 ^ 0x169);
      row61[0x22c ^ 0x227] = (byte)(114 - 82);
      row61[3 ^ 0xf] = (byte)(400 - 88 ^ 0x118);
      row61[0xc4 ^ 0xc9] = (byte)(827 - 789);
      row61[897 - 487 ^ 0x194] = (byte)(0x2ea ^ 0x2c4);
      row61[111 - 96] = (byte)(154 - 118);
      row61[0x28d ^ 0x29d] = (byte)(0x67 ^ 0x47);
      row61[536 - 432 ^ 0x79] = (byte)(0x266 ^ 0x270);
      row61[0xa3 ^ 0xb1] = (byte)(289 - 257);
      row61[352 - 315 ^ 0x36] = (byte)(469 - 216 ^ 0xf3);
      row61[692 - 289 ^ 0x187] = (byte)(876 - 859);
      row61[243 - 175 ^ 0x51] = (byte)(25 - 10);
      row61[0x1c ^ 0xa] = (byte)(406 - 372);
      row61[0x266 ^ 0x271] = (byte)(267 - 19 ^ 0xe3);
      row61[404 - 380] = (byte)(1019 - 984);
      row61[642 - 479 ^ 0xba] = (byte)(309 - 275);
      row61[0x7a ^ 0x60] = (byte)(301 - 267);
      row61[0x2f3 ^ 0x2e8] = (byte)(0x21c ^ 0x23e);
      row61[249 - 221] = (byte)(63 - 32);
      row61[363 - 334] = (byte)(0x3bd ^ 0x3b6);
      row61[383 - 2 ^ 0x163] = (byte)(419 - 388);
      row61[568 - 383 ^ 0x99] = (byte)(0x132 ^ 0x13f);
      row61[0x396 ^ 0x3b7] = (byte)(0x1d0 ^ 0x1de);
      row61[781 - 747] = (byte)(481 - 122 ^ 0x168);
      row61[362 - 79 ^ 0x138] = (byte)(0x73 ^ 0x65);
      row61[188 - 152] = (byte)(0x99 ^ 0x89);
      row61[532 - 495] = (byte)(0x44 ^ 0x53);
      row61[1030 - 992] = (byte)(0x3a5 ^ 0x3be);
      row61[0xb8 ^ 0x9f] = (byte)(0x19a ^ 0x181);
      row61[509 - 105 ^ 0x1bc] = (byte)(684 - 659);
      row61[526 - 109 ^ 0x188] = (byte)(439 - 70 ^ 0x16d);
      row61[0x13b ^ 0x111] = (byte)(767 - 691);
      row61[914 - 479 ^ 0x198] = (byte)(435 - 407);
      row61[0x159 ^ 0x175] = (byte)(459 - 54 ^ 0x1bc);
      row61[0x1a4 ^ 0x189] = (byte)(173 - 127);
      row61[1035 - 989] = (byte)(0xaa ^ 0x8a);
      row61[309 - 254 ^ 0x18] = (byte)(423 - 360 ^ 0x16);
      row61[326 - 15 ^ 0x107] = (byte)(226 - 88 ^ 0xaa);
      row61[0x17 ^ 0x26] = (byte)(365 - 349);
      row61[297 - 81 ^ 0xea] = (byte)(405 - 369);
      row61[0x1b8 ^ 0x18b] = (byte)(535 - 111 ^ 0x199);
      row61[280 - 228] = (byte)(0x2a3 ^ 0x2bf);
      row61[997 - 944] = (byte)(0x1ac ^ 0x190);
      row61[257 - 203] = (byte)(252 - 197);
      row61[658 - 603] = (byte)(616 - 455 ^ 0x92);
      row61[819 - 436 ^ 0x147] = (byte)(695 - 345 ^ 0x112);
      row61[668 - 302 ^ 0x157] = (byte)(476 - 237 ^ 0xc6);
      row61[462 - 224 ^ 0xd4] = (byte)(985 - 953);
      row61[563 - 284 ^ 0x12c] = (byte)(250 - 63 ^ 0xa1);
      row61[0x24 ^ 0x18] = (byte)(543 - 202 ^ 0x15f);
      row61[428 - 367] = (byte)(170 - 99 ^ 0x6b);
      row61[269 - 207] = (byte)(524 - 451 ^ 0x7b);
      row61[0x139 ^ 0x106] = (byte)(0x6a ^ 0x65);
      row61[975 - 911] = (byte)(320 - 310 ^ 0xd);
      row61[563 - 498] = (byte)(441 - 110 ^ 0x162);
      // After this assignment, all three tables can be indexed by the same sequence number.
      scales = row61;
   }

   /**
    * Leaves sequence, frame, anchor and scale at Java's default 0. Unlike the other constructor,
    * it does not start at frame -1, so its first update moves straight to frame 1, and scale 0
    * makes the drawn frame value 0 until a caller sets scale.
    */
   public AnimatedSprite7() {
      // A delay of 0 means the sprite finishes at its first wrap unless a caller raises delay.
      this.delay = (byte)(0x4b ^ 0x4b);
      this.spawn = null;
      this.pending = null;
   }

   /**
    * seq must index the tables (0 to 65), or anchors[seq] throws ArrayIndexOutOfBoundsException.
    * It is stored narrowed to a short.
    */
   public AnimatedSprite7(int x, int y, int seq) {
      this.delay = (byte)(644 - 644);
      this.spawn = null;
      this.pending = null;
      this.x = x;
      this.y = y;
      this.sequence = (short)seq;
      this.anchor = anchors[seq];
      this.scale = scales[seq];
      // Starts one frame before the first. For example, the first update adds 1 to give 0, so
      // frame 0 is the first one shown after an update.
      this.frame = 949 - 950;
   }

   /**
    * Draws the current frame without advancing it. Only update moves the animation forward.
    */
   public void paint(Graphics g) {
      if(this.sequence < 0) {
         return;
      } else {
         // 0x14f ^ 0xfffffeb0 is 0xffffffff, which is -1. A paint before any update clamps the
         // frame to 0 and writes it back, so the next update moves on to frame 1 instead of
         // showing frame 0 twice.
         if(this.frame == (0x14f ^ 0xfffffeb0)) {
            this.frame = 683 - 323 ^ 0x168;
         }

         // The third argument is the frame value times the copied scale; a frame value of 3 with
         // scale 2 passes 6. The second argument, 608 - 336 ^ 0x110, is 272 ^ 272, which is 0.
         Resources.drawRegionSlot(g, this.sequence, 608 - 336 ^ 0x110, frames[this.sequence][this.frame] * this.scale, this.anchor, this.scale, this.x, this.y, 678 - 675);
      }
   }

   /**
    * Runs in this order: follow the actor, advance one frame, and on a wrap either count down
    * delay or finish. On finishing, it handles spawn before pending.
    */
   public void update() {
      // The position is taken before the frame advances, so the next paint uses the followed
      // actor's current coordinates.
      if(this.follow != null) {
         this.x = this.follow.idX;
         this.y = this.follow.idY + this.yOffset;
      }

      // 356 - 349 ^ 6 is 7 ^ 6, which is 1. The frame advances by exactly one per call.
      this.frame += 356 - 349 ^ 6;
      // Wraps as soon as the index passes the last element. For a row of length 4, the frames go
      // 0, 1, 2, 3, and the next step returns to 0.
      if(this.frame >= frames[this.sequence].length) {
         this.frame = 0x30a ^ 0x30a;
         // Example: with delay 2, the first wrap lowers it to 1 and the second to 0, and the third
         // wrap reaches this branch. That makes three loops in all.
         if(this.delay == 0) {
            // (0x1c ^ 0x1d) is 1, so this stores true. Because delay stays 0, the flag is set
            // again on every later wrap.
            this.finished = (0x1c ^ 0x1d) != 0;
            if(this.spawn != null) {
               // The follow-on object is created at the spawn owner's current idX and idY, with
               // spawn.kind, and is typed as AnimatedSprite7 so its pending field can be set
               // below.
               AnimatedSprite7 sprite = GameScreen2.createObject(this.spawn.owner, this.spawn.owner.idX, this.spawn.owner.idY, this.spawn.kind);
               // The new sprite joins EffectList.backEffects before its pending state is attached;
               // all of this happens within this single call.
               EffectList.backEffects.addElement(sprite);
               // Hands the group's data to the new sprite. Only references are stored here, so
               // changes made later to those lists through spawn's group are seen when the new
               // sprite finishes.
               sprite.pending = new ListState();
               sprite.pending.screen = this.spawn.owner;
               sprite.pending.items = this.spawn.items;
               sprite.pending.pending = this.spawn.counts;
               sprite.pending.history = this.spawn.timers;
               sprite.pending.scrollOffset = this.spawn.scrollOffset;
               // Starts at 0. The follow-on sprite later narrows it to a byte and passes it to
               // every addObject call.
               sprite.pending.selectedIndex = 864 - 864;
               // Clearing spawn stops later wraps, which still reach this branch because delay
               // stays 0, from creating more sprites.
               this.spawn = null;
            }

            // Only sprites created by the spawn branch above ever carry pending state.
            if(this.pending != null) {
               // items, pending and history are treated as parallel lists. Each must hold at least
               // items.size() entries, and the entries at the same index belong to the same actor.
               for(int i = 129 - 129; i < this.pending.items.size(); ++i) {
                  Actor c = (Actor)this.pending.items.elementAt(i);
                  // Counts are stored as decimal strings and parsed here; a string that is not an
                  // int throws NumberFormatException out of update.
                  int count = Integer.parseInt((String)this.pending.pending.elementAt(i));
                  GameScreen2.addObject(this.pending.screen, c, count, (byte)this.pending.selectedIndex, this.pending.scrollOffset);
                  // The timer is also parsed from a string and is assigned after addObject returns
                  // for that actor.
                  c.hitTimer = Integer.parseInt((String)this.pending.history.elementAt(i));
               }

               // Cleared so the listed actors are added only once, even though later wraps take
               // this branch again.
               this.pending = null;
            }
         } else {
            // The frame has already been reset to 0, so the next loop starts from the beginning,
            // one loop nearer to finishing.
            --this.delay;
         }
      }

   }

   /**
    * Returns the step itself for 1 through 5 and 0 for any other value, including 0, negatives and
    * 6 or more. For example, case 2 computes 395 - 357 ^ 0x24, which is 38 ^ 36, or 2.
    */
   private static int lookupStep(int step) {
      switch(step) {
      case 1:
         return 0x1bb ^ 0x1ba;
      case 2:
         return 395 - 357 ^ 0x24;
      case 3:
         return 0x2c6 ^ 0x2c5;
      case 4:
         return 0x3b4 ^ 0x3b0;
      case 5:
         return 905 - 900;
      default:
         return 494 - 494;
      }
   }

   public static void clears() {
   }
}
