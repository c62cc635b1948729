/*
 * A monster that animates itself from per-level byte tables of sprite rows, and also keeps a list
 * of short-lived particle sprites and a list of attack targets. The constructor fills four frame
 * tables: walk, attack, jump and idle. update advances stepTimer through the table that actionMode
 * selects and stores the current entry in difficulty, which paint multiplies by frameHeight to
 * pick the source row. setRoute starts an attack that calls Game.display.hitTarget on each stored
 * target at a fixed step and then falls back to walking. setVelocity switches to a mode that
 * spawns particles up to a fixed count, and the object marks itself finished once that particle
 * list empties.
 */
package game.dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Depends on Monster for position (idX, idY), animation state (actionMode, stepTimer, level,
 * difficulty) and the preUpdate/postUpdate hooks that update calls around its own logic.
 */
public final class AnimatedSprite4 extends Monster
{
    /**
     * Holds AnimatedSprite particles: mode 5 of update adds them, the top of update runs and
     * prunes them, and paint draws them.
     */
    private Vector effects = new Vector();
    /**
     * Holds the Actors handed in by setRoute; each one receives hitTarget at the attack's hit
     * step.
     */
    private Vector targets = new Vector();

    /**
     * Indexed as [level][step]. Each byte becomes difficulty, the sprite-sheet row that paint
     * draws.
     */
    private byte[][] walkFrames;
    /**
     * Indexed as [attack set][level][step]. The set comes from variant, and variant 2 shares set
     * 0.
     */
    private byte[][][] attackFrames;
    private byte[][] jumpFrames;
    private byte[][] idleFrames;
    /**
     * Counts the particles created in mode 5; spawning stops once the count reaches 15.
     */
    private byte spawnTimer;
    /**
     * Chooses the attack set in mode 3. The value 2 maps to set 0 and any other value is used
     * directly as the index, so only 0, 1 and 2 select an existing set.
     */
    private byte variant;

    public AnimatedSprite4()
    {
        // Holds four rows, one per level 0 to 3, each eight steps long; update wraps the step back
        // to 0 after the last entry.
        byte[][] walk = new byte[249 - 245][];

        // level 0
        byte[] walkA = new byte[0x268 ^ 0x260];
        walkA[469 - 72 ^ 0x18d] = (byte) (449 - 24 ^ 0x1a3);
        walkA[0x315 ^ 0x314] = (byte) (745 - 735);
        walkA[449 - 378 ^ 0x45] = (byte) (0x299 ^ 0x293);
        walkA[763 - 320 ^ 0x1b8] = (byte) (0x32b ^ 0x321);
        walkA[822 - 436 ^ 0x186] = (byte) (216 - 205);
        walkA[268 - 129 ^ 0x8e] = (byte) (199 - 153 ^ 0x25);
        walkA[0x2f8 ^ 0x2fe] = (byte) (474 - 463);
        walkA[968 - 961] = (byte) (0x1c2 ^ 0x1c9);
        walk[0x1a ^ 0x1a] = walkA;

        // level 1
        byte[] walkB = new byte[515 - 507];
        walkB[0x86 ^ 0x86] = (byte) (380 - 128 ^ 0xef);
        walkB[446 - 445] = (byte) (0x182 ^ 0x191);
        walkB[0x156 ^ 0x154] = (byte) (501 - 482);
        walkB[616 - 402 ^ 0xd5] = (byte) (377 - 149 ^ 0xf7);
        walkB[0x2c ^ 0x28] = (byte) (545 - 379 ^ 0xb2);
        walkB[303 - 200 ^ 0x62] = (byte) (817 - 797);
        walkB[0x1ea ^ 0x1ec] = (byte) (0x18 ^ 0xc);
        walkB[0x1ba ^ 0x1bd] = (byte) (132 - 112);
        walk[499 - 11 ^ 0x1e9] = walkB;

        // level 2
        byte[] walkC = new byte[0x19b ^ 0x193];
        walkC[66 - 66] = (byte) (41 - 40);
        walkC[589 - 588] = (byte) (508 - 113 ^ 0x18a);
        walkC[627 - 273 ^ 0x160] = (byte) (354 - 193 ^ 0xa0);
        walkC[857 - 854] = (byte) (572 - 343 ^ 0xe4);
        walkC[0x385 ^ 0x381] = (byte) (0x2a ^ 0x28);
        walkC[521 - 246 ^ 0x116] = (byte) (767 - 765);
        walkC[322 - 316] = (byte) (478 - 476);
        walkC[264 - 209 ^ 0x30] = (byte) (103 - 101);
        walk[583 - 287 ^ 0x12a] = walkC;

        // level 3
        byte[] walkD = new byte[370 - 362];
        walkD[0x41 ^ 0x41] = (byte) (385 - 199 ^ 0xbb);
        walkD[0x268 ^ 0x269] = (byte) (848 - 847);
        walkD[0x102 ^ 0x100] = (byte) (379 - 378);
        walkD[334 - 212 ^ 0x79] = (byte) (977 - 478 ^ 0x1f2);
        walkD[0x1b8 ^ 0x1bc] = (byte) (475 - 133 ^ 0x154);
        walkD[451 - 155 ^ 0x12d] = (byte) (380 - 195 ^ 0xbb);
        walkD[0x315 ^ 0x313] = (byte) (47 - 45);
        walkD[0x217 ^ 0x210] = (byte) (967 - 965);
        walk[655 - 248 ^ 0x194] = walkD;

        this.walkFrames = walk;

        // Attack
        byte[][][] attack = new byte[482 - 481 ^ 3][][];

        // ---- idx 0 ----
        int attackIdx1 = 0x66 ^ 0x66;
        // Each attack set holds four level rows of sixteen steps. This length decides where the
        // hit check and the end of the attack fall in update.
        byte[][] attackSet1 = new byte[884 - 398 ^ 0x1e2][];

        int setIdx1 = 607 - 450 ^ 0x9d;
        byte[] attackA = new byte[832 - 816];
        attackA[0x292 ^ 0x292] = (byte) (175 - 86 ^ 0x55);
        attackA[0x34c ^ 0x34d] = (byte) (205 - 68 ^ 0x85);
        attackA[0x25b ^ 0x259] = (byte) (209 - 145 ^ 0x4c);
        attackA[306 - 48 ^ 0x101] = (byte) (0x120 ^ 0x12c);
        attackA[616 - 612] = (byte) (722 - 710);
        attackA[862 - 857] = (byte) (0x39d ^ 0x391);
        attackA[0xd7 ^ 0xd1] = (byte) (535 - 523);
        attackA[24 - 17] = (byte) (0x2ba ^ 0x2b6);
        attackA[512 - 504] = (byte) (199 - 184);
        attackA[111 - 9 ^ 0x6f] = (byte) (388 - 373);
        attackA[739 - 351 ^ 0x18e] = (byte) (0x364 ^ 0x374);
        attackA[1009 - 998] = (byte) (196 - 180);
        attackA[0x26 ^ 0x2a] = (byte) (178 - 117 ^ 0x2d);
        attackA[0x3db ^ 0x3d6] = (byte) (592 - 576);
        attackA[42 - 28] = (byte) (824 - 808);
        attackA[502 - 431 ^ 0x48] = (byte) (455 - 439);
        attackSet1[setIdx1] = attackA;

        int setIdx2 = 901 - 900;
        byte[] attackB = new byte[499 - 483];
        attackB[911 - 911] = (byte) (0x309 ^ 0x31c);
        attackB[857 - 856] = (byte) (658 - 637);
        attackB[0x316 ^ 0x314] = (byte) (270 - 249);
        attackB[370 - 155 ^ 0xd4] = (byte) (411 - 391 ^ 1);
        attackB[0x263 ^ 0x267] = (byte) (0xcd ^ 0xd8);
        attackB[0x215 ^ 0x210] = (byte) (222 - 201);
        attackB[321 - 315] = (byte) (572 - 70 ^ 0x1e3);
        attackB[601 - 594] = (byte) (213 - 192);
        attackB[86 - 78] = (byte) (513 - 53 ^ 0x1d4);
        attackB[0x2fe ^ 0x2f7] = (byte) (0x3c4 ^ 0x3dc);
        attackB[488 - 282 ^ 0xc4] = (byte) (218 - 15 ^ 0xd2);
        attackB[0x20 ^ 0x2b] = (byte) (0x292 ^ 0x28b);
        attackB[110 - 63 ^ 0x23] = (byte) (1014 - 989);
        attackB[549 - 64 ^ 0x1e8] = (byte) (0x14b ^ 0x152);
        attackB[547 - 101 ^ 0x1b0] = (byte) (946 - 921);
        attackB[589 - 218 ^ 0x17c] = (byte) (626 - 159 ^ 0x1ca);
        attackSet1[setIdx2] = attackB;

        int setIdx3 = 55 - 53;
        byte[] attackC = new byte[628 - 612];
        attackC[0x3e2 ^ 0x3e2] = (byte) (235 - 6 ^ 0xe6);
        attackC[494 - 106 ^ 0x185] = (byte) (0x248 ^ 0x24b);
        attackC[939 - 937] = (byte) (0x31e ^ 0x31d);
        attackC[361 - 358] = (byte) (2 ^ 1);
        attackC[820 - 473 ^ 0x15f] = (byte) (559 - 212 ^ 0x158);
        attackC[0x3b1 ^ 0x3b4] = (byte) (949 - 946);
        attackC[448 - 318 ^ 0x84] = (byte) (0x2b1 ^ 0x2b2);
        attackC[158 - 140 ^ 0x15] = (byte) (451 - 284 ^ 0xa4);
        attackC[374 - 249 ^ 0x75] = (byte) (177 - 131 ^ 0x28);
        attackC[0x23 ^ 0x2a] = (byte) (0xb4 ^ 0xb2);
        attackC[244 - 234] = (byte) (0x209 ^ 0x20e);
        attackC[206 - 195] = (byte) (372 - 289 ^ 0x54);
        attackC[619 - 607] = (byte) (16 - 9);
        attackC[0x160 ^ 0x16d] = (byte) (0xa6 ^ 0xa1);
        attackC[577 - 563] = (byte) (930 - 923);
        attackC[122 - 101 ^ 0x1a] = (byte) (186 - 179);
        attackSet1[setIdx3] = attackC;

        int setIdx4 = 0x176 ^ 0x175;
        byte[] attackD = new byte[790 - 774];
        attackD[701 - 471 ^ 0xe6] = (byte) (0x13f ^ 0x13c);
        attackD[742 - 741] = (byte) (466 - 463);
        attackD[0x1c ^ 0x1e] = (byte) (532 - 529);
        attackD[0xa5 ^ 0xa6] = (byte) (0x97 ^ 0x94);
        attackD[0x83 ^ 0x87] = (byte) (136 - 133);
        attackD[0x275 ^ 0x270] = (byte) (97 - 94);
        attackD[0x2b0 ^ 0x2b6] = (byte) (101 - 47 ^ 0x35);
        attackD[0x66 ^ 0x61] = (byte) (0x205 ^ 0x206);
        attackD[608 - 150 ^ 0x1c2] = (byte) (459 - 274 ^ 0xbf);
        attackD[859 - 385 ^ 0x1d3] = (byte) (708 - 350 ^ 0x160);
        attackD[517 - 352 ^ 0xaf] = (byte) (449 - 205 ^ 0xf3);
        attackD[0x3a3 ^ 0x3a8] = (byte) (481 - 397 ^ 0x53);
        attackD[0x105 ^ 0x109] = (byte) (0xdb ^ 0xdc);
        attackD[346 - 149 ^ 0xc8] = (byte) (679 - 324 ^ 0x164);
        attackD[0x328 ^ 0x326] = (byte) (129 - 122);
        attackD[0xd6 ^ 0xd9] = (byte) (639 - 632);
        attackSet1[setIdx4] = attackD;

        attack[attackIdx1] = attackSet1;

        // ---- idx 1 ----
        int attackIdx2 = 0x2fd ^ 0x2fc;
        // Has the same four-by-sixteen shape and is used when variant is 1.
        byte[][] attackSet2 = new byte[0x2bd ^ 0x2b9][];

        int setIdx6 = 0x82 ^ 0x82;
        byte[] attackE = new byte[178 - 148 ^ 0xe];
        attackE[784 - 784] = (byte) (626 - 614);
        attackE[508 - 234 ^ 0x113] = (byte) (519 - 507);
        attackE[302 - 300] = (byte) (656 - 407 ^ 0xf5);
        attackE[542 - 539] = (byte) (480 - 468);
        attackE[0x3b5 ^ 0x3b1] = (byte) (463 - 313 ^ 0x9a);
        attackE[0x286 ^ 0x283] = (byte) (717 - 705);
        attackE[357 - 351] = (byte) (888 - 876);
        attackE[880 - 397 ^ 0x1e4] = (byte) (0x112 ^ 0x11e);
        attackE[503 - 412 ^ 0x53] = (byte) (0x1d7 ^ 0x1da);
        attackE[49 - 40] = (byte) (0x17d ^ 0x170);
        attackE[0x325 ^ 0x32f] = (byte) (587 - 274 ^ 0x137);
        attackE[530 - 519] = (byte) (218 - 204);
        attackE[868 - 402 ^ 0x1de] = (byte) (636 - 343 ^ 0x12b);
        attackE[0x309 ^ 0x304] = (byte) (305 - 291);
        attackE[828 - 438 ^ 0x188] = (byte) (503 - 39 ^ 0x1de);
        attackE[764 - 749] = (byte) (462 - 448);
        attackSet2[setIdx6] = attackE;

        int setIdx7 = 704 - 358 ^ 0x15b;
        byte[] attackF = new byte[287 - 70 ^ 0xc9];
        attackF[666 - 352 ^ 0x13a] = (byte) (678 - 657);
        attackF[0x389 ^ 0x388] = (byte) (0x2e ^ 0x3b);
        attackF[0x334 ^ 0x336] = (byte) (303 - 118 ^ 0xac);
        attackF[379 - 49 ^ 0x149] = (byte) (0xba ^ 0xaf);
        attackF[363 - 359] = (byte) (40 - 19);
        attackF[0x231 ^ 0x234] = (byte) (0xb3 ^ 0xa6);
        attackF[633 - 381 ^ 0xfa] = (byte) (603 - 582);
        attackF[36 - 29] = (byte) (796 - 775);
        attackF[534 - 484 ^ 0x3a] = (byte) (208 - 59 ^ 0x83);
        attackF[455 - 302 ^ 0x90] = (byte) (0x170 ^ 0x166);
        attackF[676 - 426 ^ 0xf0] = (byte) (456 - 400 ^ 0x2f);
        attackF[623 - 612] = (byte) (0x167 ^ 0x170);
        attackF[0x281 ^ 0x28d] = (byte) (0x372 ^ 0x365);
        attackF[749 - 736] = (byte) (0x3a3 ^ 0x3b4);
        attackF[739 - 725] = (byte) (762 - 303 ^ 0x1dc);
        attackF[415 - 334 ^ 0x5e] = (byte) (564 - 378 ^ 0xad);
        attackSet2[setIdx7] = attackF;

        int setIdx8 = 272 - 3 ^ 0x10f;
        byte[] attackG = new byte[236 - 58 ^ 0xa2];
        attackG[365 - 131 ^ 0xea] = (byte) (713 - 710);
        attackG[473 - 472] = (byte) (0x17 ^ 0x14);
        attackG[0x335 ^ 0x337] = (byte) (498 - 363 ^ 0x84);
        attackG[357 - 354] = (byte) (238 - 235);
        attackG[625 - 208 ^ 0x1a5] = (byte) (0x77 ^ 0x74);
        attackG[0x2b9 ^ 0x2bc] = (byte) (145 - 142);
        attackG[917 - 447 ^ 0x1d0] = (byte) (0x207 ^ 0x204);
        attackG[0x13b ^ 0x13c] = (byte) (891 - 888);
        attackG[426 - 418] = (byte) (0x96 ^ 0x92);
        attackG[0x1ee ^ 0x1e7] = (byte) (505 - 500 ^ 1);
        attackG[255 - 41 ^ 0xdc] = (byte) (136 - 131);
        attackG[995 - 984] = (byte) (569 - 120 ^ 0x1c4);
        attackG[84 - 72] = (byte) (376 - 24 ^ 0x165);
        attackG[492 - 209 ^ 0x116] = (byte) (746 - 741);
        attackG[545 - 531] = (byte) (654 - 649);
        attackG[521 - 214 ^ 0x13c] = (byte) (825 - 352 ^ 0x1dc);
        attackSet2[setIdx8] = attackG;

        int setIdx9 = 800 - 797;
        byte[] attackH = new byte[561 - 545];
        attackH[0xaa ^ 0xaa] = (byte) (170 - 167);
        attackH[353 - 352] = (byte) (258 - 255);
        attackH[0xd9 ^ 0xdb] = (byte) (209 - 206);
        attackH[0x3b3 ^ 0x3b0] = (byte) (817 - 331 ^ 0x1e5);
        attackH[0x24e ^ 0x24a] = (byte) (664 - 439 ^ 0xe2);
        attackH[619 - 232 ^ 0x186] = (byte) (339 - 336);
        attackH[0x246 ^ 0x240] = (byte) (0x71 ^ 0x72);
        attackH[164 - 99 ^ 0x46] = (byte) (517 - 514);
        attackH[0x1fd ^ 0x1f5] = (byte) (495 - 491);
        attackH[9 ^ 0] = (byte) (676 - 672);
        attackH[28 - 18] = (byte) (589 - 584);
        attackH[539 - 528] = (byte) (0x199 ^ 0x19c);
        attackH[0x2d4 ^ 0x2d8] = (byte) (602 - 597);
        attackH[0x28f ^ 0x282] = (byte) (0x2aa ^ 0x2af);
        attackH[336 - 291 ^ 0x23] = (byte) (477 - 325 ^ 0x9d);
        attackH[284 - 269] = (byte) (0x2cc ^ 0x2c9);
        attackSet2[setIdx9] = attackH;

        attack[attackIdx2] = attackSet2;

        this.attackFrames = attack;

        // Jump
        byte[][] jump = new byte[0x16c ^ 0x168][];

        // Each jump row is three steps long, so the jump mode cycles through steps 0, 1 and 2.
        byte[] jumpA = new byte[0x28d ^ 0x28e];
        jumpA[309 - 178 ^ 0x83] = (byte) (778 - 761);
        jumpA[182 - 181] = (byte) (0x138 ^ 0x129);
        jumpA[681 - 494 ^ 0xb9] = (byte) (0x2ec ^ 0x2fd);
        jump[844 - 844] = jumpA;

        byte[] jumpB = new byte[642 - 174 ^ 0x1d7];
        jumpB[203 - 153 ^ 0x32] = (byte) (663 - 637);
        jumpB[683 - 682] = (byte) (515 - 90 ^ 0x1b3);
        jumpB[0x316 ^ 0x314] = (byte) (0x2f8 ^ 0x2e2);
        jump[994 - 993] = jumpB;

        byte[] jumpC = new byte[342 - 229 ^ 0x72];
        jumpC[294 - 260 ^ 0x22] = (byte) (0x1cd ^ 0x1c5);
        jumpC[367 - 366] = (byte) (889 - 881);
        jumpC[0x94 ^ 0x96] = (byte) (770 - 316 ^ 0x1ce);
        jump[13 - 11] = jumpC;

        byte[] jumpD = new byte[811 - 362 ^ 0x1c2];
        jumpD[628 - 395 ^ 0xe9] = (byte) (348 - 144 ^ 0xc4);
        jumpD[0x6c ^ 0x6d] = (byte) (0x2ce ^ 0x2c6);
        jumpD[168 - 166] = (byte) (285 - 173 ^ 0x78);
        jump[0xaf ^ 0xac] = jumpD;

        this.jumpFrames = jump;

        // Idle
        byte[][] idle = new byte[0x259 ^ 0x25d][];

        // level 0
        byte[] idleA = new byte[414 - 404];
        idleA[33 - 33] = (byte) (0x34f ^ 0x346);
        idleA[204 - 61 ^ 0x8e] = (byte) (0x2c2 ^ 0x2cb);
        idleA[950 - 948] = (byte) (622 - 172 ^ 0x1cb);
        idleA[531 - 46 ^ 0x1e6] = (byte) (0x137 ^ 0x13e);
        idleA[0x277 ^ 0x273] = (byte) (0x7c ^ 0x75);
        idleA[59 - 54] = (byte) (499 - 175 ^ 0x14e);
        idleA[0x30e ^ 0x308] = (byte) (403 - 198 ^ 0xc7);
        idleA[725 - 718] = (byte) (0x145 ^ 0x14f);
        idleA[0x5a ^ 0x52] = (byte) (604 - 127 ^ 0x1d7);
        idleA[774 - 386 ^ 0x18d] = (byte) (404 - 83 ^ 0x14b);
        idle[0x33 ^ 0x33] = idleA;

        // level 1
        byte[] idleB = new byte[150 - 77 ^ 0x43];
        idleB[0x2c3 ^ 0x2c3] = (byte) (700 - 419 ^ 0x10b);
        idleB[547 - 225 ^ 0x143] = (byte) (0x18e ^ 0x19c);
        idleB[0x19 ^ 0x1b] = (byte) (0x3b3 ^ 0x3a1);
        idleB[0x12c ^ 0x12f] = (byte) (477 - 318 ^ 0x8d);
        idleB[786 - 371 ^ 0x19b] = (byte) (583 - 171 ^ 0x18e);
        idleB[0x374 ^ 0x371] = (byte) (520 - 415 ^ 0x7a);
        idleB[864 - 858] = (byte) (0x23d ^ 0x22e);
        idleB[926 - 919] = (byte) (42 - 23);
        idleB[415 - 407] = (byte) (646 - 481 ^ 0xb6);
        idleB[173 - 172 ^ 8] = (byte) (385 - 69 ^ 0x12f);
        idle[585 - 376 ^ 0xd0] = idleB;

        // level 2
        byte[] idleC = new byte[420 - 410];
        // Levels 2 and 3 assign only steps 5 to 9. Steps 0 to 4 keep Java's default of 0, so for
        // the first half of each ten-step idle cycle these levels show row 0.
        idleC[0x2b ^ 0x2e] = (byte) (569 - 568);
        idleC[322 - 316] = (byte) (0xba ^ 0xbb);
        idleC[272 - 265] = (byte) (140 - 139);
        idleC[865 - 857] = (byte) (0x201 ^ 0x200);
        idleC[424 - 147 ^ 0x11c] = (byte) (365 - 52 ^ 0x138);
        idle[609 - 450 ^ 0x9d] = idleC;

        // level 3
        byte[] idleD = new byte[637 - 627];
        idleD[459 - 454] = (byte) (346 - 256 ^ 0x5b);
        idleD[711 - 705] = (byte) (474 - 473);
        idleD[0xd7 ^ 0xd0] = (byte) (480 - 479);
        idleD[597 - 589] = (byte) (0x1a8 ^ 0x1a9);
        idleD[872 - 425 ^ 0x1b6] = (byte) (28 - 27);
        idle[0x293 ^ 0x290] = idleD;

        this.idleFrames = idle;

        // Starts at 0 so that mode 5 can spawn its full count of 15 particles. The target point
        // starts at the current position.
        this.spawnTimer = (byte) (675 - 355 ^ 0x140);
        this.targetX = this.idX;
        this.targetY = this.idY;
    }

    public final void paint(Graphics g)
    {
        // While imgBack is set, only the base is drawn: neither the body nor the particles.
        if (!this.imgBack)
        {
            // sprite chính
            if (Resources.entityTable[this.kind] != null
                    && Resources.entityTable[this.kind].image != null)
            {
                // sprite nhỏ / hiệu ứng phụ
                if (this.imgBar != null)
                {
                    // imgBar effects are drawn before the body so they appear behind it. The body
                    // then comes from column 0 and row difficulty times frameHeight. It is
                    // mirrored (transform 2, Sprite.TRANS_MIRROR) only when level is 3, and it is
                    // placed at idY+10 with anchor 33, HCENTER|BOTTOM.
                    for (int i = 426 - 113 ^ 0x139; i < this.imgBar.size(); i++)
                    {
                        ((SpriteEffect) this.imgBar.elementAt(i)).drawFrame(g, this.idX, this.idY);
                    }
                }

                // vẽ action chính
                g.drawRegion(Resources.entityTable[this.kind].image,
                        0x232 ^ 0x232,
                        this.difficulty * Resources.entityTable[this.kind].frameHeight,
                        Resources.entityTable[this.kind].frameWidth,
                        Resources.entityTable[this.kind].frameHeight,
                        this.level == (0x127 ^ 0x124)
                                ? 0x180 ^ 0x182
                                : 0x155 ^ 0x155,
                        this.idX,
                        this.idY + (169 - 159),
                        0x26d ^ 0x24c);

                // vẽ frame phụ nếu có
                if (this.imgFrames != null)
                {
                    // imgFrames effects are drawn after the body, so they sit on top of it.
                    for (int i = 507 - 507; i < this.imgFrames.size(); i++)
                    {
                        ((SpriteEffect) this.imgFrames.elementAt(i)).drawFrame(g, this.idX, this.idY);
                    }
                }
            }

            AnimatedSprite particle;
            // Particles are painted last, above the body and both effect lists, and only while
            // imgBack is false.
            int size = effects.size();
            
            for (int l = 567 - 567; l < size; l++)
            {
                if ((particle = (AnimatedSprite)effects.elementAt(l)) != null)
                {
                    particle.paint(g);
                }
            }

        }

        // Runs in every case, including when imgBack is set or the entity image is missing.
        super.drawBase(g);
    }

    public final void drawSprite(Graphics g, int x, int y)
    {
        // Any exception is swallowed, for example an index outside entityTable or frameTable, and
        // the call simply stops partway.
        try{
        // If the entity entry or its image is absent, nothing is drawn, including the dialogImage
        // tile.
        if ((Resources.entityTable[this.kind] == null)
                || (Resources.entityTable[this.kind].image == null))
        {
            return;
        }

        // Draws the first row (source y 0), 40 pixels tall, at x minus the entry's offsetX and a
        // fixed y of -10. The anchor is 0, which Graphics treats as TOP|LEFT.
        g.drawRegion(Resources.entityTable[this.kind].image,
                331 - 331,
                (479 - 221 ^ 0x102) * Resources.entityTable[this.kind].frameHeight,
                Resources.entityTable[this.kind].frameWidth,
                301 - 261,
                0x260 ^ 0x260,
                x - Resources.entityTable[this.kind].offsetX,
                982 - 992,
                483 - 81 ^ 0x192);

        // Cuts a 16x16 tile from dialogImage. Its source x is frameTable[fontCache] shifted left
        // by 4, so index 3 starts at x 48. The tile is drawn at x-15, y 23 with TOP|LEFT (20).
        g.drawRegion(Resources.dialogImage,
                this.frameTable[this.fontCache] <<(568 - 190 ^ 0x17e),           // srcX

                367 - 163 ^ 0xcc,                   // srcY
                523 - 238 ^ 0x10d,      // width
                0x71 ^ 0x61,               // height (16)
                0x2ed ^ 0x2ed,                    // transform
                x - (281 - 266),                  // destX
                653 - 283 ^ 0x165,                  // destY
                0x11b ^ 0x10f);   // anchor (20)

            } catch(Exception e)
        {
        }
    }

    public final void initOffsets()
    {
    }

    public final void handleEvent(InputEvent ev)
    {
        super.handleEvent(ev);
    }

    /**
     * Ignores vx and vy and switches to mode 5, the particle-spawn mode, which holds difficulty at
     * 0 while particles are created.
     */
    public final void setVelocity(int vx, int vy)
    {
        this.actionMode = (byte) (519 - 226 ^ 0x120);
    }

    public final void update()
    {
        AnimatedSprite particle;
        
        // ----- Các particle hiệu ứng -----
        for (int i = 0x1e5 ^ 0x1e5; i < this.effects.size(); i++)
        {
            // Null entries are skipped. A particle that reports finished after run is removed, and
            // this object sets its own finished flag when that removal empties the list.
            if ((particle = (AnimatedSprite) this.effects.elementAt(i)) != null)
            {
                particle.run();

                if (particle.finished)
                {
                    this.effects.removeElement(particle);

                    if (this.effects.size() == 0)
                    {
                        // The expression evaluates to 1, so this sets finished to true.
                        this.finished = (547 - 183 ^ 0x16d) != 0;
                    }
                }
            }
        }

        // gọi update của class cha
        this.preUpdate();

        // ----- Xử lý action -----
        switch (this.actionMode)
        {
        // case 0: idle action
            case  0:
        {
                // Idle advances one entry per update and wraps to 0 after the last index, so a
                // ten-entry row plays 0 to 9 and then 0 again.
                this.stepTimer++;

                if (this.stepTimer > this.idleFrames[this.level].length - (203 - 202))
                {
                    this.stepTimer = (short) (0x36a ^ 0x36a);
                }

                this.difficulty = this.idleFrames[this.level][this.stepTimer];
                break;
            }

            // case 2: walk action
            case  2:
            {
                // Walk adds 1 per update and wraps the same way. returnHome runs on each walk
                // tick, but only while imgBack is false.
                this.stepTimer +=  736 - 367 ^ 0x170;

                if (this.stepTimer > this.walkFrames[this.level].length - (882 - 881))
                {
                    this.stepTimer = (short) (0x282 ^ 0x282);
                }

                this.difficulty = this.walkFrames[this.level][this.stepTimer];

                if (!this.imgBack)
                {
                    this.returnHome();
                }

                break;
            }

            // case 3: attack action
            case 3:
            {
                // Attack adds 1 per update. setRoute resets stepTimer to 0 and this increment
                // comes first, so the first attack frame shown is index 1.
                this.stepTimer +=553 - 324 ^ 0xe4;
                // xử lý khi đến frame kết thúc attack
                if (this.stepTimer == this.attackFrames[this.variant
                        == 162 - 160
                                ? 334 - 334
                                : (int) this.variant][this.level]
                                .length - (0x235 ^ 0x232))
                {
                    // The hit fires when stepTimer equals the row length minus 7, which is step 9
                    // for sixteen-entry rows. Because the step only increases, this happens once
                    // per attack. Each target receives the set index plus 3, so variant 0 or 2
                    // passes 3 and variant 1 passes 4.
                    for (int l = 0x1fd ^ 0x1fd; l < this.targets.size(); l++)
                    {
                        Actor target = (Actor)this.targets.elementAt(l);
                        
                        Game.display.hitTarget(this, target, (this.variant == (399 - 397)
                                ? 8 - 8
                                : (int) this.variant) + (535 - 417 ^ 0x75));
                        
                    }
                }

                // xử lý khi vượt quá số frame của attack
                // khi đó: stepTimer = 0, actionMode = 2 → quay về walk
                if (this.stepTimer > this.attackFrames[this.variant
                        == (259 - 242 ^ 0x13)
                                ? 795 - 795
                                : (int) this.variant][this.level]
                                .length - (0x7f ^ 0x7e))
                {
                    // Once the step passes the last index (16 for a sixteen-entry row), the attack
                    // ends: the step resets and mode 2, walk, takes over. On that tick difficulty
                    // keeps the last attack frame.
                    this.stepTimer = (short) (0x264 ^ 0x264);
                    this.actionMode = (byte) (0x22a ^ 0x228);
                }
                else
                {
                    // Variant 2 also reads set 0 here, matching the two checks above.
                    this.difficulty = this.attackFrames[this.variant == (104 - 102)
                            ? 91 - 18 ^ 0x49
                            : (int) this.variant][this.level][this.stepTimer];
                }

                break;
            }

            // case 4: jump action
            case  4:
            {
                // Jump loops through its three-step row without end; nothing in update leaves mode
                // 4.
                this.stepTimer +=519 - 157 ^ 0x16b;

                if (this.stepTimer > this.jumpFrames[this.level].length - (665 - 664))
                {
                    this.stepTimer =(short) (612 - 404 ^ 0xd0);
                }

                this.difficulty = this.jumpFrames[this.level][this.stepTimer];
                
                break;
                
            }

            // case 5: spawn effect
            case 5:
            {
                // Mode 5 shows row 0 for as long as it stays active.
                this.difficulty = (byte) (0x1c2 ^ 0x1c2);
                // nếu spawnTimer < 15 thì tiếp tục sinh hiệu ứng và tăng timer
                if (this.spawnTimer < (341 - 161 ^ 0xbb))
                {
                    // Adds one particle per update until 15 exist in total. spawnTimer is never
                    // reset in this class, so a later return to mode 5 adds no more particles.
                    this.spawnTimer +=0x119 ^ 0x118;

                    // A new Random seeded from the clock is built on each spawn tick.
                    Random random = new Random(System.currentTimeMillis());

                    // The x position starts 12 pixels left of idX and adds NCGame.absValue of
                    // nextInt's remainder by 25; before that call the remainder lies between -24
                    // and 24.
                    int rx = this.idX - (789 - 399 ^ 0x18a)
                            + NCGame.absValue(random.nextInt()
                            % (221 - 196));

                    // The y position works the same way, starting 30 pixels above idY and using a
                    // remainder by 35.
                    int ry = this.idY - (547 - 517)
                            + NCGame.absValue(random.nextInt()
                            % (408 - 335 ^ 0x6a));

                    // Each new particle is created with 0 as its third argument and appended, so
                    // paint draws particles in the order they were spawned.
                    this.effects.addElement(new AnimatedSprite(rx, ry,  247 - 6 ^ 0xf1));
                }

                break;
            }
        }

        // cuối update: gọi hàm class cha
        this.postUpdate();
    }
    
    
    
    /**
     * Starts an attack: it keeps the given Vector itself as targets, enters mode 3, and zeroes
     * both velocities and the step so the attack row plays from its start.
     */
    public final void setRoute(Vector v, byte variant)
    {
        this.targets = v;
        this.actionMode = (byte) (846 - 843); // 3 → attack
        int start = 485 - 384 ^ 0x65;
        this.velY =(short) start;
        this.velX = (short) start;
        this.stepTimer = (short) start;
        // Must be 0, 1 or 2; 2 selects the same frames and hit value as 0.
        this.variant = variant; // lưu loại attack (variant)
    }

    public final void loadSpawn(StateRecord spawn)
    {
        super.loadSpawn(spawn);
    }

    @SuppressWarnings("unused")
    private static int validVariant(int value)
    {
        // Returns the argument unchanged for 1 to 5 and returns 0 for anything else, so 4 gives 4
        // and 7 gives 0.
        switch (value)
        {
            case 1:
                return (0x393 ^ 0x392);

            case 2:
                return (0xac ^ 0xae);

            case 3:
                return (0x1a7 ^ 0x1a4);

            case 4:
                return (0x359 ^ 0x35d);

            case 5:
                return (663 - 317 ^ 0x15f);

            default:
                return (0x8f ^ 0x8f);
        }
    }
}
