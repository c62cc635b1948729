/*
 * Runs a timed attack effect on an Actor. setStep picks a step, getLayer copies that step's
 * frameTable entry into scale, and each resetState call advances the actor's tick and sets its
 * action and actionFrame. On tick 9 with a step above 0, mode 0 adds one leveled beam per entry of
 * the step's frameOffsets row. Mode 1 adds up to five bolts and loops the tick back to fire again
 * until counter reaches scale. Tick 16 deactivates the actor and clears counter, and the static
 * tables are built once when the class loads.
 */
package game.dorrara6;

import g.Static;

public final class FrameEffect extends AnimationBase {

    /**
     * Step set through setStep. resetState reads row frame - 1 of frameOffsets, so firing needs a
     * value from 1 to 11, the number of rows per direction. A value of 0 never fires.
     */
    private int frame;

    /**
     * Chooses what fires on tick 9: 0 adds leveled beams, 1 adds bolts and any other value adds
     * nothing. The constructor sets it to 0.
     */
    private int mode;

    /**
     * Starts at 1 and is overwritten by getLayer. resetState divides frameTime by it and, in mode
     * 1, uses it as the number of firing rounds. A 0 makes that division throw, and the catch in
     * resetState swallows the exception.
     */
    private byte scale = (byte) (0x178 ^ 0x179);

    /**
     * Firing rounds completed so far in mode 1. It is cleared when the tick reaches 16.
     */
    private int counter = 357 - 357;

    /**
     * Per-beam position offsets added to the launch point: beam i uses offsetX[i] and offsetY[i].
     * Both arrays have 13 entries, and any index cinitclone does not assign stays 0.
     */
    private static byte[] offsetX;
    private static byte[] offsetY;

    // Beam levels indexed by direction, then step, then beam.
    private static short[][][] frameOffsets;

    static {
        // Runs before the tables are built. cinitclone then fills offsetX, offsetY and
        // frameOffsets once at class load.
        Static.regClass(309);
        cinitclone();
    }

    /**
     * Fills each table in a local array and assigns the static field only after that array is
     * filled. Calling it again replaces all three tables with newly built arrays holding the same
     * values.
     */
    public static void cinitclone() {
        byte[] offsetx = new byte[0x277 ^ 0x27a];
        offsetx[0x1c5 ^ 0x1c4] = (byte) (0x36d ^ 0x379);
        offsetx[743 - 301 ^ 0x1b8] = (byte) (427 - 273 ^ 0x8e);
        offsetx[310 - 286 ^ 0x1d] = (byte) (602 - 138 ^ 0x1c4);
        offsetx[718 - 344 ^ 0x170] = (byte) (0x103 ^ 0x117);
        offsetx[0x3d0 ^ 0x3d7] = (byte) (0x211 ^ 0x205);
        offsetx[0xd1 ^ 0xd9] = (byte) (0x20a ^ 0x21e);
        offsetx[744 - 469 ^ 0x11a] = (byte) (686 - 444 ^ 0xe6);
        offsetx[185 - 184 ^ 0xb] = (byte) (976 - 956);
        offsetx[699 - 688] = (byte) (219 - 199);
        offsetx[319 - 307] = (byte) (658 - 386 ^ 0x104);
        offsetX = offsetx;
        byte[] offsety = new byte[621 - 455 ^ 0xab];
        offsety[0x3a ^ 0x39] = (byte) (734 - 416 ^ 0x12a);
        offsety[652 - 187 ^ 0x1d5] = (byte) (44 - 24);
        offsety[811 - 378 ^ 0x1b4] = (byte) (645 - 295 ^ 0x14a);
        offsety[0x2f4 ^ 0x2f2] = (byte) (994 - 974);
        offsety[489 - 359 ^ 0x85] = (byte) (542 - 522);
        offsety[780 - 341 ^ 0x1bf] = (byte) (471 - 261 ^ 0xc6);
        offsety[424 - 415] = (byte) (400 - 380);
        offsety[0x164 ^ 0x16e] = (byte) (494 - 474);
        offsety[0x36 ^ 0x3d] = (byte) (724 - 472 ^ 0xe8);
        offsety[165 - 153] = (byte) (493 - 236 ^ 0x115);
        offsetY = offsety;

        // Four direction slots, indexed by the actor's direction in resetState. Each slot gets 11
        // step rows, and a row's length sets how many beams that step fires.
        short[][][] offsets = new short[494 - 490][][];
        int dir0 = 0x1ea ^ 0x1ea;
        short[][] steps0 = new short[0xba ^ 0xb1][];
        // Each row holds one level per beam. In direction 0 the rows grow from 3 entries at step 0
        // to 7 entries from step 7 on.
        short[] step0_0 = new short[0x289 ^ 0x28a];
        step0_0[0x143 ^ 0x143] = (short) (751 - 661);
        step0_0[151 - 150] = (short) (712 - 330 ^ 0x45);
        step0_0[740 - 455 ^ 0x11f] = (short) (231 - 21 ^ 0x33);
        steps0[926 - 439 ^ 0x1e7] = step0_0;
        short[] step0_1 = new short[296 - 293];
        step0_1[787 - 787] = (short) (0x27b ^ 0x221);
        step0_1[846 - 845] = (short) (0x27e ^ 0x345);
        step0_1[0x200 ^ 0x202] = (short) (588 - 176 ^ 0x17d);
        steps0[0x353 ^ 0x352] = step0_1;
        short[] step0_2 = new short[880 - 877];
        step0_2[512 - 512] = (short) (0xbc ^ 0xe6);
        step0_2[430 - 197 ^ 0xe8] = (short) (81 - 6 ^ 0x170);
        step0_2[665 - 421 ^ 0xf6] = (short) (464 - 376 ^ 0xb9);
        steps0[439 - 391 ^ 0x32] = step0_2;
        short[] step0_3 = new short[276 - 272];
        step0_3[931 - 446 ^ 0x1e5] = (short) (147 - 114 ^ 0x7b);
        step0_3[0x75 ^ 0x74] = (short) (0x127 ^ 0x1c);
        step0_3[347 - 286 ^ 0x3f] = (short) (0x35b ^ 0x3ba);
        step0_3[0x1fb ^ 0x1f8] = (short) (798 - 323 ^ 0xd5);
        steps0[566 - 563] = step0_3;
        short[] step0_4 = new short[612 - 477 ^ 0x83];
        step0_4[34 - 34] = (short) (78 - 27 ^ 0x69);
        step0_4[0x2a5 ^ 0x2a4] = (short) (881 - 420 ^ 0xf6);
        step0_4[923 - 466 ^ 0x1cb] = (short) (0x155 ^ 0x1b4);
        step0_4[619 - 342 ^ 0x116] = (short) (637 - 367);
        steps0[0x14c ^ 0x148] = step0_4;
        short[] step0_5 = new short[485 - 271 ^ 0xd3];
        step0_5[0x1fa ^ 0x1fa] = (short) (0x3a3 ^ 0x3f9);
        step0_5[0x67 ^ 0x66] = (short) (0x342 ^ 0x279);
        step0_5[828 - 826] = (short) (851 - 626);
        step0_5[509 - 506] = (short) (743 - 473);
        step0_5[884 - 880] = (short) (0x365 ^ 0x348);
        steps0[148 - 143] = step0_5;
        short[] step0_6 = new short[558 - 552];
        step0_6[257 - 257] = (short) (788 - 698);
        step0_6[0x1c6 ^ 0x1c7] = (short) (0x148 ^ 0x73);
        step0_6[517 - 515] = (short) (508 - 286 ^ 0x3f);
        step0_6[881 - 420 ^ 0x1ce] = (short) (781 - 408 ^ 0x7b);
        step0_6[599 - 493 ^ 0x6e] = (short) (387 - 342);
        step0_6[164 - 159] = (short) (709 - 574);
        steps0[587 - 581] = step0_6;
        short[] step0_7 = new short[0x131 ^ 0x136];
        step0_7[0x182 ^ 0x182] = (short) (0x3aa ^ 0x3f0);
        step0_7[200 - 199] = (short) (0x207 ^ 0x33c);
        step0_7[473 - 471] = (short) (438 - 213);
        step0_7[113 - 110] = (short) (0x191 ^ 0x9f);
        step0_7[423 - 419] = (short) (0x53 ^ 0x7e);
        step0_7[615 - 198 ^ 0x1a4] = (short) (0x1d5 ^ 0x152);
        step0_7[313 - 248 ^ 0x47] = (short) (546 - 291 ^ 0x4b);
        steps0[437 - 227 ^ 0xd5] = step0_7;
        short[] step0_8 = new short[423 - 416];
        step0_8[0x14c ^ 0x14c] = (short) (0x171 ^ 0x12b);
        step0_8[0x2b9 ^ 0x2b8] = (short) (1144 - 829);
        step0_8[839 - 837] = (short) (0x247 ^ 0x2a6);
        step0_8[0x3a0 ^ 0x3a3] = (short) (343 - 73);
        step0_8[949 - 945] = (short) (473 - 288 ^ 0x94);
        step0_8[90 - 30 ^ 0x39] = (short) (0x3d ^ 0xba);
        steps0[616 - 608] = step0_8;
        short[] step0_9 = new short[287 - 33 ^ 0xf9];
        step0_9[0xa7 ^ 0xa7] = (short) (0x94 ^ 0xce);
        step0_9[0xa4 ^ 0xa5] = (short) (295 - 227 ^ 0x17f);
        step0_9[302 - 215 ^ 0x55] = (short) (661 - 436);
        step0_9[0x180 ^ 0x183] = (short) (0x79 ^ 0x177);
        step0_9[439 - 435] = (short) (174 - 129);
        step0_9[74 - 69] = (short) (0x1c4 ^ 0x143);
        steps0[752 - 743] = step0_9;
        short[] step0_10 = new short[522 - 74 ^ 0x1c7];
        step0_10[391 - 247 ^ 0x90] = (short) (864 - 774);
        step0_10[553 - 341 ^ 0xd5] = (short) (340 - 25);
        step0_10[264 - 262] = (short) (430 - 216 ^ 0x37);
        step0_10[226 - 223] = (short) (597 - 166 ^ 0xa1);
        step0_10[743 - 739] = (short) (761 - 366 ^ 0x1a6);
        step0_10[890 - 885] = (short) (665 - 530);
        steps0[0x3af ^ 0x3a5] = step0_10;
        offsets[dir0] = steps0;
        int dir1 = 258 - 257;
        short[][] steps1 = new short[1002 - 991][];
        short[] step1_0 = new short[0x1e6 ^ 0x1e5];
        step1_0[250 - 65 ^ 0xb9] = (short) (939 - 669);
        step1_0[775 - 774] = (short) (150 - 15);
        step1_0[0x216 ^ 0x214] = (short) (354 - 56 ^ 0x107);
        steps1[721 - 473 ^ 0xf8] = step1_0;
        short[] step1_1 = new short[0x23b ^ 0x238];
        step1_1[884 - 884] = (short) (0x2d ^ 0x123);
        step1_1[0x1c4 ^ 0x1c5] = (short) (495 - 449 ^ 0xa9);
        step1_1[423 - 233 ^ 0xbc] = (short) (661 - 366 ^ 0x10a);
        steps1[0x2dc ^ 0x2dd] = step1_1;
        short[] step1_2 = new short[241 - 238];
        step1_2[490 - 490] = (short) (743 - 473);
        step1_2[353 - 352] = (short) (0x25b ^ 0x2dc);
        step1_2[67 - 65] = (short) (329 - 75 ^ 0xd3);
        steps1[535 - 533] = step1_2;
        short[] step1_3 = new short[129 - 125];
        step1_3[0x3d1 ^ 0x3d1] = (short) (1202 - 932);
        step1_3[0x2b6 ^ 0x2b7] = (short) (552 - 417);
        step1_3[0x2cd ^ 0x2cf] = (short) (0x2e2 ^ 0x2cf);
        step1_3[706 - 703] = (short) (535 - 274 ^ 0x15f);
        steps1[0x8a ^ 0x89] = step1_3;
        short[] step1_4 = new short[679 - 204 ^ 0x1df];
        step1_4[0xbb ^ 0xbb] = (short) (1235 - 965);
        step1_4[472 - 282 ^ 0xbf] = (short) (801 - 666);
        step1_4[393 - 391] = (short) (509 - 131 ^ 0x157);
        step1_4[774 - 771] = (short) (1073 - 983);
        steps1[0x2c8 ^ 0x2cc] = step1_4;
        short[] step1_5 = new short[0x6f ^ 0x6a];
        step1_5[524 - 435 ^ 0x59] = (short) (9 ^ 0x107);
        step1_5[0x16 ^ 0x17] = (short) (0x111 ^ 0x196);
        step1_5[628 - 626] = (short) (377 - 108 ^ 0x120);
        step1_5[0x7e ^ 0x7d] = (short) (592 - 363 ^ 0xbf);
        step1_5[0xef ^ 0xeb] = (short) (0x5d ^ 0x166);
        steps1[7 - 2] = step1_5;
        short[] step1_6 = new short[755 - 342 ^ 0x19b];
        step1_6[0x136 ^ 0x136] = (short) (1160 - 890);
        step1_6[293 - 291 ^ 3] = (short) (667 - 532);
        step1_6[753 - 751] = (short) (625 - 323 ^ 0x103);
        step1_6[0x17a ^ 0x179] = (short) (87 - 47 ^ 0x72);
        step1_6[0x224 ^ 0x220] = (short) (842 - 527);
        step1_6[280 - 275] = (short) (0x34 ^ 0xdf);
        steps1[113 - 107] = step1_6;
        short[] step1_7 = new short[868 - 366 ^ 0x1f1];
        step1_7[327 - 148 ^ 0xb3] = (short) (1063 - 793);
        step1_7[814 - 813] = (short) (0xe5 ^ 0x62);
        step1_7[506 - 504] = (short) (438 - 42 ^ 0x1a1);
        step1_7[263 - 260] = (short) (225 - 135);
        step1_7[505 - 194 ^ 0x133] = (short) (1050 - 735);
        step1_7[67 - 62] = (short) (307 - 248 ^ 0xd0);
        step1_7[240 - 234] = (short) (246 - 147 ^ 0xd7);
        steps1[0x1e9 ^ 0x1ee] = step1_7;
        short[] step1_8 = new short[258 - 251];
        step1_8[99 - 99] = (short) (0xd8 ^ 0x1d6);
        step1_8[590 - 589] = (short) (0x1d4 ^ 0x153);
        step1_8[807 - 805] = (short) (764 - 719);
        step1_8[698 - 417 ^ 0x11a] = (short) (0x3d7 ^ 0x38d);
        step1_8[0x6e ^ 0x6a] = (short) (0x34d ^ 0x276);
        step1_8[210 - 205] = (short) (905 - 670);
        steps1[0xe3 ^ 0xeb] = step1_8;
        short[] step1_9 = new short[0x3e1 ^ 0x3e6];
        step1_9[0x154 ^ 0x154] = (short) (825 - 364 ^ 0x197);
        step1_9[996 - 995] = (short) (648 - 362 ^ 0x25);
        step1_9[2 ^ 0] = (short) (0x16f ^ 0x18e);
        step1_9[404 - 314 ^ 0x59] = (short) (375 - 47 ^ 0x46);
        step1_9[607 - 603] = (short) (415 - 370);
        step1_9[419 - 311 ^ 0x69] = (short) (0x388 ^ 0x30f);
        steps1[168 - 84 ^ 0x5d] = step1_9;
        short[] step1_10 = new short[250 - 243];
        step1_10[706 - 296 ^ 0x19a] = (short) (651 - 561);
        step1_10[369 - 218 ^ 0x96] = (short) (0x1ef ^ 0xd4);
        step1_10[899 - 446 ^ 0x1c7] = (short) (0x364 ^ 0x385);
        step1_10[345 - 240 ^ 0x6a] = (short) (829 - 559);
        step1_10[847 - 843] = (short) (399 - 354);
        step1_10[940 - 935] = (short) (237 - 90 ^ 0x14);
        steps1[396 - 386] = step1_10;
        offsets[dir1] = steps1;
        int dir2 = 0x134 ^ 0x136;
        short[][] steps2 = new short[0x13b ^ 0x130][];
        short[] step2_0 = new short[391 - 388];
        step2_0[787 - 309 ^ 0x1de] = (short) (0xab ^ 0x1f);
        step2_0[88 - 87] = (short) (177 - 132);
        step2_0[534 - 532] = (short) (757 - 443 ^ 1);
        steps2[643 - 153 ^ 0x1ea] = step2_0;
        short[] step2_1 = new short[460 - 22 ^ 0x1b5];
        step2_1[486 - 486] = (short) (1172 - 992);
        step2_1[0x27a ^ 0x27b] = (short) (726 - 681);
        step2_1[0x362 ^ 0x360] = (short) (604 - 385 ^ 0x1e0);
        steps2[0x2ba ^ 0x2bb] = step2_1;
        short[] step2_2 = new short[0xc0 ^ 0xc3];
        step2_2[838 - 838] = (short) (0x1d3 ^ 0x167);
        step2_2[105 - 39 ^ 0x43] = (short) (465 - 352 ^ 0x5c);
        step2_2[0x15 ^ 0x17] = (short) (0x1b8 ^ 0x83);
        steps2[103 - 101] = step2_2;
        short[] step2_3 = new short[591 - 149 ^ 0x1be];
        step2_3[772 - 446 ^ 0x146] = (short) (0x252 ^ 0x2e6);
        step2_3[415 - 355 ^ 0x3d] = (short) (0x3b2 ^ 0x39f);
        step2_3[295 - 293] = (short) (0x8e ^ 0x1b5);
        steps2[285 - 184 ^ 0x66] = step2_3;
        short[] step2_4 = new short[625 - 354 ^ 0x10b];
        step2_4[0x36c ^ 0x36c] = (short) (467 - 287);
        step2_4[0x10 ^ 0x11] = (short) (0x2bd ^ 0x290);
        step2_4[176 - 174] = (short) (338 - 238 ^ 0x15f);
        steps2[539 - 362 ^ 0xb5] = step2_4;
        short[] step2_5 = new short[608 - 603];
        step2_5[338 - 208 ^ 0x82] = (short) (0x266 ^ 0x2d2);
        step2_5[114 - 93 ^ 0x14] = (short) (430 - 385);
        step2_5[547 - 211 ^ 0x152] = (short) (0x5c ^ 0x167);
        step2_5[0x3d5 ^ 0x3d1] = (short) (406 - 271);
        steps2[525 - 325 ^ 0xcd] = step2_5;
        short[] step2_6 = new short[0x89 ^ 0x8f];
        step2_6[486 - 6 ^ 0x1e0] = (short) (1121 - 941);
        step2_6[0x23 ^ 0x22] = (short) (949 - 473 ^ 0x1f1);
        step2_6[560 - 558] = (short) (0x317 ^ 0x22c);
        step2_6[402 - 398] = (short) (0x274 ^ 0x2f3);
        step2_6[0x25a ^ 0x25f] = (short) (534 - 309);
        steps2[0xc3 ^ 0xc5] = step2_6;
        short[] step2_7 = new short[290 - 198 ^ 0x5b];
        step2_7[0x22e ^ 0x22e] = (short) (908 - 728);
        step2_7[836 - 835] = (short) (0x311 ^ 0x33c);
        step2_7[586 - 269 ^ 0x13f] = (short) (1093 - 778);
        step2_7[539 - 241 ^ 0x12e] = (short) (179 - 73 ^ 0xed);
        step2_7[144 - 139] = (short) (196 - 40 ^ 0x7d);
        step2_7[0x112 ^ 0x114] = (short) (0x13d ^ 0x33);
        steps2[0x1cd ^ 0x1ca] = step2_7;
        short[] step2_8 = new short[846 - 388 ^ 0x1c2];
        step2_8[877 - 386 ^ 0x1eb] = (short) (0x185 ^ 0x131);
        step2_8[447 - 327 ^ 0x79] = (short) (484 - 317 ^ 0x8a);
        step2_8[0x3d3 ^ 0x3d1] = (short) (435 - 120);
        step2_8[0x170 ^ 0x174] = (short) (138 - 3);
        step2_8[0x1d ^ 0x18] = (short) (444 - 219);
        step2_8[598 - 592] = (short) (128 - 84 ^ 0x122);
        step2_8[477 - 470] = (short) (479 - 389);
        steps2[0x34a ^ 0x342] = step2_8;
        short[] step2_9 = new short[0x2f1 ^ 0x2f6];
        step2_9[0x1e8 ^ 0x1e8] = (short) (1018 - 928);
        step2_9[641 - 177 ^ 0x1d1] = (short) (378 - 63);
        step2_9[0x2a5 ^ 0x2a7] = (short) (647 - 422);
        step2_9[700 - 438 ^ 0x105] = (short) (514 - 361 ^ 0x197);
        step2_9[0x1bd ^ 0x1b9] = (short) (177 - 30 ^ 0xbe);
        step2_9[0x2f3 ^ 0x2f6] = (short) (263 - 128);
        steps2[0x1e5 ^ 0x1ec] = step2_9;
        short[] step2_10 = new short[764 - 757];
        step2_10[0xd ^ 0xd] = (short) (685 - 358 ^ 0x11d);
        step2_10[276 - 153 ^ 0x7a] = (short) (0x198 ^ 0xa3);
        step2_10[406 - 67 ^ 0x151] = (short) (0x388 ^ 0x369);
        step2_10[209 - 206] = (short) (635 - 365);
        step2_10[442 - 438] = (short) (676 - 268 ^ 0x1b5);
        step2_10[0x22f ^ 0x22a] = (short) (0x2a5 ^ 0x222);
        steps2[580 - 570] = step2_10;
        offsets[dir2] = steps2;
        int dir3 = 376 - 133 ^ 0xf0;
        short[][] steps3 = new short[677 - 666][];
        short[] step3_0 = new short[757 - 754];
        // Several direction-3 rows, starting here, leave index 0 unassigned, so their first beam
        // carries level 0.
        step3_0[148 - 147] = (short) (0x3a2 ^ 0x325);
        step3_0[453 - 318 ^ 0x85] = (short) (0xe5 ^ 4);
        steps3[0x179 ^ 0x179] = step3_0;
        short[] step3_1 = new short[364 - 143 ^ 0xde];
        step3_1[0x18e ^ 0x18f] = (short) (729 - 308 ^ 0x122);
        step3_1[400 - 215 ^ 0xbb] = (short) (504 - 279);
        steps3[0x2a9 ^ 0x2a8] = step3_1;
        short[] step3_2 = new short[0x120 ^ 0x123];
        step3_2[83 - 82] = (short) (950 - 815);
        step3_2[0xf6 ^ 0xf4] = (short) (993 - 768);
        steps3[0x5b ^ 0x59] = step3_2;
        short[] step3_3 = new short[0x17f ^ 0x17b];
        step3_3[478 - 477] = (short) (587 - 240 ^ 0x1dc);
        step3_3[702 - 700] = (short) (0x79 ^ 0x98);
        step3_3[664 - 189 ^ 0x1d8] = (short) (266 - 47 ^ 0x6f);
        steps3[0x362 ^ 0x361] = step3_3;
        short[] step3_4 = new short[0x26c ^ 0x268];
        step3_4[304 - 290 ^ 0xf] = (short) (0x35b ^ 0x3dc);
        step3_4[0x16a ^ 0x168] = (short) (567 - 342);
        step3_4[0x34a ^ 0x349] = (short) (229 - 158 ^ 0xf3);
        steps3[468 - 329 ^ 0x8f] = step3_4;
        short[] step3_5 = new short[0x3ad ^ 0x3a8];
        step3_5[437 - 385 ^ 0x35] = (short) (0x1b ^ 0x9c);
        step3_5[0x2b8 ^ 0x2ba] = (short) (773 - 548);
        step3_5[0x3bf ^ 0x3bc] = (short) (1039 - 859);
        step3_5[256 - 244 ^ 8] = (short) (0x196 ^ 0x1bb);
        steps3[0xb3 ^ 0xb6] = step3_5;
        short[] step3_6 = new short[516 - 510];
        step3_6[0x8e ^ 0x8f] = (short) (585 - 237 ^ 0x1db);
        step3_6[0x36e ^ 0x36c] = (short) (803 - 578);
        step3_6[327 - 324] = (short) (244 - 101 ^ 0x3b);
        step3_6[654 - 650] = (short) (459 - 245 ^ 0xfb);
        step3_6[236 - 231] = (short) (707 - 617);
        steps3[341 - 182 ^ 0x99] = step3_6;
        short[] step3_7 = new short[361 - 354];
        step3_7[0x83 ^ 0x82] = (short) (0x97 ^ 0x10);
        step3_7[80 - 78] = (short) (1225 - 1000);
        step3_7[926 - 923] = (short) (0xa6 ^ 0x12);
        step3_7[0x47 ^ 0x43] = (short) (166 - 20 ^ 0xbf);
        step3_7[772 - 767] = (short) (0xb8 ^ 0xe2);
        step3_7[283 - 174 ^ 0x6b] = (short) (0x19b ^ 0x95);
        steps3[644 - 258 ^ 0x185] = step3_7;
        short[] step3_8 = new short[423 - 220 ^ 0xc3];
        step3_8[944 - 943] = (short) (0x11d ^ 0x19a);
        step3_8[0xb0 ^ 0xb2] = (short) (0x206 ^ 0x2e7);
        step3_8[245 - 170 ^ 0x48] = (short) (428 - 27 ^ 0x125);
        step3_8[0x27c ^ 0x278] = (short) (803 - 306 ^ 0x1dc);
        step3_8[729 - 724] = (short) (497 - 73 ^ 0x1f2);
        step3_8[651 - 645] = (short) (0x313 ^ 0x21d);
        step3_8[216 - 18 ^ 0xc1] = (short) (0xc4 ^ 0x1ff);
        steps3[0x2b2 ^ 0x2ba] = step3_8;
        short[] step3_9 = new short[0x1fd ^ 0x1fa];
        step3_9[0x39f ^ 0x39f] = (short) (611 - 521);
        step3_9[684 - 299 ^ 0x180] = (short) (1185 - 870);
        step3_9[0x8d ^ 0x8f] = (short) (939 - 714);
        step3_9[732 - 729] = (short) (469 - 199);
        step3_9[735 - 383 ^ 0x164] = (short) (625 - 140 ^ 0x1c8);
        step3_9[52 - 47] = (short) (727 - 592);
        steps3[0x41 ^ 0x48] = step3_9;
        short[] step3_10 = new short[270 - 263];
        step3_10[692 - 390 ^ 0x12e] = (short) (0x3e1 ^ 0x3bb);
        step3_10[8 ^ 9] = (short) (0x2f2 ^ 0x3c9);
        step3_10[62 - 60] = (short) (0x3ae ^ 0x34f);
        step3_10[0x29d ^ 0x29e] = (short) (1057 - 787);
        step3_10[576 - 204 ^ 0x170] = (short) (0x152 ^ 0x17f);
        step3_10[334 - 329] = (short) (389 - 254);
        steps3[0x325 ^ 0x32f] = step3_10;
        offsets[dir3] = steps3;
        // Only at this point does frameOffsets refer to the new table. resetState reads it as
        // frameOffsets[direction][frame - 1][beam].
        frameOffsets = offsets;
    }

    /**
     * Has an empty body, so calling it leaves the static tables as built.
     */
    public static void clears() {

    }

    /**
     * Sets only mode, to 0, so a new effect fires beams. The id argument is not kept.
     */
    public FrameEffect(int id) {
        mode = 0x3dc ^ 0x3dc;
    }

    /**
     * Stores the step that getLayer and resetState read. No range check happens here, so an
     * out-of-range step only fails later inside resetState's catch.
     */
    public final void setStep(int step) {
        frame = step;
    }

    @Override
	public final int getLayer() {
        // Caches this step's frameTable entry, narrowed to a byte, as scale, while the returned
        // value is the unnarrowed int. For example, an entry of 3 turns a frameTime of 30 into 10
        // for each shot and allows three mode-1 rounds.
        scale = (byte) frameTable[frame];
        return frameTable[frame];
    }

    @Override
	public final void resetState(Actor e) {
        // The base reset runs first, even for an inactive actor.
        super.resetState(e);
        // Any exception, such as an index past a table's end or a scale of 0, skips the rest of
        // the call, including the tick increment.
        try {
            // An inactive actor returns before the tick advances, so its sequence stays frozen.
            if (e.active == 0) {
                return;
            }
            // Clears counter on the final tick so that a later run starts again from round 0.
            if (e.tick == (0x90 ^ 0x80)) {
                counter = 272 - 272;
            }
            // Tick 16 ends the effect: the actor is deactivated and tick is set to 0, which the
            // increment at the end of the call turns into 1.
            if (e.tick == 942 - 926) {
                e.active = (byte) (179 - 179);
                e.tick = (short) (540 - 239 ^ 0x12d);
                e.actionFrame = (short) (0x113 ^ 0x113);
            } else if ((e.tick >= 148 - 134) && (e.tick < (0x116 ^ 0x106))) {
                e.action = (byte) (489 - 243 ^ 0xf3);
                e.actionFrame = (short) (0x3d2 ^ 0x3d5);
            } else if ((e.tick == 845 - 832) || (e.tick == (624 - 135 ^ 0x1e5))) {
                e.action = (byte) (341 - 9 ^ 0x149);
                e.actionFrame = (short) (313 - 141 ^ 0xaa);
            } else if ((e.tick == (471 - 82 ^ 0x18e)) || (e.tick == (0xf ^ 5))) {
                e.action = (byte) (364 - 300 ^ 0x44);
                e.actionFrame = (short) (284 - 134 ^ 0x93);
            } else {
                // Any tick not matched above sets action 4 with actionFrame 4. On even ticks it
                // also queues effect 3 at the sprite offset point and, in mode 1, effect 24 placed
                // 15 above the actor.
                if ((e.tick % (234 - 175 ^ 0x39)) == 0) {
                    EffectList.addToBack(e.idX + spriteOffsetX[e.direction], e.idY + spriteOffsetY[e.direction], 947 - 944);
                    if (mode == 845 - 844) {
                        EffectList.addToBack(e.idX, e.idY - (465 - 450), 577 - 107 ^ 0x1ce);
                    }
                }
                e.action = (byte) (360 - 356);
                e.actionFrame = (short) (0x111 ^ 0x115);
            }
            // Firing happens on tick 9, after that tick's action is set.
            if ((e.tick == (704 - 278 ^ 0x1a3)) && (frame > 0)) {
                if (mode == 0) {
                    // Adds one beam per entry in the step's row: beam i starts at the sprite
                    // offset point shifted by offsetX[i] and offsetY[i], and it carries the row's
                    // level i. For example, step 1 in direction 0 reads row 0, which has 3
                    // entries, so three beams are added.
                    for (int i = 635 - 635; i < frameOffsets[e.direction][frame - (820 - 321 ^ 0x1f2)].length; i++) {
                        // frameTime is divided by scale unless it equals the fixed constant that
                        // the bolt calls also test, in which case it is passed unchanged.
                        MapScreen.addBeamWithLevel(304 - 6 ^ 0x12b, e, e.parent, (e.idX + spriteOffsetX[e.direction]) + offsetX[i], (e.idY + spriteOffsetY[e.direction]) + offsetY[i], (e.frameTime != (2000160 - 49 ^ 0x6f)) ? (e.frameTime / scale) : e.frameTime, e.moveSpeed3, frameOffsets[e.direction][frame - (510 - 420 ^ 0x5b)][i]);
                    }
                } else if (mode == (0x2fc ^ 0x2fd)) {
                    // Bolts are added only while counter is at most (frame - 1) / 2 in integer
                    // division. For example, frame 4 gives 1, so rounds 0 and 1 add bolts and
                    // later rounds only count.
                    if (counter <= ((frame - (126 - 91 ^ 0x22)) / (433 - 154 ^ 0x115))) {
                        // Five bolts, each with final argument 7. Their horizontal offsets from
                        // the sprite point are 0, +10, -10, +20 and -20, and they start 25, 15,
                        // 55, 35 and 45 above the actor.
                        MapScreen.addBolt(718 - 711, e, e.parent, e.idX + spriteOffsetX[e.direction], e.idY - (255 - 11 ^ 0xed), (e.frameTime != (0x332 ^ 0x1e87b2)) ? (e.frameTime / scale) : e.frameTime, e.moveSpeed3, 104 - 97);
                        MapScreen.addBolt(599 - 437 ^ 0xa5, e, e.parent, (e.idX + spriteOffsetX[e.direction]) + (0x3d8 ^ 0x3d2), e.idY - (536 - 521), (e.frameTime != (2000156 - 10 ^ 0x192)) ? (e.frameTime / scale) : e.frameTime, e.moveSpeed3, 593 - 273 ^ 0x147);
                        MapScreen.addBolt(596 - 331 ^ 0x101, e, e.parent, (e.idX + spriteOffsetX[e.direction]) - (0x1ad ^ 0x1a7), e.idY - (0x64 ^ 0x53), (e.frameTime != (2000838 - 838)) ? (e.frameTime / scale) : e.frameTime, e.moveSpeed3, 0x2d9 ^ 0x2de);
                        MapScreen.addBolt(358 - 55 ^ 0x12e, e, e.parent, (e.idX + spriteOffsetX[e.direction]) + (547 - 312 ^ 0xff), e.idY - (559 - 524), (e.frameTime != (0x2c2 ^ 0x1e8642)) ? (e.frameTime / scale) : e.frameTime, e.moveSpeed3, 0x182 ^ 0x185);
                        MapScreen.addBolt(0x1ee ^ 0x1ef, e, e.parent, (e.idX + spriteOffsetX[e.direction]) - (544 - 133 ^ 0x18f), e.idY - (401 - 60 ^ 0x178), (e.frameTime != (0x324 ^ 0x1e87a4)) ? (e.frameTime / scale) : e.frameTime, e.moveSpeed3, 0x2fe ^ 0x2f9);
                    }
                    counter += 407 - 406;
                    // While rounds remain, tick is set back to 7. The increment below makes it 8,
                    // so the next call passes through tick 8 and the call after that fires again
                    // at 9. For example, scale 3 fires at counter 0, 1 and 2, and then tick goes
                    // on to 10.
                    if (counter < scale) {
                        e.tick = (short) (432 - 425);
                    }
                }
            }
            // Runs once per call unless the early return or an exception skips it.
            e.tick += 0x115 ^ 0x114;
        } catch (Exception e2) {

        }
    }

    /**
     * Returns 1 to 5 unchanged and maps any other value, including 0 and negatives, to 0.
     */
    private static int mapIndex(int f) {
        switch (f) {
            case 1:
                return 601 - 600;
            case 2:
                return 0x39c ^ 0x39e;
            case 3:
                return 26 - 23;
            case 4:
                return 711 - 263 ^ 0x1c4;
            case 5:
                return 906 - 901;
        }
        return 496 - 289 ^ 0xcf;
    }

    /**
     * Overrides the base hook with an empty body, so attaching an anchor changes nothing in this
     * effect.
     */
    @Override
	public final void attachTo(Anchor e) {

    }
}
