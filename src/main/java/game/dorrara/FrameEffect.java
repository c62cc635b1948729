/*
 * Runs a timed effect on a CharacterSprite. Each resetSprite call moves the sprite's frameIndex2
 * step counter forward by one, sets pose and currentFrame for that step, and at fixed steps spawns
 * flying effects or scene objects. When the class loads, the static initializer fills three shared
 * tables: x offsets, y offsets, and, for each of four directions, eleven rows of frame values. At
 * step 9, the row chosen through setFrame becomes a set of child sprites placed at those offsets;
 * in mode 1 it becomes a burst of five effects that rewinds the step counter so the burst repeats.
 * getFrameCount stores the divisor that scales the spawned actionTick and bounds those repeats, so
 * it must run before step 9 or the divisor stays at its starting value of 1.
 */
package game.dorrara;

import b.Static;

/**
 * Each instance holds its own step state (frameIndex, mode, divisor, counter), while the frame and
 * offset tables are static and shared by every instance.
 */
public final class FrameEffect extends AnimationBase {

    /**
     * Thirteen x offsets, indexed by a value's position within a frame row. The longest row holds
     * eight values, so the spawn loop's index always stays inside this array.
     */
    private static byte[] offsetsX;
    /**
     * The y counterpart of offsetsX, also thirteen entries long and indexed the same way.
     */
    private static byte[] offsetsY;
    // Indexed as frames[direction][frameIndex - 1][n]
    private static short[][][] frames;

    /**
     * A value of 0 turns off the step-9 spawn. Values 1 to 11 pick row frameIndex - 1 of the
     * direction's table, and the same value indexes AnimationBase.frameIndices in getFrameCount.
     */
    private int frameIndex;
    /**
     * Mode 0 spawns one scene sprite per row value at step 9. Mode 1 spawns the five-effect burst,
     * plus a second flying effect on even steps.
     */
    private int mode;
    /**
     * Starts at 1 and is overwritten by getFrameCount. It serves both as the divisor for the
     * spawned actionTick and as the number of step-9 passes in mode 1.
     */
    private byte divisor = (byte) (0x178 ^ 0x179);
    /**
     * Counts the mode-1 passes through step 9 in the current cycle. It is reset to 0 at step 16.
     */
    private int counter = 357 - 357;

    static {
        // Both this call and the table build run once, when the class is first initialized, so any
        // later use of the static arrays finds them filled.
        Static.regClass(309);
        cinitclone();
    }

    /**
     * Each table is built in a fresh local array and stored in its static field only once
     * complete. Calling this again replaces the shared tables outright rather than editing the old
     * arrays.
     */
    public static void cinitclone() {
        // Only ten of the thirteen slots are assigned here; slots 0, 3 and 4 keep Java's default
        // of zero.
        byte[] xOffsets = new byte[0x277 ^ 0x27a];
        xOffsets[0x1c5 ^ 0x1c4] = (byte) (0x36d ^ 0x379);
        xOffsets[743 - 301 ^ 0x1b8] = (byte) (427 - 273 ^ 0x8e);
        xOffsets[310 - 286 ^ 0x1d] = (byte) (602 - 138 ^ 0x1c4);
        xOffsets[718 - 344 ^ 0x170] = (byte) (0x103 ^ 0x117);
        xOffsets[0x3d0 ^ 0x3d7] = (byte) (0x211 ^ 0x205);
        xOffsets[0xd1 ^ 0xd9] = (byte) (0x20a ^ 0x21e);
        xOffsets[744 - 469 ^ 0x11a] = (byte) (686 - 444 ^ 0xe6);
        xOffsets[185 - 184 ^ 0xb] = (byte) (976 - 956);
        xOffsets[699 - 688] = (byte) (219 - 199);
        xOffsets[319 - 307] = (byte) (658 - 386 ^ 0x104);
        offsetsX = xOffsets;

        // Slots 0, 1 and 2 of the y offsets are never assigned, so they stay zero.
        byte[] yOffsets = new byte[621 - 455 ^ 0xab];
        yOffsets[0x3a ^ 0x39] = (byte) (734 - 416 ^ 0x12a);
        yOffsets[652 - 187 ^ 0x1d5] = (byte) (44 - 24);
        yOffsets[811 - 378 ^ 0x1b4] = (byte) (645 - 295 ^ 0x14a);
        yOffsets[0x2f4 ^ 0x2f2] = (byte) (994 - 974);
        yOffsets[489 - 359 ^ 0x85] = (byte) (542 - 522);
        yOffsets[780 - 341 ^ 0x1bf] = (byte) (471 - 261 ^ 0xc6);
        yOffsets[424 - 415] = (byte) (400 - 380);
        yOffsets[0x164 ^ 0x16e] = (byte) (494 - 474);
        yOffsets[0x36 ^ 0x3d] = (byte) (724 - 472 ^ 0xe8);
        yOffsets[165 - 153] = (byte) (493 - 236 ^ 0x115);
        offsetsY = yOffsets;

        // One entry per direction, 0 to 3. resetSprite indexes it with sprite.direction, so any
        // other direction throws inside its try and the exception is swallowed there.
        short[][][] frameTable = new short[494 - 490][][];

        {
            int index0 = 0x1ea ^ 0x1ea;
            // Eleven rows, reached as frameIndex 1 to 11. Row lengths grow from three to seven
            // values here (eight in some rows of directions 2 and 3), and a row's length sets how
            // many sprites step 9 spawns in mode 0.
            short[][] rows1 = new short[0xba ^ 0xb1][];

            {
                short[] values2 = new short[0x289 ^ 0x28a];
                values2[0x143 ^ 0x143] = (short) (751 - 661);
                values2[151 - 150] = (short) (712 - 330 ^ 0x45);
                values2[740 - 455 ^ 0x11f] = (short) (231 - 21 ^ 0x33);
                rows1[926 - 439 ^ 0x1e7] = values2;

                short[] values3 = new short[296 - 293];
                values3[787 - 787] = (short) (0x27b ^ 0x221);
                values3[846 - 845] = (short) (0x27e ^ 0x345);
                values3[0x200 ^ 0x202] = (short) (588 - 176 ^ 0x17d);
                rows1[0x353 ^ 0x352] = values3;

                short[] values4 = new short[880 - 877];
                values4[512 - 512] = (short) (0xbc ^ 0xe6);
                values4[430 - 197 ^ 0xe8] = (short) (81 - 6 ^ 0x170);
                values4[665 - 421 ^ 0xf6] = (short) (464 - 376 ^ 0xb9);
                rows1[439 - 391 ^ 0x32] = values4;

                short[] values5 = new short[276 - 272];
                values5[931 - 446 ^ 0x1e5] = (short) (147 - 114 ^ 0x7b);
                values5[0x75 ^ 0x74] = (short) (0x127 ^ 0x1c);
                values5[347 - 286 ^ 0x3f] = (short) (0x35b ^ 0x3ba);
                values5[0x1fb ^ 0x1f8] = (short) (798 - 323 ^ 0xd5);
                rows1[566 - 563] = values5;

                short[] values6 = new short[612 - 477 ^ 0x83];
                values6[34 - 34] = (short) (78 - 27 ^ 0x69);
                values6[0x2a5 ^ 0x2a4] = (short) (881 - 420 ^ 0xf6);
                values6[923 - 466 ^ 0x1cb] = (short) (0x155 ^ 0x1b4);
                values6[619 - 342 ^ 0x116] = (short) (637 - 367);
                rows1[0x14c ^ 0x148] = values6;

                short[] values7 = new short[485 - 271 ^ 0xd3];
                values7[0x1fa ^ 0x1fa] = (short) (0x3a3 ^ 0x3f9);
                values7[0x67 ^ 0x66] = (short) (0x342 ^ 0x279);
                values7[828 - 826] = (short) (851 - 626);
                values7[509 - 506] = (short) (743 - 473);
                values7[884 - 880] = (short) (0x365 ^ 0x348);
                rows1[148 - 143] = values7;

                short[] values8 = new short[558 - 552];
                values8[257 - 257] = (short) (788 - 698);
                values8[0x1c6 ^ 0x1c7] = (short) (0x148 ^ 0x73);
                values8[517 - 515] = (short) (508 - 286 ^ 0x3f);
                values8[881 - 420 ^ 0x1ce] = (short) (781 - 408 ^ 0x7b);
                values8[599 - 493 ^ 0x6e] = (short) (387 - 342);
                values8[164 - 159] = (short) (709 - 574);
                rows1[587 - 581] = values8;

                short[] values9 = new short[0x131 ^ 0x136];
                values9[0x182 ^ 0x182] = (short) (0x3aa ^ 0x3f0);
                values9[200 - 199] = (short) (0x207 ^ 0x33c);
                values9[473 - 471] = (short) (438 - 213);
                values9[113 - 110] = (short) (0x191 ^ 0x9f);
                values9[423 - 419] = (short) (0x53 ^ 0x7e);
                values9[615 - 198 ^ 0x1a4] = (short) (0x1d5 ^ 0x152);
                values9[313 - 248 ^ 0x47] = (short) (546 - 291 ^ 0x4b);
                rows1[437 - 227 ^ 0xd5] = values9;

                short[] values10 = new short[423 - 416];
                values10[0x14c ^ 0x14c] = (short) (0x171 ^ 0x12b);
                values10[0x2b9 ^ 0x2b8] = (short) (1144 - 829);
                values10[839 - 837] = (short) (0x247 ^ 0x2a6);
                values10[0x3a0 ^ 0x3a3] = (short) (343 - 73);
                values10[949 - 945] = (short) (473 - 288 ^ 0x94);
                values10[90 - 30 ^ 0x39] = (short) (0x3d ^ 0xba);
                rows1[616 - 608] = values10;

                short[] values11 = new short[287 - 33 ^ 0xf9];
                values11[0xa7 ^ 0xa7] = (short) (0x94 ^ 0xce);
                values11[0xa4 ^ 0xa5] = (short) (295 - 227 ^ 0x17f);
                values11[302 - 215 ^ 0x55] = (short) (661 - 436);
                values11[0x180 ^ 0x183] = (short) (0x79 ^ 0x177);
                values11[439 - 435] = (short) (174 - 129);
                values11[74 - 69] = (short) (0x1c4 ^ 0x143);
                rows1[752 - 743] = values11;

                short[] values12 = new short[522 - 74 ^ 0x1c7];
                values12[391 - 247 ^ 0x90] = (short) (864 - 774);
                values12[553 - 341 ^ 0xd5] = (short) (340 - 25);
                values12[264 - 262] = (short) (430 - 216 ^ 0x37);
                values12[226 - 223] = (short) (597 - 166 ^ 0xa1);
                values12[743 - 739] = (short) (761 - 366 ^ 0x1a6);
                values12[890 - 885] = (short) (665 - 530);
                rows1[0x3af ^ 0x3a5] = values12;

                frameTable[index0] = rows1;
            }

            // Direction 1 has the same shape as direction 0: eleven rows whose lengths rise from
            // three to seven.
            int index1 = 258 - 257;
            short[][] rows13 = new short[1002 - 991][];

            {
                short[] values14 = new short[0x1e6 ^ 0x1e5];
                values14[250 - 65 ^ 0xb9] = (short) (939 - 669);
                values14[775 - 774] = (short) (150 - 15);
                values14[0x216 ^ 0x214] = (short) (354 - 56 ^ 0x107);
                rows13[721 - 473 ^ 0xf8] = values14;

                short[] values15 = new short[0x23b ^ 0x238];
                values15[884 - 884] = (short) (0x2d ^ 0x123);
                values15[0x1c4 ^ 0x1c5] = (short) (495 - 449 ^ 0xa9);
                values15[423 - 233 ^ 0xbc] = (short) (661 - 366 ^ 0x10a);
                rows13[0x2dc ^ 0x2dd] = values15;

                short[] values16 = new short[241 - 238];
                values16[490 - 490] = (short) (743 - 473);
                values16[353 - 352] = (short) (0x25b ^ 0x2dc);
                values16[67 - 65] = (short) (329 - 75 ^ 0xd3);
                rows13[535 - 533] = values16;

                short[] values17 = new short[129 - 125];
                values17[0x3d1 ^ 0x3d1] = (short) (1202 - 932);
                values17[0x2b6 ^ 0x2b7] = (short) (552 - 417);
                values17[0x2cd ^ 0x2cf] = (short) (0x2e2 ^ 0x2cf);
                values17[706 - 703] = (short) (535 - 274 ^ 0x15f);
                rows13[0x8a ^ 0x89] = values17;

                short[] values18 = new short[679 - 204 ^ 0x1df];
                values18[0xbb ^ 0xbb] = (short) (1235 - 965);
                values18[472 - 282 ^ 0xbf] = (short) (801 - 666);
                values18[393 - 391] = (short) (509 - 131 ^ 0x157);
                values18[774 - 771] = (short) (1073 - 983);
                rows13[0x2c8 ^ 0x2cc] = values18;

                short[] values19 = new short[0x6f ^ 0x6a];
                values19[524 - 435 ^ 0x59] = (short) (9 ^ 0x107);
                values19[0x16 ^ 0x17] = (short) (0x111 ^ 0x196);
                values19[628 - 626] = (short) (377 - 108 ^ 0x120);
                values19[0x7e ^ 0x7d] = (short) (592 - 363 ^ 0xbf);
                values19[0xef ^ 0xeb] = (short) (0x5d ^ 0x166);
                rows13[7 - 2] = values19;

                short[] values20 = new short[755 - 342 ^ 0x19b];
                values20[0x136 ^ 0x136] = (short) (1160 - 890);
                values20[293 - 291 ^ 3] = (short) (667 - 532);
                values20[753 - 751] = (short) (625 - 323 ^ 0x103);
                values20[0x17a ^ 0x179] = (short) (87 - 47 ^ 0x72);
                values20[0x224 ^ 0x220] = (short) (842 - 527);
                values20[280 - 275] = (short) (0x34 ^ 0xdf);
                rows13[113 - 107] = values20;

                short[] values21 = new short[868 - 366 ^ 0x1f1];
                values21[327 - 148 ^ 0xb3] = (short) (1063 - 793);
                values21[814 - 813] = (short) (0xe5 ^ 0x62);
                values21[506 - 504] = (short) (438 - 42 ^ 0x1a1);
                values21[263 - 260] = (short) (225 - 135);
                values21[505 - 194 ^ 0x133] = (short) (1050 - 735);
                values21[67 - 62] = (short) (307 - 248 ^ 0xd0);
                values21[240 - 234] = (short) (246 - 147 ^ 0xd7);
                rows13[0x1e9 ^ 0x1ee] = values21;

                short[] values22 = new short[258 - 251];
                values22[99 - 99] = (short) (0xd8 ^ 0x1d6);
                values22[590 - 589] = (short) (0x1d4 ^ 0x153);
                values22[807 - 805] = (short) (764 - 719);
                values22[698 - 417 ^ 0x11a] = (short) (0x3d7 ^ 0x38d);
                values22[0x6e ^ 0x6a] = (short) (0x34d ^ 0x276);
                values22[210 - 205] = (short) (905 - 670);
                rows13[0xe3 ^ 0xeb] = values22;

                short[] values23 = new short[0x3e1 ^ 0x3e6];
                values23[0x154 ^ 0x154] = (short) (825 - 364 ^ 0x197);
                values23[996 - 995] = (short) (648 - 362 ^ 0x25);
                values23[2 ^ 0] = (short) (0x16f ^ 0x18e);
                values23[404 - 314 ^ 0x59] = (short) (375 - 47 ^ 0x46);
                values23[607 - 603] = (short) (415 - 370);
                values23[419 - 311 ^ 0x69] = (short) (0x388 ^ 0x30f);
                rows13[168 - 84 ^ 0x5d] = values23;

                short[] values24 = new short[250 - 243];
                values24[706 - 296 ^ 0x19a] = (short) (651 - 561);
                values24[369 - 218 ^ 0x96] = (short) (0x1ef ^ 0xd4);
                values24[899 - 446 ^ 0x1c7] = (short) (0x364 ^ 0x385);
                values24[345 - 240 ^ 0x6a] = (short) (829 - 559);
                values24[847 - 843] = (short) (399 - 354);
                values24[940 - 935] = (short) (237 - 90 ^ 0x14);
                rows13[396 - 386] = values24;

                frameTable[index1] = rows13;
            }

            // In direction 2, the row at index 8 holds eight values, the longest in the table; the
            // thirteen offsets still cover it.
            int index2 = 0x134 ^ 0x136;
            short[][] rows25 = new short[0x13b ^ 0x130][];

            {
                short[] values26 = new short[391 - 388];
                values26[787 - 309 ^ 0x1de] = (short) (0xab ^ 0x1f);
                values26[88 - 87] = (short) (177 - 132);
                values26[534 - 532] = (short) (757 - 443 ^ 1);
                rows25[643 - 153 ^ 0x1ea] = values26;

                short[] values27 = new short[460 - 22 ^ 0x1b5];
                values27[486 - 486] = (short) (1172 - 992);
                values27[0x27a ^ 0x27b] = (short) (726 - 681);
                values27[0x362 ^ 0x360] = (short) (604 - 385 ^ 0x1e0);
                rows25[0x2ba ^ 0x2bb] = values27;

                short[] values28 = new short[0xc0 ^ 0xc3];
                values28[838 - 838] = (short) (0x1d3 ^ 0x167);
                values28[105 - 39 ^ 0x43] = (short) (465 - 352 ^ 0x5c);
                values28[0x15 ^ 0x17] = (short) (0x1b8 ^ 0x83);
                rows25[103 - 101] = values28;

                short[] values29 = new short[591 - 149 ^ 0x1be];
                values29[772 - 446 ^ 0x146] = (short) (0x252 ^ 0x2e6);
                values29[415 - 355 ^ 0x3d] = (short) (0x3b2 ^ 0x39f);
                values29[295 - 293] = (short) (0x8e ^ 0x1b5);
                rows25[285 - 184 ^ 0x66] = values29;

                short[] values30 = new short[625 - 354 ^ 0x10b];
                values30[0x36c ^ 0x36c] = (short) (467 - 287);
                values30[0x10 ^ 0x11] = (short) (0x2bd ^ 0x290);
                values30[176 - 174] = (short) (338 - 238 ^ 0x15f);
                rows25[539 - 362 ^ 0xb5] = values30;

                short[] values31 = new short[608 - 603];
                values31[338 - 208 ^ 0x82] = (short) (0x266 ^ 0x2d2);
                values31[114 - 93 ^ 0x14] = (short) (430 - 385);
                values31[547 - 211 ^ 0x152] = (short) (0x5c ^ 0x167);
                values31[0x3d5 ^ 0x3d1] = (short) (406 - 271);
                rows25[525 - 325 ^ 0xcd] = values31;

                short[] values32 = new short[0x89 ^ 0x8f];
                values32[486 - 6 ^ 0x1e0] = (short) (1121 - 941);
                values32[0x23 ^ 0x22] = (short) (949 - 473 ^ 0x1f1);
                values32[560 - 558] = (short) (0x317 ^ 0x22c);
                values32[402 - 398] = (short) (0x274 ^ 0x2f3);
                values32[0x25a ^ 0x25f] = (short) (534 - 309);
                rows25[0xc3 ^ 0xc5] = values32;

                short[] values33 = new short[290 - 198 ^ 0x5b];
                values33[0x22e ^ 0x22e] = (short) (908 - 728);
                values33[836 - 835] = (short) (0x311 ^ 0x33c);
                values33[586 - 269 ^ 0x13f] = (short) (1093 - 778);
                values33[539 - 241 ^ 0x12e] = (short) (179 - 73 ^ 0xed);
                values33[144 - 139] = (short) (196 - 40 ^ 0x7d);
                values33[0x112 ^ 0x114] = (short) (0x13d ^ 0x33);
                rows25[0x1cd ^ 0x1ca] = values33;

                short[] values34 = new short[846 - 388 ^ 0x1c2];
                values34[877 - 386 ^ 0x1eb] = (short) (0x185 ^ 0x131);
                values34[447 - 327 ^ 0x79] = (short) (484 - 317 ^ 0x8a);
                values34[0x3d3 ^ 0x3d1] = (short) (435 - 120);
                values34[0x170 ^ 0x174] = (short) (138 - 3);
                values34[0x1d ^ 0x18] = (short) (444 - 219);
                values34[598 - 592] = (short) (128 - 84 ^ 0x122);
                values34[477 - 470] = (short) (479 - 389);
                rows25[0x34a ^ 0x342] = values34;

                short[] values35 = new short[0x2f1 ^ 0x2f6];
                values35[0x1e8 ^ 0x1e8] = (short) (1018 - 928);
                values35[641 - 177 ^ 0x1d1] = (short) (378 - 63);
                values35[0x2a5 ^ 0x2a7] = (short) (647 - 422);
                values35[700 - 438 ^ 0x105] = (short) (514 - 361 ^ 0x197);
                values35[0x1bd ^ 0x1b9] = (short) (177 - 30 ^ 0xbe);
                values35[0x2f3 ^ 0x2f6] = (short) (263 - 128);
                rows25[0x1e5 ^ 0x1ec] = values35;

                short[] values36 = new short[764 - 757];
                values36[0xd ^ 0xd] = (short) (685 - 358 ^ 0x11d);
                values36[276 - 153 ^ 0x7a] = (short) (0x198 ^ 0xa3);
                values36[406 - 67 ^ 0x151] = (short) (0x388 ^ 0x369);
                values36[209 - 206] = (short) (635 - 365);
                values36[442 - 438] = (short) (676 - 268 ^ 0x1b5);
                values36[0x22f ^ 0x22a] = (short) (0x2a5 ^ 0x222);
                rows25[580 - 570] = values36;

                frameTable[index2] = rows25;
            }

            // Direction 3 again has eleven rows; its row at index 8 also holds eight values.
            int index3 = 376 - 133 ^ 0xf0;
            short[][] rows37 = new short[677 - 666][];

            {
                short[] values38 = new short[757 - 754];
                values38[148 - 147] = (short) (0x3a2 ^ 0x325);
                values38[453 - 318 ^ 0x85] = (short) (0xe5 ^ 4);
                rows37[0x179 ^ 0x179] = values38;

                short[] values39 = new short[364 - 143 ^ 0xde];
                values39[0x18e ^ 0x18f] = (short) (729 - 308 ^ 0x122);
                values39[400 - 215 ^ 0xbb] = (short) (504 - 279);
                rows37[0x2a9 ^ 0x2a8] = values39;

                short[] values40 = new short[0x120 ^ 0x123];
                values40[83 - 82] = (short) (950 - 815);
                values40[0xf6 ^ 0xf4] = (short) (993 - 768);
                rows37[0x5b ^ 0x59] = values40;

                short[] values41 = new short[0x17f ^ 0x17b];
                values41[478 - 477] = (short) (587 - 240 ^ 0x1dc);
                values41[702 - 700] = (short) (0x79 ^ 0x98);
                values41[664 - 189 ^ 0x1d8] = (short) (266 - 47 ^ 0x6f);
                rows37[0x362 ^ 0x361] = values41;

                short[] values42 = new short[0x26c ^ 0x268];
                values42[304 - 290 ^ 0xf] = (short) (0x35b ^ 0x3dc);
                values42[0x16a ^ 0x168] = (short) (567 - 342);
                values42[0x34a ^ 0x349] = (short) (229 - 158 ^ 0xf3);
                rows37[468 - 329 ^ 0x8f] = values42;

                short[] values43 = new short[0x3ad ^ 0x3a8];
                values43[437 - 385 ^ 0x35] = (short) (0x1b ^ 0x9c);
                values43[0x2b8 ^ 0x2ba] = (short) (773 - 548);
                values43[0x3bf ^ 0x3bc] = (short) (1039 - 859);
                values43[256 - 244 ^ 8] = (short) (0x196 ^ 0x1bb);
                rows37[0xb3 ^ 0xb6] = values43;

                short[] values44 = new short[516 - 510];
                values44[0x8e ^ 0x8f] = (short) (585 - 237 ^ 0x1db);
                values44[0x36e ^ 0x36c] = (short) (803 - 578);
                values44[327 - 324] = (short) (244 - 101 ^ 0x3b);
                values44[654 - 650] = (short) (459 - 245 ^ 0xfb);
                values44[236 - 231] = (short) (707 - 617);
                rows37[341 - 182 ^ 0x99] = values44;

                short[] values45 = new short[361 - 354];
                values45[0x83 ^ 0x82] = (short) (0x97 ^ 0x10);
                values45[80 - 78] = (short) (1225 - 1000);
                values45[926 - 923] = (short) (0xa6 ^ 0x12);
                values45[0x47 ^ 0x43] = (short) (166 - 20 ^ 0xbf);
                values45[772 - 767] = (short) (0xb8 ^ 0xe2);
                values45[283 - 174 ^ 0x6b] = (short) (0x19b ^ 0x95);
                rows37[644 - 258 ^ 0x185] = values45;

                short[] values46 = new short[423 - 220 ^ 0xc3];
                values46[944 - 943] = (short) (0x11d ^ 0x19a);
                values46[0xb0 ^ 0xb2] = (short) (0x206 ^ 0x2e7);
                values46[245 - 170 ^ 0x48] = (short) (428 - 27 ^ 0x125);
                values46[0x27c ^ 0x278] = (short) (803 - 306 ^ 0x1dc);
                values46[729 - 724] = (short) (497 - 73 ^ 0x1f2);
                values46[651 - 645] = (short) (0x313 ^ 0x21d);
                values46[216 - 18 ^ 0xc1] = (short) (0xc4 ^ 0x1ff);
                rows37[0x2b2 ^ 0x2ba] = values46;

                short[] values47 = new short[0x1fd ^ 0x1fa];
                values47[0x39f ^ 0x39f] = (short) (611 - 521);
                values47[684 - 299 ^ 0x180] = (short) (1185 - 870);
                values47[0x8d ^ 0x8f] = (short) (939 - 714);
                values47[732 - 729] = (short) (469 - 199);
                values47[735 - 383 ^ 0x164] = (short) (625 - 140 ^ 0x1c8);
                values47[52 - 47] = (short) (727 - 592);
                rows37[0x41 ^ 0x48] = values47;

                short[] values48 = new short[270 - 263];
                values48[692 - 390 ^ 0x12e] = (short) (0x3e1 ^ 0x3bb);
                values48[8 ^ 9] = (short) (0x2f2 ^ 0x3c9);
                values48[62 - 60] = (short) (0x3ae ^ 0x34f);
                values48[0x29d ^ 0x29e] = (short) (1057 - 787);
                values48[576 - 204 ^ 0x170] = (short) (0x152 ^ 0x17f);
                values48[334 - 329] = (short) (389 - 254);
                rows37[0x325 ^ 0x32f] = values48;

                frameTable[index3] = rows37;
            }
        }

        // The frame table is published last, after all four directions are in place.
        frames = frameTable;
    }

    /**
     * Every new instance starts in mode 0, the per-row sprite spawn.
     */
    public FrameEffect(int index) {
        mode = 0x3dc ^ 0x3dc;
    }

    public final void setFrame(int frame) {
        this.frameIndex = frame;
    }

    @Override
    public final int getFrameCount() {
        // Storing the count in divisor is a side effect that later steps depend on. A count above
        // 127 wraps when narrowed to byte, and a count of zero makes the division at step 9 throw
        // into resetSprite's catch.
        divisor = (byte) AnimationBase.frameIndices[frameIndex];
        return AnimationBase.frameIndices[frameIndex];
    }

    @Override
    public final void resetSprite(CharacterSprite sprite) {
        // The base class reset runs before the inactive check, so it happens even for a sprite
        // that is inactive.
        super.resetSprite(sprite);
        try {
            // An inactive sprite returns here without advancing frameIndex2. Since step 16 clears
            // active, later calls stop at this line.
            if (sprite.active == 0) {
                return;
            }

            // Clearing counter at step 16 means the next mode-1 cycle counts its step-9 passes
            // from zero.
            if (sprite.frameIndex2 == (0x90 ^ 0x80)) {
                counter = 272 - 272;
            }

            // Step 16 ends the cycle: the sprite is deactivated and the step counter is set to 0.
            // The increment at the end of this method then leaves frameIndex2 at 1.
            if (sprite.frameIndex2 == 942 - 926) {
                sprite.active = (byte) (179 - 179);
                sprite.frameIndex2 = (short) (540 - 239 ^ 0x12d);
                sprite.currentFrame = (short) (0x113 ^ 0x113);
            } else if (sprite.frameIndex2 >= 148 - 134 && sprite.frameIndex2 < (0x116 ^ 0x106)) {
                sprite.pose = (byte) (489 - 243 ^ 0xf3);
                sprite.currentFrame = (short) (0x3d2 ^ 0x3d5);
            } else if (sprite.frameIndex2 == 845 - 832 || sprite.frameIndex2 == (624 - 135 ^ 0x1e5)) {
                sprite.pose = (byte) (341 - 9 ^ 0x149);
                sprite.currentFrame = (short) (313 - 141 ^ 0xaa);
            } else if (sprite.frameIndex2 == (471 - 82 ^ 0x18e) || sprite.frameIndex2 == (0xf ^ 5)) {
                sprite.pose = (byte) (364 - 300 ^ 0x44);
                sprite.currentFrame = (short) (284 - 134 ^ 0x93);
            } else {
                // Steps 0 to 9 end up here. A step divisible by 2 (0, 2, 4, 6, 8) spawns a flying
                // effect with argument 3 at the sprite's position shifted by the direction's
                // entries in frameStarts and modeFlagsA.
                if (sprite.frameIndex2 % (234 - 175 ^ 0x39) == 0) {
                    FlyingEffects.addFlying(sprite.idX + AnimationBase.frameStarts[sprite.direction], sprite.idY + AnimationBase.modeFlagsA[sprite.direction], 947 - 944);

                    // In mode 1, the same even steps also spawn a flying effect with argument 24,
                    // fifteen units above the sprite's unshifted position.
                    if (mode == 845 - 844) {
                        FlyingEffects.addFlying(sprite.idX, sprite.idY - (465 - 450), 577 - 107 ^ 0x1ce);
                    }
                }

                // Steps 0 to 9 all show pose 4 with frame 4, including step 9 before its spawn
                // below.
                sprite.pose = (byte) (360 - 356);
                sprite.currentFrame = (short) (0x111 ^ 0x115);
            }

            // The spawn runs only at step 9, and only when setFrame chose a nonzero row. Because
            // frameIndex - 1 is the row index, frameIndex 1 maps to row 0 and 11 maps to row 10.
            if (sprite.frameIndex2 == (704 - 278 ^ 0x1a3) && this.frameIndex > 0) {
                if (mode == 0) {
                    // One sprite per entry of the current frame row, placed at the matching offset
                    for (int idx = 635 - 635; idx < frames[sprite.direction][this.frameIndex - (820 - 321 ^ 0x1f2)].length; idx++) {
                        // An actionTick of exactly 2000000 is passed through unchanged; any other
                        // value is divided by divisor, so 300 with divisor 3 becomes 100. For
                        // example, direction 2 with frameIndex 9 reads the eight-value row and
                        // uses offset slots 0 to 7.
                        GameScene.addSpriteWithFrame(304 - 6 ^ 0x12b, sprite, sprite.owner, sprite.idX + AnimationBase.frameStarts[sprite.direction] + offsetsX[idx], sprite.idY + AnimationBase.modeFlagsA[sprite.direction] + offsetsY[idx], sprite.actionTick != (2000160 - 49 ^ 0x6f) ? sprite.actionTick / divisor : sprite.actionTick, sprite.boundsType, frames[sprite.direction][this.frameIndex - (510 - 420 ^ 0x5b)][idx]);
                    }
                } else if (mode == (0x2fc ^ 0x2fd)) {
                    // A burst fires only while counter is at most (frameIndex - 1) / 2. With
                    // divisor 3 and frameIndex 5 the limit is 2, so all three passes fire. With
                    // frameIndex 3 the limit is 1, so the third pass only counts.
                    if (counter <= (this.frameIndex - (126 - 91 ^ 0x22)) / (433 - 154 ^ 0x115)) {
                        // The five effects sit around the shifted anchor at x/y offsets of
                        // (0,-25), (+10,-15), (-10,-55), (+20,-35) and (-20,-45). Each passes 7 as
                        // its last argument and uses the same actionTick rule as mode 0.
                        GameScene.addEffect(718 - 711, sprite, sprite.owner, sprite.idX + AnimationBase.frameStarts[sprite.direction], sprite.idY - (255 - 11 ^ 0xed), sprite.actionTick != (0x332 ^ 0x1e87b2) ? sprite.actionTick / divisor : sprite.actionTick, sprite.boundsType, 104 - 97);
                        GameScene.addEffect(599 - 437 ^ 0xa5, sprite, sprite.owner, sprite.idX + AnimationBase.frameStarts[sprite.direction] + (0x3d8 ^ 0x3d2), sprite.idY - (536 - 521), sprite.actionTick != (2000156 - 10 ^ 0x192) ? sprite.actionTick / divisor : sprite.actionTick, sprite.boundsType, 593 - 273 ^ 0x147);
                        GameScene.addEffect(596 - 331 ^ 0x101, sprite, sprite.owner, sprite.idX + AnimationBase.frameStarts[sprite.direction] - (0x1ad ^ 0x1a7), sprite.idY - (0x64 ^ 0x53), sprite.actionTick != 2000838 - 838 ? sprite.actionTick / divisor : sprite.actionTick, sprite.boundsType, 0x2d9 ^ 0x2de);
                        GameScene.addEffect(358 - 55 ^ 0x12e, sprite, sprite.owner, sprite.idX + AnimationBase.frameStarts[sprite.direction] + (547 - 312 ^ 0xff), sprite.idY - (559 - 524), sprite.actionTick != (0x2c2 ^ 0x1e8642) ? sprite.actionTick / divisor : sprite.actionTick, sprite.boundsType, 0x182 ^ 0x185);
                        GameScene.addEffect(0x1ee ^ 0x1ef, sprite, sprite.owner, sprite.idX + AnimationBase.frameStarts[sprite.direction] - (544 - 133 ^ 0x18f), sprite.idY - (401 - 60 ^ 0x178), sprite.actionTick != (0x324 ^ 0x1e87a4) ? sprite.actionTick / divisor : sprite.actionTick, sprite.boundsType, 0x2fe ^ 0x2f9);
                    }

                    // The increment comes after the burst check, so the first pass compares with
                    // counter 0.
                    counter += 407 - 406;
                    // Replay from an earlier step until the divisor count is reached
                    if (counter < divisor) {
                        // Setting the step to 7 means the increment below makes it 8. The next
                        // call runs step 8, including its even-step flying effect, and the call
                        // after reaches step 9 again, so each repeat takes two calls.
                        sprite.frameIndex2 = (short) (432 - 425);
                    }
                }
            }

            // The step advances once per call, after every branch. An exception anywhere above
            // skips this line, so the same step is tried again on the next call.
            sprite.frameIndex2++;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void attach(Event event) {
    }

    /**
     * Returns 1 through 5 unchanged and maps every other code, including 0 and negative values, to
     * 0.
     */
    private static int lookupCode(int code) {
        switch (code) {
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
            default:
                return 496 - 289 ^ 0xcf;
        }
    }

    /**
     * Does nothing; the static tables keep their contents.
     */
    public static void clears() {
    }
}
