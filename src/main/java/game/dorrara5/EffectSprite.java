/*
 * Runs a timed attack script for one unit, one tick per idleStep call. Each call sets the unit's
 * state and facing for the current frame32 value and then advances frame32 by one. On ticks 0 to 9
 * it adds effects every other tick. On tick 9, if frame is above 0, mode 0 spawns a row of bolts
 * described by frameDataTable, and mode 1 fires volleys of five beams, looping back to tick 8
 * between volleys. Tick 16 switches the unit off. Only getLayer refreshes divisor, and the static
 * tables are built once by cinitclone during class initialization and shared by all instances.
 */
package game.dorrara5;

import f.Static;

/**
 * Per-tick script for an effect animation. It picks draw layer and frame from frame32, adds
 * effects on even ticks and spawns missiles or lasers on tick 9. The tables are static and shared
 * by every instance.
 */
public final class EffectSprite extends AnimationBase {
    /**
     * Starts at 1 (0x178 ^ 0x179). It has two roles: it divides spawn damage, and in mode 1 it is
     * the number of passes made through tick 9.
     */
    private byte divisor = (byte)(0x178 ^ 0x179);
    /**
     * Fixed at construction. 0 selects the bolt rows and 1 selects the beam volleys plus the extra
     * type 24 effect. Any other value still runs the state and facing script but spawns nothing.
     */
    private int mode;
    /**
     * Written only by setLayer. getLayer reads indexMap[frame], and idleStep reads row frame - 1
     * of frameDataTable. Each direction has 11 rows, so only 1 to 11 reach a row, and 0 turns
     * spawning off.
     */
    private int frame;
    /**
     * Counts the tick 9 passes made in mode 1. It is reset to 0 when frame32 reaches 16, and mode
     * 0 never reads it.
     */
    private int counter = 357 - 357;
    /**
     * Holds 13 slots, indexed by an entry's position inside a frameDataTable row. The longest row
     * has 8 entries, so every index stays in range.
     */
    private static byte[] offsetXTable;
    private static byte[] offsetYTable;
    /**
     * Indexed as [dirIndex][frame - 1][i], with 4 directions of 11 rows each. Each value becomes
     * the last argument of one addBoltLevel call.
     */
    private static short[][][] frameDataTable;

    static {
        // Registration runs before the tables are filled. cinitclone must finish before any
        // idleStep call with frame > 0, because spawning reads the tables.
        Static.regClass(309);
        cinitclone();
    }
    
    /**
     * Only mode is set here. divisor stays 1 and counter stays 0 until getLayer and idleStep
     * change them.
     */
    public EffectSprite(final int n) {
        this.mode = n;
    }
    
    /**
     * Stores frame only. divisor keeps its old value until getLayer runs again, so a spawn made
     * between the two calls divides by the previous layer value.
     */
    public final void setLayer(final int n) {
        this.frame = n;
    }
    
    @Override
    public final int getLayer() {
        // the layer value also serves as the damage divisor for spawned projectiles
        this.divisor = (byte) indexMap[this.frame];
        // divisor changes only when this method runs, so spawns use indexMap[frame] as of the
        // last call, and 1 before any call. The byte cast truncates values outside -128..127. A
        // zero makes the divisions in idleStep throw into its catch, so that tick does not
        // advance.
        return indexMap[this.frame];
    }
    
    /**
     * Every event is ignored, so this sprite's behavior comes only from idleStep.
     */
    @Override
    public final void onEvent(final Enemy event) {
    }
    
    @Override
    public final void idleStep(final Actor2 ch) {
        // This call sits outside the try, so its exceptions reach the caller. It also runs for
        // inactive units, before the moveState check.
        super.idleStep(ch);
        try {
            // Inactive units return before the increment, so frame32 stays frozen while active is
            // 0.
            if (ch.moveState == 0) {
                return;
            }
            // Clearing counter before the tick 16 branch means the next activation starts mode 1
            // with zero volleys fired, even when frame32 does not begin at 0.
            if (ch.frame32 == (0x90 ^ 0x80)) {
                this.counter = 272 - 272;
            }
            // At tick 16 the unit is switched off and frame32 is set to 0. The increment at the
            // end then leaves it at 1, so a restart that does not reset frame32 begins at tick 1.
            if (ch.frame32 == 942 - 926) {
                ch.moveState = (byte)(179 - 179);
                ch.frame32 = (short)(540 - 239 ^ 0x12d);
                ch.facing = (short)(0x113 ^ 0x113);
            }
            else if (ch.frame32 >= 148 - 134 && ch.frame32 < (0x116 ^ 0x106)) {
                ch.state = (byte)(489 - 243 ^ 0xf3);
                ch.facing = (short)(0x3d2 ^ 0x3d5);
            }
            else if (ch.frame32 == 845 - 832 || ch.frame32 == (624 - 135 ^ 0x1e5)) {
                ch.state = (byte)(341 - 9 ^ 0x149);
                ch.facing = (short)(313 - 141 ^ 0xaa);
            }
            else if (ch.frame32 == (471 - 82 ^ 0x18e) || ch.frame32 == (0xf ^ 0x5)) {
                ch.state = (byte)(364 - 300 ^ 0x44);
                ch.facing = (short)(284 - 134 ^ 0x93);
            }
            else {
                // On even ticks from 0 to 8 an effect of type 3 is added at the hitbox point. Mode
                // 1 also adds one of type 24, 15 units above idY.
                if (ch.frame32 % (234 - 175 ^ 0x39) == 0) {
                    EffectList.addToBack(ch.idX + AnimationBase.hitDamage[ch.dirIndex], ch.idY + AnimationBase.hitRange[ch.dirIndex], 947 - 944);
                    if (this.mode == 845 - 844) {
                        EffectList.addToBack(ch.idX, ch.idY - (465 - 450), 577 - 107 ^ 0x1ce);
                    }
                }
                // Every tick not matched above lands here with state 4 and facing 4. That covers
                // ticks 0 to 9 and also values such as 17, which frame32 only reaches if something
                // else sets it past 16.
                ch.state = (byte)(360 - 356);
                ch.facing = (short)(0x111 ^ 0x115);
            }
            // The test comes after the state branches, so tick 9 first takes the else branch with
            // state 4 and facing 4. Tick 9 is odd, so no effect is added on it. (704 - 278) ^
            // 0x1a3 is 9.
            if (ch.frame32 == (704 - 278 ^ 0x1a3) && this.frame > 0) {
                if (this.mode == 0) {
                    // The row is frameDataTable[dirIndex][frame - 1]. A frame above 11, or a
                    // dirIndex outside 0 to 3, throws an index exception into the catch. Bolts
                    // already spawned in the loop stay, and frame32 is not advanced.
                    for (int i = 635 - 635; i < EffectSprite.frameDataTable[ch.dirIndex][this.frame - (820 - 321 ^ 0x1f2)].length; ++i) {
                        // Damage is posX3 divided by divisor with integer truncation (300 / 3 =
                        // 100, 100 / 3 = 33). A value of 2000000 is passed through undivided. Each
                        // entry of the row spawns one missile, and entry i is placed
                        // offsetXTable[i], offsetYTable[i] away from the hitbox point.
                        GameWorld.addBoltLevel(304 - 6 ^ 0x12b, ch, ch.owner, ch.idX + AnimationBase.hitDamage[ch.dirIndex] + EffectSprite.offsetXTable[i], ch.idY + AnimationBase.hitRange[ch.dirIndex] + EffectSprite.offsetYTable[i], (ch.posX3 != (2000160 - 49 ^ 0x6f)) ? (ch.posX3 / this.divisor) : ch.posX3, ch.cellType, EffectSprite.frameDataTable[ch.dirIndex][this.frame - (510 - 420 ^ 0x5b)][i]);
                    }
                }
                else if (this.mode == (0x2fc ^ 0x2fd)) {
                    // A volley fires only while counter <= (frame - 1) / 2. With frame 5 and
                    // divisor 3, counter 0, 1 and 2 all pass the test, so three volleys fire. With
                    // frame 1 and divisor 3, only counter 0 passes, so one volley fires and the
                    // two later passes through tick 9 fire nothing.
                    if (this.counter <= (this.frame - (126 - 91 ^ 0x22)) / (433 - 154 ^ 0x115)) {
                        // Each volley is five lasers at fixed offsets. x is taken from the hitbox
                        // point and y from idY: (0,-25), (+10,-15), (-10,-55), (+20,-35),
                        // (-20,-45). Damage follows the same divisor and 2000000 rule as the
                        // missile branch.
                        GameWorld.addBeam(718 - 711, ch, ch.owner, ch.idX + AnimationBase.hitDamage[ch.dirIndex], ch.idY - (255 - 11 ^ 0xed), (ch.posX3 != (0x332 ^ 0x1e87b2)) ? (ch.posX3 / this.divisor) : ch.posX3, ch.cellType, 104 - 97);
                        // Every beam in the volley passes 7 as its last argument. The first
                        // argument is 7 for the first two beams, 8 for the third ((596 - 331) ^
                        // 0x101) and 1 for the last two.
                        GameWorld.addBeam(599 - 437 ^ 0xa5, ch, ch.owner, ch.idX + AnimationBase.hitDamage[ch.dirIndex] + (0x3d8 ^ 0x3d2), ch.idY - (536 - 521), (ch.posX3 != (2000156 - 10 ^ 0x192)) ? (ch.posX3 / this.divisor) : ch.posX3, ch.cellType, 593 - 273 ^ 0x147);
                        GameWorld.addBeam(596 - 331 ^ 0x101, ch, ch.owner, ch.idX + AnimationBase.hitDamage[ch.dirIndex] - (0x1ad ^ 0x1a7), ch.idY - (0x64 ^ 0x53), (ch.posX3 != 2000838 - 838) ? (ch.posX3 / this.divisor) : ch.posX3, ch.cellType, 0x2d9 ^ 0x2de);
                        GameWorld.addBeam(358 - 55 ^ 0x12e, ch, ch.owner, ch.idX + AnimationBase.hitDamage[ch.dirIndex] + (547 - 312 ^ 0xff), ch.idY - (559 - 524), (ch.posX3 != (0x2c2 ^ 0x1e8642)) ? (ch.posX3 / this.divisor) : ch.posX3, ch.cellType, 0x182 ^ 0x185);
                        GameWorld.addBeam(0x1ee ^ 0x1ef, ch, ch.owner, ch.idX + AnimationBase.hitDamage[ch.dirIndex] - (544 - 133 ^ 0x18f), ch.idY - (401 - 60 ^ 0x178), (ch.posX3 != (0x324 ^ 0x1e87a4)) ? (ch.posX3 / this.divisor) : ch.posX3, ch.cellType, 0x2fe ^ 0x2f9);
                    }
                    // The increment also happens on passes that fire nothing, so the loop length
                    // depends only on divisor, not on frame.
                    ++this.counter;
                    // repeat the firing frame until the volley count is reached
                    if (this.counter < this.divisor) {
                        // frame32 becomes 7 here, and the increment at the end of the method
                        // raises it to 8. The next call therefore replays even tick 8, adding its
                        // effects, and then reaches tick 9 again. Example with divisor 3: counter
                        // goes 0 to 1 and loops, 1 to 2 and loops, then 2 to 3, when 3 < 3 fails
                        // and frame32 moves on to 10.
                        ch.frame32 = (short)(432 - 425);
                    }
                }
            }
            // The increment is inside the try, so any caught exception leaves frame32 unchanged
            // for that call. A divisor of 1 never triggers the loop back, because counter reaches
            // 1 on the first pass.
            ch.frame32 += (short)(0x115 ^ 0x114);
        }
        catch (Exception e) {}
    }
    
    /**
     * Maps each of 1 to 5 to itself and every other input to 0. For example, 7 gives (496 - 289) ^
     * 0xcf, which is 0.
     */
    private static int mapFrameStep(final int n) {
        return (n == 1) ? (601 - 600) : ((n == 2) ? (0x39c ^ 0x39e) : ((n == 3) ? (26 - 23) : ((n == 4) ? (711 - 263 ^ 0x1c4) : ((n == 5) ? (906 - 901) : (496 - 289 ^ 0xcf)))));
    }
    
    /**
     * Has an empty body, so the static tables stay filled after a call.
     */
    public static void clears() {
    }
    
    // builds the spawn offset tables and the per-direction, per-level projectile data
    public static void cinitclone() {
        (EffectSprite.offsetXTable = new byte[0x277 ^ 0x27a])[0x1c5 ^ 0x1c4] = (byte)(0x36d ^ 0x379);
        // The X table is 13 slots long. Slots 0, 3 and 4 are never assigned and stay 0.
        EffectSprite.offsetXTable[743 - 301 ^ 0x1b8] = (byte)(427 - 273 ^ 0x8e);
        EffectSprite.offsetXTable[310 - 286 ^ 0x1d] = (byte)(602 - 138 ^ 0x1c4);
        EffectSprite.offsetXTable[718 - 344 ^ 0x170] = (byte)(0x103 ^ 0x117);
        EffectSprite.offsetXTable[0x3d0 ^ 0x3d7] = (byte)(0x211 ^ 0x205);
        EffectSprite.offsetXTable[0xd1 ^ 0xd9] = (byte)(0x20a ^ 0x21e);
        EffectSprite.offsetXTable[744 - 469 ^ 0x11a] = (byte)(686 - 444 ^ 0xe6);
        EffectSprite.offsetXTable[185 - 184 ^ 0xb] = (byte)(976 - 956);
        EffectSprite.offsetXTable[699 - 688] = (byte)(219 - 199);
        EffectSprite.offsetXTable[319 - 307] = (byte)(658 - 386 ^ 0x104);
        // The Y table is also 13 slots long. Slots 0, 1 and 2 are never assigned and stay 0.
        // Because slot 0 is 0 in both tables, the first bolt of every row starts exactly at the
        // hitbox point.
        EffectSprite.offsetYTable = new byte[621 - 455 ^ 0xab];
        EffectSprite.offsetYTable[0x3a ^ 0x39] = (byte)(734 - 416 ^ 0x12a);
        EffectSprite.offsetYTable[652 - 187 ^ 0x1d5] = (byte)(44 - 24);
        EffectSprite.offsetYTable[811 - 378 ^ 0x1b4] = (byte)(645 - 295 ^ 0x14a);
        EffectSprite.offsetYTable[0x2f4 ^ 0x2f2] = (byte)(994 - 974);
        EffectSprite.offsetYTable[489 - 359 ^ 0x85] = (byte)(542 - 522);
        EffectSprite.offsetYTable[780 - 341 ^ 0x1bf] = (byte)(471 - 261 ^ 0xc6);
        EffectSprite.offsetYTable[424 - 415] = (byte)(400 - 380);
        EffectSprite.offsetYTable[0x164 ^ 0x16e] = (byte)(494 - 474);
        EffectSprite.offsetYTable[0x36 ^ 0x3d] = (byte)(724 - 472 ^ 0xe8);
        EffectSprite.offsetYTable[165 - 153] = (byte)(493 - 236 ^ 0x115);
        // Builds four directions of 11 rows each, holding 3 to 8 entries per row. Any slot a row
        // leaves unassigned keeps Java's default 0. The loop in idleStep still visits it and
        // passes 0 as that bolt's last argument.
        EffectSprite.frameDataTable = new short[494 - 490][][];
        // Direction 0 is assembled in a local array and attached to the table only at the end of
        // its block. idleStep therefore sees either no direction 0 or a complete one, never a
        // partly built one.
        final short[][] array = new short[0xba ^ 0xb1][];
        final short[] array2 = new short[0x289 ^ 0x28a];
        array2[0x143 ^ 0x143] = (short)(751 - 661);
        array2[151 - 150] = (short)(712 - 330 ^ 0x45);
        array2[740 - 455 ^ 0x11f] = (short)(231 - 21 ^ 0x33);
        // (926 - 439) ^ 0x1e7 is 0, so this row is the one used when frame is 1.
        array[926 - 439 ^ 0x1e7] = array2;
        final short[] array3 = new short[296 - 293];
        array3[787 - 787] = (short)(0x27b ^ 0x221);
        array3[846 - 845] = (short)(0x27e ^ 0x345);
        array3[0x200 ^ 0x202] = (short)(588 - 176 ^ 0x17d);
        array[0x353 ^ 0x352] = array3;
        final short[] array4 = new short[880 - 877];
        array4[512 - 512] = (short)(0xbc ^ 0xe6);
        array4[430 - 197 ^ 0xe8] = (short)(81 - 6 ^ 0x170);
        array4[665 - 421 ^ 0xf6] = (short)(464 - 376 ^ 0xb9);
        array[439 - 391 ^ 0x32] = array4;
        final short[] array5 = new short[276 - 272];
        array5[931 - 446 ^ 0x1e5] = (short)(147 - 114 ^ 0x7b);
        array5[0x75 ^ 0x74] = (short)(0x127 ^ 0x1c);
        array5[347 - 286 ^ 0x3f] = (short)(0x35b ^ 0x3ba);
        array5[0x1fb ^ 0x1f8] = (short)(798 - 323 ^ 0xd5);
        array[566 - 563] = array5;
        final short[] array6 = new short[612 - 477 ^ 0x83];
        array6[34 - 34] = (short)(78 - 27 ^ 0x69);
        array6[0x2a5 ^ 0x2a4] = (short)(881 - 420 ^ 0xf6);
        array6[923 - 466 ^ 0x1cb] = (short)(0x155 ^ 0x1b4);
        array6[619 - 342 ^ 0x116] = (short)(637 - 367);
        array[0x14c ^ 0x148] = array6;
        final short[] array7 = new short[485 - 271 ^ 0xd3];
        array7[0x1fa ^ 0x1fa] = (short)(0x3a3 ^ 0x3f9);
        array7[0x67 ^ 0x66] = (short)(0x342 ^ 0x279);
        array7[828 - 826] = (short)(851 - 626);
        array7[509 - 506] = (short)(743 - 473);
        array7[884 - 880] = (short)(0x365 ^ 0x348);
        array[148 - 143] = array7;
        final short[] array8 = new short[558 - 552];
        array8[257 - 257] = (short)(788 - 698);
        array8[0x1c6 ^ 0x1c7] = (short)(0x148 ^ 0x73);
        array8[517 - 515] = (short)(508 - 286 ^ 0x3f);
        array8[881 - 420 ^ 0x1ce] = (short)(781 - 408 ^ 0x7b);
        array8[599 - 493 ^ 0x6e] = (short)(387 - 342);
        array8[164 - 159] = (short)(709 - 574);
        array[587 - 581] = array8;
        final short[] array9 = new short[0x131 ^ 0x136];
        array9[0x182 ^ 0x182] = (short)(0x3aa ^ 0x3f0);
        array9[200 - 199] = (short)(0x207 ^ 0x33c);
        array9[473 - 471] = (short)(438 - 213);
        array9[113 - 110] = (short)(0x191 ^ 0x9f);
        array9[423 - 419] = (short)(0x53 ^ 0x7e);
        array9[615 - 198 ^ 0x1a4] = (short)(0x1d5 ^ 0x152);
        array9[313 - 248 ^ 0x47] = (short)(546 - 291 ^ 0x4b);
        // (437 - 227) ^ 0xd5 is 7, so this row serves frame 8.
        array[437 - 227 ^ 0xd5] = array9;
        final short[] array10 = new short[423 - 416];
        array10[0x14c ^ 0x14c] = (short)(0x171 ^ 0x12b);
        array10[0x2b9 ^ 0x2b8] = (short)(1144 - 829);
        array10[839 - 837] = (short)(0x247 ^ 0x2a6);
        array10[0x3a0 ^ 0x3a3] = (short)(343 - 73);
        array10[949 - 945] = (short)(473 - 288 ^ 0x94);
        // (90 - 30) ^ 0x39 is 5, so slot 6 of this seven-slot row stays 0. The rows at indices 9
        // and 10 likewise set only slots 0 to 5.
        array10[90 - 30 ^ 0x39] = (short)(0x3d ^ 0xba);
        array[616 - 608] = array10;
        final short[] array11 = new short[287 - 33 ^ 0xf9];
        array11[0xa7 ^ 0xa7] = (short)(0x94 ^ 0xce);
        array11[0xa4 ^ 0xa5] = (short)(295 - 227 ^ 0x17f);
        array11[302 - 215 ^ 0x55] = (short)(661 - 436);
        array11[0x180 ^ 0x183] = (short)(0x79 ^ 0x177);
        array11[439 - 435] = (short)(174 - 129);
        array11[74 - 69] = (short)(0x1c4 ^ 0x143);
        array[752 - 743] = array11;
        final short[] array12 = new short[522 - 74 ^ 0x1c7];
        array12[391 - 247 ^ 0x90] = (short)(864 - 774);
        array12[553 - 341 ^ 0xd5] = (short)(340 - 25);
        array12[264 - 262] = (short)(430 - 216 ^ 0x37);
        array12[226 - 223] = (short)(597 - 166 ^ 0xa1);
        array12[743 - 739] = (short)(761 - 366 ^ 0x1a6);
        array12[890 - 885] = (short)(665 - 530);
        array[0x3af ^ 0x3a5] = array12;
        EffectSprite.frameDataTable[0x1ea ^ 0x1ea] = array;
        // Directions 1 to 3 are attached first and then filled row by row in place, unlike
        // direction 0.
        EffectSprite.frameDataTable[258 - 257] = new short[1002 - 991][];
        final short[] array13 = new short[0x1e6 ^ 0x1e5];
        array13[250 - 65 ^ 0xb9] = (short)(939 - 669);
        array13[775 - 774] = (short)(150 - 15);
        array13[0x216 ^ 0x214] = (short)(354 - 56 ^ 0x107);
        EffectSprite.frameDataTable[1][721 - 473 ^ 0xf8] = array13;
        final short[] array14 = new short[0x23b ^ 0x238];
        array14[884 - 884] = (short)(0x2d ^ 0x123);
        array14[0x1c4 ^ 0x1c5] = (short)(495 - 449 ^ 0xa9);
        array14[423 - 233 ^ 0xbc] = (short)(661 - 366 ^ 0x10a);
        EffectSprite.frameDataTable[1][0x2dc ^ 0x2dd] = array14;
        final short[] array15 = new short[241 - 238];
        array15[490 - 490] = (short)(743 - 473);
        array15[353 - 352] = (short)(0x25b ^ 0x2dc);
        array15[67 - 65] = (short)(329 - 75 ^ 0xd3);
        EffectSprite.frameDataTable[1][535 - 533] = array15;
        final short[] array16 = new short[129 - 125];
        array16[0x3d1 ^ 0x3d1] = (short)(1202 - 932);
        array16[0x2b6 ^ 0x2b7] = (short)(552 - 417);
        array16[0x2cd ^ 0x2cf] = (short)(0x2e2 ^ 0x2cf);
        array16[706 - 703] = (short)(535 - 274 ^ 0x15f);
        EffectSprite.frameDataTable[1][0x8a ^ 0x89] = array16;
        final short[] array17 = new short[679 - 204 ^ 0x1df];
        array17[0xbb ^ 0xbb] = (short)(1235 - 965);
        array17[472 - 282 ^ 0xbf] = (short)(801 - 666);
        array17[393 - 391] = (short)(509 - 131 ^ 0x157);
        array17[774 - 771] = (short)(1073 - 983);
        EffectSprite.frameDataTable[1][0x2c8 ^ 0x2cc] = array17;
        final short[] array18 = new short[0x6f ^ 0x6a];
        array18[524 - 435 ^ 0x59] = (short)(9 ^ 0x107);
        array18[0x16 ^ 0x17] = (short)(0x111 ^ 0x196);
        array18[628 - 626] = (short)(377 - 108 ^ 0x120);
        array18[0x7e ^ 0x7d] = (short)(592 - 363 ^ 0xbf);
        array18[0xef ^ 0xeb] = (short)(0x5d ^ 0x166);
        EffectSprite.frameDataTable[1][7 - 2] = array18;
        final short[] array19 = new short[755 - 342 ^ 0x19b];
        array19[0x136 ^ 0x136] = (short)(1160 - 890);
        array19[293 - 291 ^ 3] = (short)(667 - 532);
        array19[753 - 751] = (short)(625 - 323 ^ 0x103);
        array19[0x17a ^ 0x179] = (short)(87 - 47 ^ 0x72);
        array19[0x224 ^ 0x220] = (short)(842 - 527);
        array19[280 - 275] = (short)(0x34 ^ 0xdf);
        EffectSprite.frameDataTable[1][113 - 107] = array19;
        final short[] array20 = new short[868 - 366 ^ 0x1f1];
        array20[327 - 148 ^ 0xb3] = (short)(1063 - 793);
        array20[814 - 813] = (short)(0xe5 ^ 0x62);
        array20[506 - 504] = (short)(438 - 42 ^ 0x1a1);
        array20[263 - 260] = (short)(225 - 135);
        array20[505 - 194 ^ 0x133] = (short)(1050 - 735);
        array20[67 - 62] = (short)(307 - 248 ^ 0xd0);
        array20[240 - 234] = (short)(246 - 147 ^ 0xd7);
        EffectSprite.frameDataTable[1][0x1e9 ^ 0x1ee] = array20;
        final short[] array21 = new short[258 - 251];
        array21[99 - 99] = (short)(0xd8 ^ 0x1d6);
        array21[590 - 589] = (short)(0x1d4 ^ 0x153);
        array21[807 - 805] = (short)(764 - 719);
        array21[698 - 417 ^ 0x11a] = (short)(0x3d7 ^ 0x38d);
        array21[0x6e ^ 0x6a] = (short)(0x34d ^ 0x276);
        array21[210 - 205] = (short)(905 - 670);
        EffectSprite.frameDataTable[1][0xe3 ^ 0xeb] = array21;
        final short[] array22 = new short[0x3e1 ^ 0x3e6];
        array22[0x154 ^ 0x154] = (short)(825 - 364 ^ 0x197);
        array22[996 - 995] = (short)(648 - 362 ^ 0x25);
        array22[2 ^ 0] = (short)(0x16f ^ 0x18e);
        array22[404 - 314 ^ 0x59] = (short)(375 - 47 ^ 0x46);
        array22[607 - 603] = (short)(415 - 370);
        array22[419 - 311 ^ 0x69] = (short)(0x388 ^ 0x30f);
        EffectSprite.frameDataTable[1][168 - 84 ^ 0x5d] = array22;
        final short[] array23 = new short[250 - 243];
        array23[706 - 296 ^ 0x19a] = (short)(651 - 561);
        array23[369 - 218 ^ 0x96] = (short)(0x1ef ^ 0xd4);
        array23[899 - 446 ^ 0x1c7] = (short)(0x364 ^ 0x385);
        array23[345 - 240 ^ 0x6a] = (short)(829 - 559);
        array23[847 - 843] = (short)(399 - 354);
        array23[940 - 935] = (short)(237 - 90 ^ 0x14);
        EffectSprite.frameDataTable[1][396 - 386] = array23;
        // (0x134 ^ 0x136) is 2. This direction follows the same 11-row pattern.
        EffectSprite.frameDataTable[0x134 ^ 0x136] = new short[0x13b ^ 0x130][];
        final short[] array24 = new short[391 - 388];
        array24[787 - 309 ^ 0x1de] = (short)(0xab ^ 0x1f);
        array24[88 - 87] = (short)(177 - 132);
        array24[534 - 532] = (short)(757 - 443 ^ 1);
        EffectSprite.frameDataTable[2][643 - 153 ^ 0x1ea] = array24;
        final short[] array25 = new short[460 - 22 ^ 0x1b5];
        array25[486 - 486] = (short)(1172 - 992);
        array25[0x27a ^ 0x27b] = (short)(726 - 681);
        array25[0x362 ^ 0x360] = (short)(604 - 385 ^ 0x1e0);
        EffectSprite.frameDataTable[2][0x2ba ^ 0x2bb] = array25;
        final short[] array26 = new short[0xc0 ^ 0xc3];
        array26[838 - 838] = (short)(0x1d3 ^ 0x167);
        array26[105 - 39 ^ 0x43] = (short)(465 - 352 ^ 0x5c);
        array26[0x15 ^ 0x17] = (short)(0x1b8 ^ 0x83);
        EffectSprite.frameDataTable[2][103 - 101] = array26;
        final short[] array27 = new short[591 - 149 ^ 0x1be];
        array27[772 - 446 ^ 0x146] = (short)(0x252 ^ 0x2e6);
        array27[415 - 355 ^ 0x3d] = (short)(0x3b2 ^ 0x39f);
        array27[295 - 293] = (short)(0x8e ^ 0x1b5);
        EffectSprite.frameDataTable[2][285 - 184 ^ 0x66] = array27;
        final short[] array28 = new short[625 - 354 ^ 0x10b];
        array28[0x36c ^ 0x36c] = (short)(467 - 287);
        array28[0x10 ^ 0x11] = (short)(0x2bd ^ 0x290);
        array28[176 - 174] = (short)(338 - 238 ^ 0x15f);
        EffectSprite.frameDataTable[2][539 - 362 ^ 0xb5] = array28;
        final short[] array29 = new short[608 - 603];
        array29[338 - 208 ^ 0x82] = (short)(0x266 ^ 0x2d2);
        array29[114 - 93 ^ 0x14] = (short)(430 - 385);
        array29[547 - 211 ^ 0x152] = (short)(0x5c ^ 0x167);
        array29[0x3d5 ^ 0x3d1] = (short)(406 - 271);
        EffectSprite.frameDataTable[2][525 - 325 ^ 0xcd] = array29;
        final short[] array30 = new short[0x89 ^ 0x8f];
        array30[486 - 6 ^ 0x1e0] = (short)(1121 - 941);
        array30[0x23 ^ 0x22] = (short)(949 - 473 ^ 0x1f1);
        array30[560 - 558] = (short)(0x317 ^ 0x22c);
        array30[402 - 398] = (short)(0x274 ^ 0x2f3);
        array30[0x25a ^ 0x25f] = (short)(534 - 309);
        EffectSprite.frameDataTable[2][0xc3 ^ 0xc5] = array30;
        final short[] array31 = new short[290 - 198 ^ 0x5b];
        array31[0x22e ^ 0x22e] = (short)(908 - 728);
        array31[836 - 835] = (short)(0x311 ^ 0x33c);
        array31[586 - 269 ^ 0x13f] = (short)(1093 - 778);
        array31[539 - 241 ^ 0x12e] = (short)(179 - 73 ^ 0xed);
        array31[144 - 139] = (short)(196 - 40 ^ 0x7d);
        array31[0x112 ^ 0x114] = (short)(0x13d ^ 0x33);
        EffectSprite.frameDataTable[2][0x1cd ^ 0x1ca] = array31;
        // (846 - 388) ^ 0x1c2 is 8, so row 8 of direction 2 is the longest row. Its index 7 still
        // fits in the 13-slot offset tables.
        final short[] array32 = new short[846 - 388 ^ 0x1c2];
        array32[877 - 386 ^ 0x1eb] = (short)(0x185 ^ 0x131);
        array32[447 - 327 ^ 0x79] = (short)(484 - 317 ^ 0x8a);
        array32[0x3d3 ^ 0x3d1] = (short)(435 - 120);
        array32[0x170 ^ 0x174] = (short)(138 - 3);
        array32[0x1d ^ 0x18] = (short)(444 - 219);
        array32[598 - 592] = (short)(128 - 84 ^ 0x122);
        array32[477 - 470] = (short)(479 - 389);
        EffectSprite.frameDataTable[2][0x34a ^ 0x342] = array32;
        final short[] array33 = new short[0x2f1 ^ 0x2f6];
        array33[0x1e8 ^ 0x1e8] = (short)(1018 - 928);
        array33[641 - 177 ^ 0x1d1] = (short)(378 - 63);
        array33[0x2a5 ^ 0x2a7] = (short)(647 - 422);
        array33[700 - 438 ^ 0x105] = (short)(514 - 361 ^ 0x197);
        array33[0x1bd ^ 0x1b9] = (short)(177 - 30 ^ 0xbe);
        array33[0x2f3 ^ 0x2f6] = (short)(263 - 128);
        EffectSprite.frameDataTable[2][0x1e5 ^ 0x1ec] = array33;
        final short[] array34 = new short[764 - 757];
        array34[0xd ^ 0xd] = (short)(685 - 358 ^ 0x11d);
        array34[276 - 153 ^ 0x7a] = (short)(0x198 ^ 0xa3);
        array34[406 - 67 ^ 0x151] = (short)(0x388 ^ 0x369);
        array34[209 - 206] = (short)(635 - 365);
        array34[442 - 438] = (short)(676 - 268 ^ 0x1b5);
        array34[0x22f ^ 0x22a] = (short)(0x2a5 ^ 0x222);
        EffectSprite.frameDataTable[2][580 - 570] = array34;
        // (376 - 133) ^ 0xf0 is 3, which makes this the last direction.
        EffectSprite.frameDataTable[376 - 133 ^ 0xf0] = new short[677 - 666][];
        final short[] array35 = new short[757 - 754];
        // In rows 0 to 8 of direction 3, slot 0 is never assigned. The first bolt of each of those
        // rows therefore receives 0 as its last argument. Rows 9 and 10 do set slot 0.
        array35[148 - 147] = (short)(0x3a2 ^ 0x325);
        array35[453 - 318 ^ 0x85] = (short)(0xe5 ^ 0x4);
        EffectSprite.frameDataTable[3][0x179 ^ 0x179] = array35;
        final short[] array36 = new short[364 - 143 ^ 0xde];
        array36[0x18e ^ 0x18f] = (short)(729 - 308 ^ 0x122);
        array36[400 - 215 ^ 0xbb] = (short)(504 - 279);
        EffectSprite.frameDataTable[3][0x2a9 ^ 0x2a8] = array36;
        final short[] array37 = new short[0x120 ^ 0x123];
        array37[83 - 82] = (short)(950 - 815);
        array37[0xf6 ^ 0xf4] = (short)(993 - 768);
        EffectSprite.frameDataTable[3][0x5b ^ 0x59] = array37;
        final short[] array38 = new short[0x17f ^ 0x17b];
        array38[478 - 477] = (short)(587 - 240 ^ 0x1dc);
        array38[702 - 700] = (short)(0x79 ^ 0x98);
        array38[664 - 189 ^ 0x1d8] = (short)(266 - 47 ^ 0x6f);
        EffectSprite.frameDataTable[3][0x362 ^ 0x361] = array38;
        final short[] array39 = new short[0x26c ^ 0x268];
        array39[304 - 290 ^ 0xf] = (short)(0x35b ^ 0x3dc);
        array39[0x16a ^ 0x168] = (short)(567 - 342);
        array39[0x34a ^ 0x349] = (short)(229 - 158 ^ 0xf3);
        EffectSprite.frameDataTable[3][468 - 329 ^ 0x8f] = array39;
        final short[] array40 = new short[0x3ad ^ 0x3a8];
        array40[437 - 385 ^ 0x35] = (short)(0x1b ^ 0x9c);
        array40[0x2b8 ^ 0x2ba] = (short)(773 - 548);
        array40[0x3bf ^ 0x3bc] = (short)(1039 - 859);
        array40[256 - 244 ^ 8] = (short)(0x196 ^ 0x1bb);
        EffectSprite.frameDataTable[3][0xb3 ^ 0xb6] = array40;
        final short[] array41 = new short[516 - 510];
        array41[0x8e ^ 0x8f] = (short)(585 - 237 ^ 0x1db);
        array41[0x36e ^ 0x36c] = (short)(803 - 578);
        array41[327 - 324] = (short)(244 - 101 ^ 0x3b);
        array41[654 - 650] = (short)(459 - 245 ^ 0xfb);
        array41[236 - 231] = (short)(707 - 617);
        EffectSprite.frameDataTable[3][341 - 182 ^ 0x99] = array41;
        final short[] array42 = new short[361 - 354];
        array42[0x83 ^ 0x82] = (short)(0x97 ^ 0x10);
        array42[80 - 78] = (short)(1225 - 1000);
        array42[926 - 923] = (short)(0xa6 ^ 0x12);
        array42[0x47 ^ 0x43] = (short)(166 - 20 ^ 0xbf);
        array42[772 - 767] = (short)(0xb8 ^ 0xe2);
        array42[283 - 174 ^ 0x6b] = (short)(0x19b ^ 0x95);
        EffectSprite.frameDataTable[3][644 - 258 ^ 0x185] = array42;
        // (423 - 220) ^ 0xc3 is 8, so this row has eight slots. Slots 1 to 7 are set, and slot 0
        // stays 0.
        final short[] array43 = new short[423 - 220 ^ 0xc3];
        array43[944 - 943] = (short)(0x11d ^ 0x19a);
        array43[0xb0 ^ 0xb2] = (short)(0x206 ^ 0x2e7);
        array43[245 - 170 ^ 0x48] = (short)(428 - 27 ^ 0x125);
        array43[0x27c ^ 0x278] = (short)(803 - 306 ^ 0x1dc);
        array43[729 - 724] = (short)(497 - 73 ^ 0x1f2);
        array43[651 - 645] = (short)(0x313 ^ 0x21d);
        array43[216 - 18 ^ 0xc1] = (short)(0xc4 ^ 0x1ff);
        EffectSprite.frameDataTable[3][0x2b2 ^ 0x2ba] = array43;
        final short[] array44 = new short[0x1fd ^ 0x1fa];
        array44[0x39f ^ 0x39f] = (short)(611 - 521);
        array44[684 - 299 ^ 0x180] = (short)(1185 - 870);
        array44[0x8d ^ 0x8f] = (short)(939 - 714);
        array44[732 - 729] = (short)(469 - 199);
        array44[735 - 383 ^ 0x164] = (short)(625 - 140 ^ 0x1c8);
        array44[52 - 47] = (short)(727 - 592);
        EffectSprite.frameDataTable[3][0x41 ^ 0x48] = array44;
        final short[] array45 = new short[270 - 263];
        // (692 - 390) ^ 0x12e is 0, so this final row, like row 9 of direction 3, fills slot 0.
        array45[692 - 390 ^ 0x12e] = (short)(0x3e1 ^ 0x3bb);
        array45[8 ^ 9] = (short)(0x2f2 ^ 0x3c9);
        array45[62 - 60] = (short)(0x3ae ^ 0x34f);
        array45[0x29d ^ 0x29e] = (short)(1057 - 787);
        array45[576 - 204 ^ 0x170] = (short)(0x152 ^ 0x17f);
        array45[334 - 329] = (short)(389 - 254);
        EffectSprite.frameDataTable[3][0x325 ^ 0x32f] = array45;
    }
}
