/*
 * Plays short frame-sequence animations at a screen position, using three static tables that are
 * built once at class load and indexed by a sequence id: a list of frame values per id, plus an
 * anchor and a scale per id. The constructor copies the id's anchor and scale into the instance.
 * update advances one frame per call and can follow a target Sprite; when the sequence wraps, it
 * either uses up one loop of delay or marks the animation finished and fires any queued follow-up.
 * draw passes the current frame to Resources.drawImagePart and relies on update having kept
 * frameIndex inside the current sequence. A finished animation can create a second AnimatedSprite5
 * through GameWorld.createStructure and hand it a PageData whose attack effects are applied when
 * that second animation finishes in turn.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite5 {
    /**
     * One byte array per sequence id, filled by cinitclone and never replaced afterwards. update
     * uses its length to decide when a sequence wraps, and draw multiplies the current entry by
     * scale to get the offset it passes on.
     */
    public static byte[][] frameSequences;
    /**
     * Per-id anchor values, read only by the three-argument constructor, which copies the value
     * into the private anchor field.
     */
    public static byte[] anchorTable;
    /**
     * Per-id scale values, read only by the three-argument constructor. draw uses the copied value
     * both as a multiplier for the frame entry and as a size argument.
     */
    public static byte[] scaleTable;

    public int posX;
    public int posY;
    /**
     * Set only by the three-argument constructor. An instance made with the no-argument
     * constructor keeps 0 here.
     */
    private int anchor;
    public int scale;
    /**
     * Index into all three static tables. draw does nothing while this is negative, so a negative
     * id hides the sprite, but update still indexes frameSequences with it.
     */
    public short sequenceId;
    /**
     * Starts at -1 from the three-argument constructor, so the first update moves it to 0. draw
     * also treats -1 as 0, so drawing before any update still shows the first entry.
     */
    public int frameIndex;
    /**
     * Set to true by update once a wrap happens with delay at zero. Nothing in this class resets
     * it, and update keeps cycling frames after it is set.
     */
    public boolean finished;
    /**
     * When non-null, update copies its idX and its idY (plus yOffset) into the position before
     * advancing the frame, so the animation tracks that sprite.
     */
    public Sprite target;
    /**
     * The expression evaluates to 0, so by default the first wrap finishes the animation. Each
     * positive unit postpones finishing by one full pass through the sequence.
     */
    public byte delay = (byte) (0x4b ^ 0x4b);
    /**
     * Added only to the target's y coordinate. It has no effect while target is null.
     */
    public byte yOffset;
    /**
     * Follow-up request consumed once by update when this animation finishes. Its owner, targets,
     * damages, shakeTimes, structureType and effectValue seed the structure that update creates,
     * and the field is then cleared so the structure is created only once.
     */
    public GridState spawnRequest = null;
    /**
     * Filled only on an instance returned by GameWorld.createStructure inside update. Its vectors
     * run in parallel by index, and they are applied and cleared when that instance itself
     * finishes.
     */
    private PageData pendingSpawn = null;

    static {
        // Registration with Static happens before cinitclone fills the tables, so the tables are
        // not yet populated at that point.
        Static.regClass(155);
        cinitclone();
    }

    /**
     * Builds the three lookup tables in one pass. Each table has 66 entries, one per sequence id,
     * and ids outside 0 to 65 cause an index exception in the constructor and in update.
     */
    public static void cinitclone() {
        // Each entry is built as a separate array of its own length. Positions that are never
        // assigned keep Java's default 0, so sparse assignments below still produce complete
        // sequences.
        final byte[][] frames = new byte[237 - 171][];

        // This sequence has no explicit assignments, so every entry keeps the default 0.
        frames[0] = new byte[0x2b8 ^ 0x2ba];
        final byte[] s1 = new byte[219 - 116 ^ 0x75];
        s1[0] = (byte) (0x1b7 ^ 0x1a6);
        s1[1] = (byte) (941 - 486 ^ 0x1d7);
        s1[2] = (byte) (634 - 619);
        s1[3] = (byte) (772 - 758);
        s1[4] = (byte) (105 - 92);
        s1[5] = (byte) (0x338 ^ 0x334);
        s1[6] = (byte) (0x306 ^ 0x30d);
        s1[7] = (byte) (0x283 ^ 0x289);
        s1[8] = (byte) (637 - 300 ^ 0x158);
        s1[9] = (byte) (649 - 641);
        s1[10] = (byte) (0x1a3 ^ 0x1a4);
        s1[11] = (byte) (986 - 980);
        s1[12] = (byte) (646 - 641);
        s1[13] = (byte) (895 - 891);
        s1[14] = (byte) (5 - 2);
        s1[15] = (byte) (484 - 482);
        s1[16] = (byte) (0x32f ^ 0x32e);
        frames[1] = s1;

        // Index 0 is not assigned here, so this sequence begins with a default 0 entry. The same
        // holds for the later arrays that start their assignments at a higher index.
        final byte[] s2 = new byte[72 - 3 ^ 0x4d];
        s2[1] = (byte) (587 - 300 ^ 0x11e);
        s2[2] = (byte) (44 - 3 ^ 0x2b);
        s2[3] = (byte) (0x344 ^ 0x347);
        s2[4] = (byte) (0x3db ^ 0x3df);
        s2[5] = (byte) (0x18d ^ 0x188);
        s2[6] = (byte) (615 - 167 ^ 0x1c6);
        s2[7] = (byte) (0x58 ^ 0x5f);
        frames[2] = s2;
        frames[3] = new byte[52 - 42 ^ 0xb];
        final byte[] s3 = new byte[0xe3 ^ 0xec];
        s3[1] = (byte) (616 - 443 ^ 0xac);
        s3[2] = (byte) (55 - 53);
        s3[3] = (byte) (532 - 115 ^ 0x1a2);
        s3[4] = (byte) (375 - 74 ^ 0x129);
        s3[7] = (byte) (0xf1 ^ 0xf0);
        s3[8] = (byte) (293 - 133 ^ 0xa1);
        s3[9] = (byte) (326 - 23 ^ 0x12d);
        s3[10] = (byte) (0x19e ^ 0x19c);
        s3[11] = (byte) (0x17b ^ 0x178);
        s3[12] = (byte) (378 - 209 ^ 0xaa);
        s3[13] = (byte) (534 - 530);
        s3[14] = (byte) (456 - 400 ^ 0x3c);
        frames[4] = s3;
        final byte[] s4 = new byte[0x3e5 ^ 0x3e7];
        s4[1] = (byte) (125 - 124);
        frames[5] = s4;
        final byte[] s5 = new byte[71 - 62];
        s5[1] = (byte) (459 - 458);
        s5[2] = (byte) (274 - 272);
        s5[3] = (byte) (0xbb ^ 0xb8);
        s5[4] = (byte) (0x115 ^ 0x111);
        s5[5] = (byte) (486 - 245 ^ 0xf4);
        s5[6] = (byte) (459 - 453);
        s5[7] = (byte) (318 - 288 ^ 0x19);
        s5[8] = (byte) (655 - 647);
        frames[6] = s5;
        final byte[] s6 = new byte[0xdd ^ 0xde];
        s6[1] = (byte) (0x21b ^ 0x21a);
        s6[2] = (byte) (6 - 5);
        frames[7] = s6;
        final byte[] s7 = new byte[0x399 ^ 0x395];
        s7[0] = (byte) (629 - 201 ^ 0x1a9);
        s7[1] = (byte) (0xcc ^ 0xc9);
        s7[2] = (byte) (504 - 395 ^ 0x68);
        s7[4] = (byte) (0xda ^ 0xdb);
        s7[5] = (byte) (49 - 47);
        s7[6] = (byte) (667 - 345 ^ 0x141);
        s7[7] = (byte) (0x200 ^ 0x204);
        s7[8] = (byte) (755 - 750);
        s7[9] = (byte) (0x255 ^ 0x253);
        s7[10] = (byte) (307 - 300);
        s7[11] = (byte) (922 - 440 ^ 0x1ea);
        frames[8] = s7;
        // A single-entry sequence wraps on every update, so every update call counts as a full
        // pass against delay.
        frames[9] = new byte[467 - 466];
        final byte[] s8 = new byte[387 - 66 ^ 0x143];
        s8[1] = (byte) (716 - 437 ^ 0x116);
        frames[10] = s8;
        final byte[] s9 = new byte[0x57 ^ 0x55];
        s9[1] = (byte) (8 - 7);
        frames[11] = s9;
        final byte[] s10 = new byte[0x13c ^ 0x138];
        s10[2] = (byte) (0x3dd ^ 0x3dc);
        s10[3] = (byte) (551 - 550);
        frames[12] = s10;
        final byte[] s11 = new byte[255 - 12 ^ 0xf0];
        s11[1] = (byte) (218 - 217);
        s11[2] = (byte) (0x268 ^ 0x26a);
        frames[13] = s11;
        final byte[] s12 = new byte[0x242 ^ 0x24b];
        s12[3] = (byte) (732 - 731);
        s12[4] = (byte) (0x1c8 ^ 0x1c9);
        s12[5] = (byte) (230 - 229);
        s12[6] = (byte) (0x2dc ^ 0x2de);
        s12[7] = (byte) (309 - 2 ^ 0x131);
        s12[8] = (byte) (556 - 420 ^ 0x8a);
        frames[14] = s12;
        final byte[] s13 = new byte[186 - 145 ^ 0x2f];
        s13[2] = (byte) (89 - 88);
        s13[3] = (byte) (0x47 ^ 0x46);
        s13[4] = (byte) (285 - 283);
        s13[5] = (byte) (0xee ^ 0xec);
        frames[15] = s13;
        final byte[] s14 = new byte[778 - 449 ^ 0x141];
        s14[2] = (byte) (341 - 340);
        s14[3] = (byte) (0x113 ^ 0x112);
        s14[4] = (byte) (963 - 961);
        s14[5] = (byte) (222 - 220);
        s14[6] = (byte) (0x359 ^ 0x35a);
        s14[7] = (byte) (471 - 468);
        frames[16] = s14;
        final byte[] s15 = new byte[0x3cc ^ 0x3cf];
        s15[1] = (byte) (955 - 954);
        s15[2] = (byte) (0xf6 ^ 0xf4);
        frames[17] = s15;
        final byte[] s16 = new byte[414 - 384 ^ 0x3a];
        s16[1] = (byte) (757 - 756);
        s16[3] = (byte) (0xec ^ 0xed);
        s16[5] = (byte) (566 - 565);
        s16[7] = (byte) (0x197 ^ 0x196);
        s16[9] = (byte) (421 - 420);
        s16[11] = (byte) (0x214 ^ 0x215);
        s16[13] = (byte) (0x2c ^ 0x2d);
        s16[15] = (byte) (0x38c ^ 0x38d);
        s16[17] = (byte) (0x3c5 ^ 0x3c4);
        s16[19] = (byte) (351 - 192 ^ 0x9e);
        s16[21] = (byte) (0x36 ^ 0x37);
        s16[23] = (byte) (0x23b ^ 0x23a);
        s16[25] = (byte) (65 - 64);
        s16[27] = (byte) (586 - 585);
        s16[29] = (byte) (546 - 192 ^ 0x163);
        s16[31] = (byte) (364 - 363);
        s16[33] = (byte) (645 - 239 ^ 0x197);
        s16[35] = (byte) (62 - 61);
        // Only odd positions are assigned here, so the sequence alternates between the default 0
        // and the assigned value.
        frames[18] = s16;
        final byte[] s17 = new byte[329 - 61 ^ 0x10f];
        s17[1] = (byte) (129 - 128);
        s17[2] = (byte) (758 - 497 ^ 0x107);
        frames[19] = s17;
        final byte[] s18 = new byte[297 - 294];
        s18[1] = (byte) (454 - 397 ^ 0x38);
        s18[2] = (byte) (0x3aa ^ 0x3a8);
        frames[20] = s18;
        final byte[] s19 = new byte[981 - 976];
        s19[1] = (byte) (0x9d ^ 0x9c);
        s19[2] = (byte) (565 - 563);
        s19[3] = (byte) (475 - 472);
        s19[4] = (byte) (419 - 324 ^ 0x5b);
        frames[21] = s19;
        final byte[] s20 = new byte[231 - 228];
        s20[1] = (byte) (362 - 361);
        s20[2] = (byte) (401 - 399);
        frames[22] = s20;
        final byte[] s21 = new byte[571 - 260 ^ 0x134];
        s21[1] = (byte) (372 - 271 ^ 0x64);
        s21[2] = (byte) (507 - 505);
        frames[23] = s21;
        final byte[] s22 = new byte[0x31a ^ 0x319];
        s22[1] = (byte) (111 - 110);
        s22[2] = (byte) (664 - 662);
        frames[24] = s22;
        final byte[] s23 = new byte[0x2f5 ^ 0x2f6];
        s23[1] = (byte) (442 - 441);
        s23[2] = (byte) (0x250 ^ 0x252);
        frames[25] = s23;
        final byte[] s24 = new byte[212 - 209];
        s24[1] = (byte) (48 - 8 ^ 0x29);
        s24[2] = (byte) (855 - 853);
        frames[26] = s24;
        final byte[] s25 = new byte[0x127 ^ 0x124];
        s25[1] = (byte) (0x169 ^ 0x168);
        s25[2] = (byte) (0x335 ^ 0x337);
        frames[27] = s25;
        final byte[] s26 = new byte[515 - 512];
        s26[1] = (byte) (396 - 395);
        s26[2] = (byte) (358 - 356);
        frames[28] = s26;
        final byte[] s27 = new byte[735 - 717];
        s27[0] = (byte) (242 - 225);
        s27[1] = (byte) (550 - 534);
        s27[2] = (byte) (457 - 110 ^ 0x154);
        s27[3] = (byte) (0x350 ^ 0x35e);
        s27[4] = (byte) (746 - 398 ^ 0x151);
        s27[5] = (byte) (485 - 473);
        s27[6] = (byte) (453 - 442);
        s27[7] = (byte) (0x9f ^ 0x95);
        s27[8] = (byte) (0x327 ^ 0x32e);
        s27[9] = (byte) (0x117 ^ 0x11f);
        s27[10] = (byte) (676 - 456 ^ 0xdb);
        s27[11] = (byte) (0x26f ^ 0x269);
        s27[12] = (byte) (0x342 ^ 0x347);
        s27[13] = (byte) (342 - 73 ^ 0x109);
        s27[14] = (byte) (619 - 387 ^ 0xeb);
        s27[15] = (byte) (915 - 913);
        s27[16] = (byte) (115 - 84 ^ 0x1e);
        frames[29] = s27;
        final byte[] s28 = new byte[0x12 ^ 0x1b];
        s28[3] = (byte) (0x1ae ^ 0x1af);
        s28[4] = (byte) (759 - 494 ^ 0x108);
        s28[5] = (byte) (63 - 62);
        s28[6] = (byte) (0x6f ^ 0x6d);
        s28[7] = (byte) (815 - 422 ^ 0x18b);
        s28[8] = (byte) (0x189 ^ 0x18b);
        frames[30] = s28;
        frames[31] = new byte[740 - 739];
        final byte[] s29 = new byte[285 - 107 ^ 0xba];
        s29[2] = (byte) (264 - 92 ^ 0xad);
        s29[3] = (byte) (143 - 142);
        s29[4] = (byte) (0x2df ^ 0x2dd);
        s29[5] = (byte) (85 - 83);
        s29[6] = (byte) (0x1a5 ^ 0x1a6);
        s29[7] = (byte) (196 - 193);
        frames[32] = s29;
        final byte[] s30 = new byte[397 - 361 ^ 0x2c];
        s30[2] = (byte) (222 - 101 ^ 0x78);
        s30[3] = (byte) (493 - 252 ^ 0xf0);
        s30[4] = (byte) (982 - 980);
        s30[5] = (byte) (371 - 134 ^ 0xef);
        s30[6] = (byte) (379 - 126 ^ 0xfe);
        s30[7] = (byte) (59 - 56);
        frames[33] = s30;
        final byte[] s31 = new byte[312 - 267 ^ 0x2b];
        s31[3] = (byte) (604 - 329 ^ 0x112);
        s31[4] = (byte) (834 - 396 ^ 0x1b7);
        s31[5] = (byte) (0x323 ^ 0x322);
        frames[34] = s31;
        final byte[] s32 = new byte[650 - 294 ^ 0x16e];
        s32[2] = (byte) (0x99 ^ 0x98);
        s32[3] = (byte) (495 - 494);
        s32[4] = (byte) (693 - 433 ^ 0x106);
        s32[5] = (byte) (535 - 169 ^ 0x16c);
        s32[6] = (byte) (632 - 345 ^ 0x11c);
        s32[7] = (byte) (506 - 47 ^ 0x1c8);
        s32[8] = (byte) (0x3b4 ^ 0x3b0);
        s32[9] = (byte) (253 - 249);
        frames[35] = s32;
        final byte[] s33 = new byte[0x29d ^ 0x298];
        s33[1] = (byte) (597 - 350 ^ 0xf6);
        s33[2] = (byte) (0x1eb ^ 0x1e9);
        s33[3] = (byte) (373 - 8 ^ 0x16e);
        s33[4] = (byte) (169 - 165);
        frames[36] = s33;
        final byte[] s34 = new byte[473 - 345 ^ 0x85];
        s34[1] = (byte) (486 - 21 ^ 0x1d0);
        s34[2] = (byte) (0x2f0 ^ 0x2f2);
        s34[3] = (byte) (0xc8 ^ 0xcb);
        s34[4] = (byte) (112 - 52 ^ 0x38);
        frames[37] = s34;
        final byte[] s35 = new byte[0x25d ^ 0x258];
        s35[1] = (byte) (286 - 155 ^ 0x82);
        s35[2] = (byte) (0x3e4 ^ 0x3e6);
        s35[3] = (byte) (208 - 65 ^ 0x8c);
        s35[4] = (byte) (0x36f ^ 0x36b);
        frames[38] = s35;
        final byte[] s36 = new byte[103 - 100];
        s36[1] = (byte) (655 - 654);
        s36[2] = (byte) (376 - 374);
        frames[39] = s36;
        final byte[] s37 = new byte[474 - 386 ^ 0x5b];
        s37[1] = (byte) (0x225 ^ 0x224);
        s37[2] = (byte) (424 - 422);
        frames[40] = s37;
        final byte[] s38 = new byte[684 - 226 ^ 0x1c9];
        s38[1] = (byte) (0x3ae ^ 0x3af);
        s38[2] = (byte) (0x71 ^ 0x73);
        frames[41] = s38;
        final byte[] s39 = new byte[0x55 ^ 0x51];
        s39[1] = (byte) (473 - 147 ^ 0x147);
        s39[2] = (byte) (661 - 366 ^ 0x125);
        s39[3] = (byte) (0x5e ^ 0x5d);
        frames[42] = s39;
        final byte[] s40 = new byte[0x191 ^ 0x192];
        s40[1] = (byte) (757 - 310 ^ 0x1be);
        s40[2] = (byte) (0xc1 ^ 0xc3);
        frames[43] = s40;
        final byte[] s41 = new byte[925 - 921];
        s41[1] = (byte) (272 - 139 ^ 0x84);
        s41[2] = (byte) (122 - 21 ^ 0x67);
        s41[3] = (byte) (266 - 263);
        frames[44] = s41;
        final byte[] s42 = new byte[133 - 129];
        s42[1] = (byte) (351 - 350);
        s42[2] = (byte) (166 - 111 ^ 0x35);
        s42[3] = (byte) (0x390 ^ 0x393);
        frames[45] = s42;
        final byte[] s43 = new byte[0x1b1 ^ 0x1b2];
        s43[1] = (byte) (0x211 ^ 0x210);
        s43[2] = (byte) (139 - 38 ^ 0x67);
        frames[46] = s43;
        final byte[] s44 = new byte[0x287 ^ 0x283];
        s44[1] = (byte) (626 - 625);
        s44[2] = (byte) (3 ^ 1);
        s44[3] = (byte) (714 - 711);
        frames[47] = s44;
        final byte[] s45 = new byte[482 - 473];
        s45[3] = (byte) (340 - 339);
        s45[4] = (byte) (363 - 362);
        s45[5] = (byte) (0x297 ^ 0x296);
        s45[6] = (byte) (0x3d2 ^ 0x3d0);
        s45[7] = (byte) (205 - 203);
        s45[8] = (byte) (1001 - 999);
        frames[48] = s45;
        final byte[] s46 = new byte[0x136 ^ 0x135];
        s46[1] = (byte) (0x345 ^ 0x344);
        s46[2] = (byte) (0xe9 ^ 0xeb);
        frames[49] = s46;
        final byte[] s47 = new byte[829 - 821];
        s47[2] = (byte) (211 - 147 ^ 0x41);
        s47[3] = (byte) (310 - 93 ^ 0xd8);
        s47[4] = (byte) (395 - 175 ^ 0xde);
        s47[5] = (byte) (611 - 609);
        s47[6] = (byte) (552 - 252 ^ 0x12f);
        s47[7] = (byte) (0x243 ^ 0x240);
        frames[50] = s47;
        final byte[] s48 = new byte[5 ^ 0x12];
        s48[2] = (byte) (0x2f9 ^ 0x2f8);
        s48[3] = (byte) (235 - 79 ^ 0x9e);
        s48[4] = (byte) (0x3e4 ^ 0x3e6);
        s48[5] = (byte) (518 - 424 ^ 0x5c);
        s48[6] = (byte) (307 - 305);
        s48[7] = (byte) (0x1c6 ^ 0x1c4);
        s48[8] = (byte) (0xe3 ^ 0xe1);
        s48[9] = (byte) (651 - 197 ^ 0x1c4);
        s48[10] = (byte) (0x19e ^ 0x19c);
        s48[11] = (byte) (274 - 272);
        s48[12] = (byte) (966 - 964);
        s48[13] = (byte) (0x3b5 ^ 0x3b7);
        s48[14] = (byte) (23 - 21);
        s48[15] = (byte) (358 - 102 ^ 0x102);
        s48[16] = (byte) (421 - 414 ^ 5);
        s48[17] = (byte) (995 - 993);
        s48[18] = (byte) (0x9b ^ 0x99);
        s48[19] = (byte) (581 - 127 ^ 0x1c4);
        s48[20] = (byte) (447 - 178 ^ 0x10f);
        s48[21] = (byte) (842 - 471 ^ 0x171);
        s48[22] = (byte) (656 - 654);
        frames[51] = s48;
        final byte[] s49 = new byte[0xa4 ^ 0x8e];
        s49[0] = (byte) (182 - 180);
        s49[1] = (byte) (0x3be ^ 0x3bc);
        s49[2] = (byte) (0x3b8 ^ 0x3ba);
        s49[3] = (byte) (992 - 990);
        s49[4] = (byte) (748 - 746);
        s49[5] = (byte) (575 - 573);
        s49[6] = (byte) (0x1d0 ^ 0x1d2);
        s49[7] = (byte) (460 - 416 ^ 0x2e);
        s49[8] = (byte) (0x139 ^ 0x13b);
        s49[9] = (byte) (211 - 134 ^ 0x4f);
        s49[10] = (byte) (158 - 156);
        s49[11] = (byte) (780 - 380 ^ 0x192);
        s49[12] = (byte) (0x3b4 ^ 0x3b6);
        s49[13] = (byte) (138 - 136);
        s49[14] = (byte) (966 - 964);
        s49[15] = (byte) (215 - 213);
        s49[16] = (byte) (638 - 371 ^ 0x109);
        s49[17] = (byte) (593 - 326 ^ 0x109);
        s49[18] = (byte) (338 - 336);
        s49[19] = (byte) (498 - 203 ^ 0x125);
        s49[20] = (byte) (132 - 54 ^ 0x4c);
        s49[21] = (byte) (410 - 108 ^ 0x12c);
        s49[22] = (byte) (900 - 898);
        s49[23] = (byte) (479 - 445 ^ 0x20);
        s49[24] = (byte) (660 - 658);
        s49[25] = (byte) (91 - 89);
        s49[26] = (byte) (0x3b6 ^ 0x3b7);
        s49[27] = (byte) (209 - 137 ^ 0x49);
        s49[28] = (byte) (0x36e ^ 0x36f);
        s49[29] = (byte) (159 - 158);
        s49[30] = (byte) (353 - 347 ^ 7);
        s49[31] = (byte) (622 - 621);
        s49[32] = (byte) (0x3c8 ^ 0x3c9);
        s49[33] = (byte) (200 - 199);
        s49[34] = (byte) (0x1f8 ^ 0x1f9);
        s49[35] = (byte) (0x2e7 ^ 0x2e6);
        s49[36] = (byte) (0x165 ^ 0x164);
        s49[37] = (byte) (290 - 228 ^ 0x3f);
        frames[52] = s49;
        final byte[] s50 = new byte[539 - 57 ^ 0x1eb];
        s50[1] = (byte) (0x251 ^ 0x250);
        s50[2] = (byte) (0x14d ^ 0x14f);
        s50[4] = (byte) (388 - 178 ^ 0xd3);
        s50[5] = (byte) (116 - 114);
        s50[7] = (byte) (779 - 778);
        s50[8] = (byte) (670 - 200 ^ 0x1d4);
        frames[53] = s50;
        final byte[] s51 = new byte[603 - 405 ^ 0xc5];
        s51[1] = (byte) (578 - 111 ^ 0x1d2);
        s51[2] = (byte) (378 - 161 ^ 0xdb);
        frames[54] = s51;
        final byte[] s52 = new byte[804 - 478 ^ 0x144];
        s52[1] = (byte) (47 - 46);
        frames[55] = s52;
        final byte[] s53 = new byte[419 - 415];
        s53[1] = (byte) (338 - 337);
        s53[2] = (byte) (203 - 173 ^ 0x1c);
        s53[3] = (byte) (643 - 367 ^ 0x117);
        frames[56] = s53;
        final byte[] s54 = new byte[309 - 305];
        s54[1] = (byte) (630 - 196 ^ 0x1b3);
        s54[2] = (byte) (0x351 ^ 0x353);
        s54[3] = (byte) (0x1bb ^ 0x1b8);
        frames[57] = s54;
        final byte[] s55 = new byte[0x39 ^ 0x3a];
        s55[1] = (byte) (0x84 ^ 0x85);
        s55[2] = (byte) (881 - 452 ^ 0x1af);
        frames[58] = s55;
        final byte[] s56 = new byte[0x9d ^ 0x9e];
        s56[1] = (byte) (0x185 ^ 0x184);
        s56[2] = (byte) (675 - 212 ^ 0x1cd);
        frames[59] = s56;
        frames[60] = new byte[603 - 246 ^ 0x164];
        frames[61] = new byte[706 - 705];
        final byte[] s57 = new byte[0xff ^ 0xf9];
        s57[1] = (byte) (693 - 373 ^ 0x141);
        s57[2] = (byte) (0x77 ^ 0x75);
        s57[3] = (byte) (0x28c ^ 0x28f);
        s57[4] = (byte) (694 - 302 ^ 0x18c);
        s57[5] = (byte) (507 - 101 ^ 0x193);
        frames[62] = s57;
        final byte[] s58 = new byte[312 - 308];
        s58[1] = (byte) (521 - 154 ^ 0x16e);
        s58[2] = (byte) (447 - 292 ^ 0x99);
        s58[3] = (byte) (0x113 ^ 0x110);
        frames[63] = s58;
        final byte[] s59 = new byte[92 - 88];
        s59[1] = (byte) (665 - 664);
        s59[2] = (byte) (0x23 ^ 0x21);
        s59[3] = (byte) (757 - 346 ^ 0x198);
        frames[64] = s59;
        frames[65] = new byte[645 - 448 ^ 0xc4];
        // The frame table is published only after all 66 slots are filled, so a reader of
        // frameSequences never sees a half-built outer array.
        frameSequences = frames;

        // Same 66-entry length as the frame table, so an id valid for one table is valid for the
        // others.
        final byte[] anchors = new byte[380 - 107 ^ 0x153];
        anchors[0] = (byte) (0x1d0 ^ 0x1e4);
        anchors[1] = (byte) (189 - 178);
        anchors[2] = (byte) (0x308 ^ 0x304);
        anchors[3] = (byte) (438 - 226 ^ 0xfd);
        anchors[4] = (byte) (0x1d0 ^ 0x1de);
        anchors[5] = (byte) (0x3aa ^ 0x38a);
        anchors[6] = (byte) (869 - 857);
        anchors[7] = (byte) (0x15 ^ 0x35);
        anchors[8] = (byte) (631 - 274 ^ 0x16f);
        anchors[9] = (byte) (153 - 121);
        anchors[10] = (byte) (571 - 354 ^ 0xc9);
        anchors[11] = (byte) (0x30e ^ 0x32e);
        anchors[12] = (byte) (689 - 346 ^ 0x177);
        anchors[13] = (byte) (204 - 118 ^ 0x6c);
        anchors[14] = (byte) (931 - 867);
        anchors[15] = (byte) (0x243 ^ 0x252);
        anchors[16] = (byte) (680 - 649);
        anchors[17] = (byte) (0x122 ^ 0x134);
        anchors[18] = (byte) (437 - 369 ^ 0x64);
        anchors[19] = (byte) (474 - 449);
        anchors[20] = (byte) (578 - 553);
        anchors[21] = (byte) (0x2d1 ^ 0x2c8);
        anchors[22] = (byte) (53 - 32);
        anchors[23] = (byte) (917 - 892);
        anchors[24] = (byte) (573 - 337 ^ 0xf4);
        anchors[25] = (byte) (0x9c ^ 0x89);
        anchors[26] = (byte) (0xb6 ^ 0xa3);
        anchors[27] = (byte) (172 - 151);
        anchors[28] = (byte) (183 - 151);
        anchors[29] = (byte) (706 - 695);
        anchors[30] = (byte) (176 - 111 ^ 0x69);
        // Index 31 is not assigned, so sequence 31 gets the default anchor 0.
        anchors[32] = (byte) (385 - 55 ^ 0x146);
        anchors[33] = (byte) (0x2f1 ^ 0x2ff);
        anchors[34] = (byte) (92 - 52 ^ 0x30);
        anchors[35] = (byte) (0x127 ^ 0x13f);
        anchors[36] = (byte) (844 - 486 ^ 0x17f);
        anchors[37] = (byte) (0x2dd ^ 0x2c5);
        anchors[38] = (byte) (0x105 ^ 0x11e);
        anchors[39] = (byte) (843 - 816);
        anchors[40] = (byte) (799 - 404 ^ 0x1ac);
        anchors[41] = (byte) (730 - 220 ^ 0x1e5);
        anchors[42] = (byte) (628 - 588);
        anchors[43] = (byte) (802 - 770);
        anchors[44] = (byte) (0x64 ^ 0x4e);
        anchors[45] = (byte) (953 - 908);
        anchors[46] = (byte) (430 - 398);
        anchors[47] = (byte) (142 - 100);
        anchors[48] = (byte) (260 - 89 ^ 0x8b);
        anchors[49] = (byte) (0x1f9 ^ 0x1e9);
        anchors[50] = (byte) (0x1bb ^ 0x198);
        anchors[51] = (byte) (87 - 49);
        anchors[52] = (byte) (0x141 ^ 0x174);
        anchors[53] = (byte) (0x320 ^ 0x378);
        anchors[54] = (byte) (0x365 ^ 0x352);
        anchors[55] = (byte) (453 - 403);
        anchors[56] = (byte) (0x50 ^ 0x78);
        anchors[57] = (byte) (60 - 18);
        anchors[58] = (byte) (512 - 480);
        anchors[59] = (byte) (593 - 418 ^ 0x9d);
        anchors[60] = (byte) (927 - 917);
        anchors[61] = (byte) (0x1d8 ^ 0x1f4);
        anchors[62] = (byte) (348 - 298);
        anchors[63] = (byte) (0x1ba ^ 0x1b4);
        anchors[64] = (byte) (431 - 424);
        anchors[65] = (byte) (0x1f5 ^ 0x1dd);
        // Read by the constructor through the sequence id.
        anchorTable = anchors;

        // Also 66 entries, indexed by sequence id like the other two tables.
        final byte[] scales = new byte[0x117 ^ 0x155];
        scales[0] = (byte) (880 - 862);
        scales[1] = (byte) (0x2d5 ^ 0x2de);
        scales[2] = (byte) (533 - 521);
        scales[3] = (byte) (203 - 18 ^ 0x9f);
        scales[4] = (byte) (0x337 ^ 0x339);
        scales[5] = (byte) (475 - 86 ^ 0x1a5);
        scales[6] = (byte) (703 - 691);
        scales[7] = (byte) (1006 - 974);
        scales[8] = (byte) (626 - 616);
        scales[9] = (byte) (0x2f0 ^ 0x2d0);
        scales[10] = (byte) (362 - 93 ^ 0x169);
        scales[11] = (byte) (114 - 82);
        scales[12] = (byte) (400 - 88 ^ 0x118);
        scales[13] = (byte) (827 - 789);
        scales[14] = (byte) (0x2ea ^ 0x2c4);
        scales[15] = (byte) (154 - 118);
        scales[16] = (byte) (0x67 ^ 0x47);
        scales[17] = (byte) (0x266 ^ 0x270);
        scales[18] = (byte) (289 - 257);
        scales[19] = (byte) (469 - 216 ^ 0xf3);
        scales[20] = (byte) (876 - 859);
        scales[21] = (byte) (25 - 10);
        scales[22] = (byte) (406 - 372);
        scales[23] = (byte) (267 - 19 ^ 0xe3);
        scales[24] = (byte) (1019 - 984);
        scales[25] = (byte) (309 - 275);
        scales[26] = (byte) (301 - 267);
        scales[27] = (byte) (0x21c ^ 0x23e);
        scales[28] = (byte) (63 - 32);
        scales[29] = (byte) (0x3bd ^ 0x3b6);
        scales[30] = (byte) (419 - 388);
        // Index 31 is again left unassigned, so sequence 31 gets scale 0, which makes draw's
        // offset product 0 for every frame of that sequence.
        scales[32] = (byte) (0x132 ^ 0x13f);
        scales[33] = (byte) (0x1d0 ^ 0x1de);
        scales[34] = (byte) (481 - 122 ^ 0x168);
        scales[35] = (byte) (0x73 ^ 0x65);
        scales[36] = (byte) (0x99 ^ 0x89);
        scales[37] = (byte) (0x44 ^ 0x53);
        scales[38] = (byte) (0x3a5 ^ 0x3be);
        scales[39] = (byte) (0x19a ^ 0x181);
        scales[40] = (byte) (684 - 659);
        scales[41] = (byte) (439 - 70 ^ 0x16d);
        scales[42] = (byte) (767 - 691);
        scales[43] = (byte) (435 - 407);
        scales[44] = (byte) (459 - 54 ^ 0x1bc);
        scales[45] = (byte) (173 - 127);
        scales[46] = (byte) (0xaa ^ 0x8a);
        scales[47] = (byte) (423 - 360 ^ 0x16);
        scales[48] = (byte) (226 - 88 ^ 0xaa);
        scales[49] = (byte) (365 - 349);
        scales[50] = (byte) (405 - 369);
        scales[51] = (byte) (535 - 111 ^ 0x199);
        scales[52] = (byte) (0x2a3 ^ 0x2bf);
        scales[53] = (byte) (0x1ac ^ 0x190);
        scales[54] = (byte) (252 - 197);
        scales[55] = (byte) (616 - 455 ^ 0x92);
        scales[56] = (byte) (695 - 345 ^ 0x112);
        scales[57] = (byte) (476 - 237 ^ 0xc6);
        scales[58] = (byte) (985 - 953);
        scales[59] = (byte) (250 - 63 ^ 0xa1);
        scales[60] = (byte) (543 - 202 ^ 0x15f);
        scales[61] = (byte) (170 - 99 ^ 0x6b);
        scales[62] = (byte) (524 - 451 ^ 0x7b);
        scales[63] = (byte) (0x6a ^ 0x65);
        scales[64] = (byte) (320 - 310 ^ 0xd);
        scales[65] = (byte) (441 - 110 ^ 0x162);
        // Published after every assignment, in the same way as the two tables above.
        scaleTable = scales;
    }

    /**
     * Leaves every field at its default: sequence 0, frameIndex 0, anchor 0 and scale 0. The
     * caller must set scale and the other public fields itself, because anchor cannot be set from
     * outside.
     */
    public AnimatedSprite5() {
    }

    /**
     * The third argument is both the sequence id and the index into the anchor and scale tables.
     * It is narrowed to short for storage but used unnarrowed for the table lookups, so a value
     * outside 0 to 65 throws here.
     */
    public AnimatedSprite5(final int posX, final int posY, final int n) {
        this.posX = posX;
        this.posY = posY;
        this.sequenceId = (short) n;
        this.anchor = AnimatedSprite5.anchorTable[n];
        this.scale = AnimatedSprite5.scaleTable[n];
        // The expression is -1, so the first update's increment lands on frame 0 instead of
        // skipping it.
        this.frameIndex = 949 - 950;
    }

    public void draw(final Graphics graphics) {
        // A negative id means the sprite is not drawn at all.
        if (this.sequenceId < 0) {
            return;
        }
        // The comparison constant is -1 and the replacement is 0, so a sprite drawn before its
        // first update shows the first frame.
        if (this.frameIndex == (0x14F ^ 0xFFFFFEB0)) {
            this.frameIndex = (683 - 323 ^ 0x168);
        }
        // The fourth argument is the current frame entry times scale. For example, an entry of 2
        // with scale 12 passes 24, while the third argument is 0 and the last argument is 3. The
        // current frame value is read fresh on every call, so changing sequenceId without
        // resetting frameIndex can index past the new sequence's end.
        Resources.drawImagePart(graphics, this.sequenceId, (608 - 336 ^ 0x110), AnimatedSprite5.frameSequences[this.sequenceId][this.frameIndex] * this.scale, this.anchor, this.scale, this.posX, this.posY, 678 - 675);
    }

    /**
     * Advances exactly one frame per call. It must run between draws to move the animation, and it
     * assumes sequenceId is a valid non-negative index into frameSequences.
     */
    public void update() {
        // The position follows the target before the frame is advanced, so the frame drawn next is
        // placed at the target's current coordinates.
        if (this.target != null) {
            this.posX = this.target.idX;
            this.posY = this.target.idY + this.yOffset;
        }
        // The increment evaluates to 1.
        this.frameIndex += (356 - 349 ^ 0x6);
        // Wrapping happens when the index reaches the sequence length. For a length-3 sequence,
        // the indices run 0, 1, 2 and then back to 0, and that wrap is the event that consumes
        // delay or finishes the animation.
        if (this.frameIndex >= AnimatedSprite5.frameSequences[this.sequenceId].length) {
            this.frameIndex = (0x30A ^ 0x30A);
            // With delay 2 and a length-3 sequence, the first two wraps only decrement delay, and
            // the third wrap, after nine frames in total, sets finished. Later wraps see delay 0
            // again and set finished once more, but both follow-ups are null by then.
            if (this.delay == 0) {
                // Always evaluates to true.
                this.finished = ((0x1C ^ 0x1D) != 0x0);
                // The new structure is created at the owner's current idX and idY, not at this
                // animation's position. It is added to EffectList.background so that the
                // background list, not this object, keeps it alive and updates it.
                if (this.spawnRequest != null) {
                    final AnimatedSprite5 defense = GameWorld.createStructure(this.spawnRequest.owner, this.spawnRequest.owner.idX, this.spawnRequest.owner.idY, this.spawnRequest.structureType);
                    EffectList.background.addElement(defense);
                    // The damage data moves onto the newly created sprite, so it takes effect when
                    // that sprite's own sequence ends, not now. Its pageIndex is set to 0, which
                    // is later passed on as the byte argument to addAttackEffect.
                    defense.pendingSpawn = new PageData();
                    defense.pendingSpawn.menu = this.spawnRequest.owner;
                    defense.pendingSpawn.items = this.spawnRequest.targets;
                    defense.pendingSpawn.rows = this.spawnRequest.damages;
                    defense.pendingSpawn.selection = this.spawnRequest.shakeTimes;
                    defense.pendingSpawn.pageSize = this.spawnRequest.effectValue;
                    defense.pendingSpawn.pageIndex = 864 - 864;
                    // Cleared so that later wraps of a still-updated, finished animation do not
                    // create another structure.
                    this.spawnRequest = null;
                }
                // This branch acts only on an instance that received pendingSpawn from another
                // animation's spawnRequest. The structure created just above is a different
                // object, so its data is not applied in this same call.
                if (this.pendingSpawn != null) {
                    // Loops over items by index and reads rows and selection at the same index, so
                    // both vectors must hold at least as many elements as items, or elementAt
                    // throws.
                    for (int i = 129 - 129; i < this.pendingSpawn.items.size(); ++i) {
                        final Sprite sprite = (Sprite) this.pendingSpawn.items.elementAt(i);
                        // Damages and shake times are stored as decimal strings, so a non-numeric
                        // entry makes Integer.parseInt throw NumberFormatException and stops the
                        // rest of the loop. The effect for each target is added before its
                        // shakeTime is overwritten.
                        final int amount = Integer.parseInt((String) this.pendingSpawn.rows.elementAt(i));
                        GameWorld.addAttackEffect(this.pendingSpawn.menu, sprite, amount, (byte) this.pendingSpawn.pageIndex, this.pendingSpawn.pageSize);
                        sprite.shakeTime = Integer.parseInt((String) this.pendingSpawn.selection.elementAt(i));
                    }
                    // Cleared so that the attack effects are applied only once even though the
                    // animation keeps looping.
                    this.pendingSpawn = null;
                }
            }
            else {
                // Spends one pass of delay, and the animation keeps playing from frame 0 until
                // delay reaches 0 on a later wrap.
                --this.delay;
            }
        }
    }

    /**
     * Returns n unchanged for 1 through 5 and 0 for any other value, including negatives and
     * values above 5. For example, 3 returns 3 and 7 returns 0.
     */
    private static int getFrameOffset(final int n) {
        switch (n) {
            case 1: return 0x1BB ^ 0x1BA;
            case 2: return 395 - 357 ^ 0x24;
            case 3: return 0x2C6 ^ 0x2C5;
            case 4: return 0x3B4 ^ 0x3B0;
            case 5: return 905 - 900;
            default: return 494 - 494;
        }
    }

    /**
     * Holds no logic, and the static tables stay in place after it is called.
     */
    public static void clears() {
    }
}
