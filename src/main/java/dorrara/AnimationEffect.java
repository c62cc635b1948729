/*
 * Animates an actor by advancing its frame counter once per resetActor call. Each frame range sets
 * a pose and frame index, even early frames spawn a small effect, and frame 9 emits either a fan
 * of trails described by frameTable or bursts of five rays. The static initializer builds the
 * static tables through cinitclone, so they are filled before any instance runs. An instance holds
 * the level in frame (set with setFrame), a divisor from getStepCount that scales the spawned
 * effects' screenX, and a repeat counter. All three live on the effect rather than on the actor.
 * Set the level, and call getStepCount if scaling is wanted, before the actor reaches frame 9.
 */
package dorrara;

import unnamed.Static;

/**
 * Reads the static stepSizes, flashAlphas and glowAlphas arrays of EffectAnimator; resetActor
 * always runs the superclass reset before its own steps.
 */
public final class AnimationEffect extends EffectAnimator {
    /**
     * Starts at 1 and is replaced by getStepCount. It divides screenX for every spawned trail and
     * ray, and in mode 1 it is also the number of times frame 9 is passed through.
     */
    private byte speedDivisor;
    /**
     * Counts mode-1 passes through frame 9. It is cleared when an actor reaches frame 16, and
     * because it belongs to the effect, actors sharing one instance share the count.
     */
    private int loopCount;
    /**
     * Chooses the frame-9 behaviour: 0 spawns trails from frameTable, 1 fires rays and repeats the
     * frame. The constructor sets it to 0.
     */
    private int mode;
    /**
     * The 1-based level: resetActor reads step this.frame - 1 of frameTable, and getStepCount
     * reads stepSizes[this.frame]. 0 switches off the frame-9 spawn.
     */
    private int frame;
    // Effect ids per direction, per step, per offset slot
    private static short[][][] frameTable;
    /**
     * Horizontal offset for trail slot i, added on top of the dir-shifted position.
     */
    private static byte[] frameOffsetX;
    /**
     * Vertical offset for trail slot i, paired with frameOffsetX by the same index.
     */
    private static byte[] frameOffsetY;

    static {
        // Both calls run during class initialization, so frameTable and the offset tables are
        // filled before any constructor or static method of this class can use them.
        Static.regClass(309);
        cinitclone();
    }
    public AnimationEffect(int frameArg) {
        // 0x179 ^ 0x178 is 1, so screenX / speedDivisor leaves screenX unchanged until
        // getStepCount runs. loopCount and mode both start at 0, which selects the trail branch at
        // frame 9.
        this.speedDivisor = (byte)(0x179 ^ 0x178);
        this.loopCount = 357 - 357;
        this.mode = 0x3dc ^ 0x3dc;
    }
    
    /**
     * Valid levels for trails are 1 to 11, matching the 11 steps per direction. A larger value
     * makes the table lookup throw inside resetActor, where the catch absorbs it.
     */
    public final void setFrame(int frame) {
        this.frame = frame;
    }
    
    public final int getStepCount() {
        // Stores stepSizes[frame] narrowed to a byte but returns the unnarrowed int. For example,
        // an entry of 3 makes later trails get screenX / 3. A zero entry would make the division
        // in resetActor throw ArithmeticException, which its catch absorbs before the frame
        // advances.
        this.speedDivisor = (byte)EffectAnimator.stepSizes[this.frame];
        return EffectAnimator.stepSizes[this.frame];
    }
    
    @Override
    public final void resetActor(final AnimatedActor actor) {
        super.resetActor(actor);
        try {
            // A stopped actor is left alone: its frame counter does not advance and nothing
            // spawns.
            if (actor.playing == 0) {
                return;
            }
            // 0x90 ^ 0x80 is 16, the last frame. loopCount is cleared here so the next mode-1 run
            // counts passes from 0. This must come before the stop below, which tests the same
            // value.
            if (actor.frame == (0x90 ^ 0x80)) {
                this.loopCount = 272 - 272;
            }
            if (actor.frame == 942 - 926) {
                // 942 - 926 is 16. The actor stops and frame and frameIndex go back to 0. The += 1
                // at the end still runs, so the stored frame ends at 1 with playing 0.
                actor.playing = (byte)(179 - 179);
                actor.frame = (short)(540 - 239 ^ 0x12d);
                actor.frameIndex = (short)(0x113 ^ 0x113);
            }
            else if (actor.frame >= 148 - 134 && actor.frame < (0x116 ^ 0x106)) {
                // Frames 14 and 15 (from 148 - 134 up to but not including 16) give pose 5 with
                // frameIndex 7.
                actor.pose = (byte)(489 - 243 ^ 0xf3);
                actor.frameIndex = (short)(0x3d2 ^ 0x3d5);
            }
            else if (actor.frame == 845 - 832 || actor.frame == (624 - 135 ^ 0x1e5)) {
                // Frames 13 and 12 give pose 5 with frameIndex 6.
                actor.pose = (byte)(341 - 9 ^ 0x149);
                actor.frameIndex = (short)(313 - 141 ^ 0xaa);
            }
            else if (actor.frame == (471 - 82 ^ 0x18e) || actor.frame == (0xf ^ 5)) {
                // Frames 11 and 10 give pose 4 with frameIndex 5.
                actor.pose = (byte)(364 - 300 ^ 0x44);
                actor.frameIndex = (short)(284 - 134 ^ 0x93);
            }
            else {
                // All other frames land here. 234 - 175 ^ 0x39 is 2, so an effect with argument 3
                // spawns on each even frame at idX + flashAlphas[dir], idY + glowAlphas[dir]. For
                // example, frames 0, 2, 4, 6 and 8 spawn, while 1, 3, 5, 7 and 9 do not.
                if (actor.frame % (234 - 175 ^ 0x39) == 0) {
                    EffectSpawner.spawnAt(actor.idX + EffectAnimator.flashAlphas[actor.dir], actor.idY + EffectAnimator.glowAlphas[actor.dir], 947 - 944);
                    if (this.mode == 845 - 844) {
                        // In mode 1 a second spawn, with argument 24, goes to idX, idY - 15
                        // without the dir offset.
                        EffectSpawner.spawnAt(actor.idX, actor.idY - (465 - 450), 577 - 107 ^ 0x1ce);
                    }
                }
                // Pose 4 with frameIndex 4 covers frames 0 to 9, including frame 9 before its
                // spawn check below.
                actor.pose = (byte)(360 - 356);
                actor.frameIndex = (short)(0x111 ^ 0x115);
            }
            // 704 - 278 ^ 0x1a3 is 9, the spawn frame. The this.frame > 0 test keeps the index
            // this.frame - 1 from going negative.
            if (actor.frame == (704 - 278 ^ 0x1a3) && this.frame > 0) {
                if (this.mode == 0) {
                    // Spawns one trail per id in step this.frame - 1 for the actor's dir, with id
                    // i placed at the offsets in slot i. For example, level 4 reads
                    // frameTable[dir][3], which has 4 ids, so four trails spawn. The offset tables
                    // have 13 slots and no step holds more than 8 ids, so i stays in range.
                    for (int i = 635 - 635; i < AnimationEffect.frameTable[actor.dir][this.frame - (820 - 321 ^ 0x1f2)].length; ++i) {
                        // The first argument works out to 1. 2000160 - 49 ^ 0x6f is 2000000: any
                        // other screenX is divided by speedDivisor (90 with divisor 3 gives 30),
                        // while 2000000 passes unchanged. The last argument is the id in slot i.
                        GameScreen.addTrailWithLevel(304 - 6 ^ 0x12b, actor, actor.owner, actor.idX + EffectAnimator.flashAlphas[actor.dir] + AnimationEffect.frameOffsetX[i], actor.idY + EffectAnimator.glowAlphas[actor.dir] + AnimationEffect.frameOffsetY[i], (actor.screenX != (2000160 - 49 ^ 0x6f)) ? (actor.screenX / this.speedDivisor) : actor.screenX, actor.byteB, AnimationEffect.frameTable[actor.dir][this.frame - (510 - 420 ^ 0x5b)][i]);
                    }
                }
                else if (this.mode == (0x2fc ^ 0x2fd)) {
                    // (this.frame - 1) / 2 caps which passes fire. With level 5 the cap is 2, so
                    // passes with loopCount 0, 1 and 2 fire and later passes only count. Integer
                    // division makes levels 1 and 2 both give 0, meaning only the first pass
                    // fires.
                    if (this.loopCount <= (this.frame - (126 - 91 ^ 0x22)) / (433 - 154 ^ 0x115)) {
                        // All five rays start from idX + flashAlphas[dir] and idY, at offsets (0,
                        // -25), (+10, -15), (-10, -55), (+20, -35) and (-20, -45). Their first
                        // arguments are 7, 7, 8, 1 and 1, and each has last argument 7. Every
                        // screenX check compares with 2000000, as in the trail call.
                        GameScreen.addRay(718 - 711, actor, actor.owner, actor.idX + EffectAnimator.flashAlphas[actor.dir], actor.idY - (255 - 11 ^ 0xed), (actor.screenX != (0x332 ^ 0x1e87b2)) ? (actor.screenX / this.speedDivisor) : actor.screenX, actor.byteB, 104 - 97);
                        GameScreen.addRay(599 - 437 ^ 0xa5, actor, actor.owner, actor.idX + EffectAnimator.flashAlphas[actor.dir] + (0x3d8 ^ 0x3d2), actor.idY - (536 - 521), (actor.screenX != (2000156 - 10 ^ 0x192)) ? (actor.screenX / this.speedDivisor) : actor.screenX, actor.byteB, 593 - 273 ^ 0x147);
                        GameScreen.addRay(596 - 331 ^ 0x101, actor, actor.owner, actor.idX + EffectAnimator.flashAlphas[actor.dir] - (0x1ad ^ 0x1a7), actor.idY - (0x64 ^ 0x53), (actor.screenX != 2000838 - 838) ? (actor.screenX / this.speedDivisor) : actor.screenX, actor.byteB, 0x2d9 ^ 0x2de);
                        GameScreen.addRay(358 - 55 ^ 0x12e, actor, actor.owner, actor.idX + EffectAnimator.flashAlphas[actor.dir] + (547 - 312 ^ 0xff), actor.idY - (559 - 524), (actor.screenX != (0x2c2 ^ 0x1e8642)) ? (actor.screenX / this.speedDivisor) : actor.screenX, actor.byteB, 0x182 ^ 0x185);
                        GameScreen.addRay(0x1ee ^ 0x1ef, actor, actor.owner, actor.idX + EffectAnimator.flashAlphas[actor.dir] - (544 - 133 ^ 0x18f), actor.idY - (401 - 60 ^ 0x178), (actor.screenX != (0x324 ^ 0x1e87a4)) ? (actor.screenX / this.speedDivisor) : actor.screenX, actor.byteB, 0x2fe ^ 0x2f9);
                    }
                    // The pass is counted whether or not rays fired, so the cap above only limits
                    // firing, not repeating.
                    ++this.loopCount;
                    if (this.loopCount < this.speedDivisor) {
                        // Setting 7 here plus the += 1 below gives 8, so the next call spawns on
                        // even frame 8 and the call after that returns to 9. For example, with
                        // speedDivisor 3, frame 9 is handled three times (loopCount 0, 1, 2)
                        // before the actor moves on to 10. With speedDivisor 1 it is handled once.
                        actor.frame = (short)(432 - 425);
                    }
                }
            }
            // Moves the actor one frame per call. An exception thrown by any step above skips this
            // increment.
            actor.frame += 0x115 ^ 0x114;
        }
        catch (Exception ef) {}
    }
    
    /**
     * Monsters get no per-frame work from this effect; its frame logic runs in resetActor.
     */
    @Override
    public final void onFrame(final Monster monster) {
    }
    
    /**
     * Returns step unchanged for 1 through 5 and 0 otherwise. For example, 4 gives 711 - 263 ^
     * 0x1c4, which is 4, while 0, 6 or -1 give 0.
     */
    private static int scaleForStep(int step) {
        switch (step) {
            case 1: {
                step = 601 - 600;
                break;
            }
            case 2: {
                step = 0x39c ^ 0x39e;
                break;
            }
            case 3: {
                step = 26 - 23;
                break;
            }
            case 4: {
                step = 711 - 263 ^ 0x1c4;
                break;
            }
            case 5: {
                step = 906 - 901;
                break;
            }
            default: {
                step = 496 - 289 ^ 0xcf;
                break;
            }
        }
        return step;
    }

    /**
     * Has no body, so the static tables keep what cinitclone stored.
     */
    public static void clears() {
    }
    
    /**
     * Each table is built in a local and stored to its static field only once it is filled, so the
     * fields go from null straight to complete arrays. Calling it again replaces the tables with
     * new arrays of the same content.
     */
    public static void cinitclone() {
        // 0x277 ^ 0x27a gives 13 slots. Slots not assigned below keep 0, so a trail in such a slot
        // gets no horizontal offset.
        final byte[] frameOffsetX = new byte[0x277 ^ 0x27a];
        frameOffsetX[0x1c5 ^ 0x1c4] = (byte)(0x36d ^ 0x379);
        frameOffsetX[743 - 301 ^ 0x1b8] = (byte)(427 - 273 ^ 0x8e);
        frameOffsetX[310 - 286 ^ 0x1d] = (byte)(602 - 138 ^ 0x1c4);
        frameOffsetX[718 - 344 ^ 0x170] = (byte)(0x103 ^ 0x117);
        frameOffsetX[0x3d0 ^ 0x3d7] = (byte)(0x211 ^ 0x205);
        frameOffsetX[0xd1 ^ 0xd9] = (byte)(0x20a ^ 0x21e);
        frameOffsetX[744 - 469 ^ 0x11a] = (byte)(686 - 444 ^ 0xe6);
        frameOffsetX[185 - 184 ^ 0xb] = (byte)(719 - 699);
        frameOffsetX[699 - 688] = (byte)(219 - 199);
        frameOffsetX[319 - 307] = (byte)(658 - 386 ^ 0x104);
        AnimationEffect.frameOffsetX = frameOffsetX;
        // Also 13 slots, matching frameOffsetX so that the trail loop's index i is valid in both.
        final byte[] frameOffsetY = new byte[621 - 455 ^ 0xab];
        frameOffsetY[0x3a ^ 0x39] = (byte)(734 - 416 ^ 0x12a);
        frameOffsetY[652 - 187 ^ 0x1d5] = (byte)(44 - 24);
        frameOffsetY[811 - 378 ^ 0x1b4] = (byte)(645 - 295 ^ 0x14a);
        frameOffsetY[0x2f4 ^ 0x2f2] = (byte)(994 - 974);
        frameOffsetY[489 - 359 ^ 0x85] = (byte)(542 - 522);
        frameOffsetY[780 - 341 ^ 0x1bf] = (byte)(471 - 261 ^ 0xc6);
        frameOffsetY[424 - 415] = (byte)(400 - 380);
        frameOffsetY[0x164 ^ 0x16e] = (byte)(494 - 474);
        frameOffsetY[0x36 ^ 0x3d] = (byte)(724 - 472 ^ 0xe8);
        frameOffsetY[165 - 153] = (byte)(493 - 236 ^ 0x115);
        AnimationEffect.frameOffsetY = frameOffsetY;
        // Four directions, indexed by actor.dir in resetActor. A dir outside 0 to 3 throws in the
        // mode-0 loop, and the catch absorbs it.
        final short[][][] frameTable = new short[494 - 490][][];
        final int dir0 = 0x1ea ^ 0x1ea;
        // Every direction holds 11 steps, one per level 1 to 11. Step lengths vary from 3 to 8
        // ids.
        final short[][] dir0Steps = new short[0xba ^ 0xb1][];
        final short[] dir0Step0 = new short[0x289 ^ 0x28a];
        // Each step array is filled slot by slot and then placed at its step index. A slot left
        // unassigned stays 0 and is still passed as the id of the trail in that slot.
        dir0Step0[0x143 ^ 0x143] = (short)(751 - 661);
        dir0Step0[151 - 150] = (short)(712 - 330 ^ 0x45);
        dir0Step0[740 - 455 ^ 0x11f] = (short)(231 - 21 ^ 0x33);
        dir0Steps[926 - 439 ^ 0x1e7] = dir0Step0;
        final short[] dir0Step1 = new short[296 - 293];
        dir0Step1[787 - 787] = (short)(0x27b ^ 0x221);
        dir0Step1[846 - 845] = (short)(0x27e ^ 0x345);
        dir0Step1[0x200 ^ 0x202] = (short)(588 - 176 ^ 0x17d);
        dir0Steps[0x353 ^ 0x352] = dir0Step1;
        final short[] dir0Step2 = new short[880 - 877];
        dir0Step2[512 - 512] = (short)(0xbc ^ 0xe6);
        dir0Step2[430 - 197 ^ 0xe8] = (short)(81 - 6 ^ 0x170);
        dir0Step2[665 - 421 ^ 0xf6] = (short)(464 - 376 ^ 0xb9);
        dir0Steps[439 - 391 ^ 0x32] = dir0Step2;
        final short[] dir0Step3 = new short[276 - 272];
        dir0Step3[931 - 446 ^ 0x1e5] = (short)(147 - 114 ^ 0x7b);
        dir0Step3[0x75 ^ 0x74] = (short)(0x127 ^ 0x1c);
        dir0Step3[347 - 286 ^ 0x3f] = (short)(0x35b ^ 0x3ba);
        dir0Step3[0x1fb ^ 0x1f8] = (short)(798 - 323 ^ 0xd5);
        dir0Steps[566 - 563] = dir0Step3;
        final short[] dir0Step4 = new short[612 - 477 ^ 0x83];
        dir0Step4[34 - 34] = (short)(78 - 27 ^ 0x69);
        dir0Step4[0x2a5 ^ 0x2a4] = (short)(881 - 420 ^ 0xf6);
        dir0Step4[923 - 466 ^ 0x1cb] = (short)(0x155 ^ 0x1b4);
        dir0Step4[619 - 342 ^ 0x116] = (short)(637 - 367);
        dir0Steps[0x14c ^ 0x148] = dir0Step4;
        final short[] dir0Step5 = new short[485 - 271 ^ 0xd3];
        dir0Step5[0x1fa ^ 0x1fa] = (short)(0x3a3 ^ 0x3f9);
        dir0Step5[0x67 ^ 0x66] = (short)(0x342 ^ 0x279);
        dir0Step5[828 - 826] = (short)(851 - 626);
        dir0Step5[509 - 506] = (short)(743 - 473);
        dir0Step5[884 - 880] = (short)(0x365 ^ 0x348);
        dir0Steps[148 - 143] = dir0Step5;
        final short[] dir0Step6 = new short[558 - 552];
        dir0Step6[257 - 257] = (short)(788 - 698);
        dir0Step6[0x1c6 ^ 0x1c7] = (short)(0x148 ^ 0x73);
        dir0Step6[517 - 515] = (short)(508 - 286 ^ 0x3f);
        dir0Step6[881 - 420 ^ 0x1ce] = (short)(781 - 408 ^ 0x7b);
        dir0Step6[599 - 493 ^ 0x6e] = (short)(387 - 342);
        dir0Step6[164 - 159] = (short)(709 - 574);
        dir0Steps[587 - 581] = dir0Step6;
        final short[] dir0Step7 = new short[0x131 ^ 0x136];
        dir0Step7[0x182 ^ 0x182] = (short)(0x3aa ^ 0x3f0);
        dir0Step7[200 - 199] = (short)(0x207 ^ 0x33c);
        dir0Step7[473 - 471] = (short)(438 - 213);
        dir0Step7[113 - 110] = (short)(0x191 ^ 0x9f);
        dir0Step7[423 - 419] = (short)(0x53 ^ 0x7e);
        dir0Step7[615 - 198 ^ 0x1a4] = (short)(0x1d5 ^ 0x152);
        dir0Step7[313 - 248 ^ 0x47] = (short)(546 - 291 ^ 0x4b);
        dir0Steps[437 - 227 ^ 0xd5] = dir0Step7;
        final short[] dir0Step8 = new short[423 - 416];
        dir0Step8[0x14c ^ 0x14c] = (short)(0x171 ^ 0x12b);
        dir0Step8[0x2b9 ^ 0x2b8] = (short)(1144 - 829);
        dir0Step8[839 - 837] = (short)(0x247 ^ 0x2a6);
        dir0Step8[0x3a0 ^ 0x3a3] = (short)(343 - 73);
        dir0Step8[949 - 945] = (short)(473 - 288 ^ 0x94);
        dir0Step8[90 - 30 ^ 0x39] = (short)(0x3d ^ 0xba);
        dir0Steps[616 - 608] = dir0Step8;
        // Seven slots with six assigned, so the seventh trail of level 10 in direction 0 passes id
        // 0.
        final short[] dir0Step9 = new short[287 - 33 ^ 0xf9];
        dir0Step9[0xa7 ^ 0xa7] = (short)(0x94 ^ 0xce);
        dir0Step9[0xa4 ^ 0xa5] = (short)(295 - 227 ^ 0x17f);
        dir0Step9[302 - 215 ^ 0x55] = (short)(661 - 436);
        dir0Step9[0x180 ^ 0x183] = (short)(0x79 ^ 0x177);
        dir0Step9[439 - 435] = (short)(174 - 129);
        dir0Step9[74 - 69] = (short)(0x1c4 ^ 0x143);
        dir0Steps[752 - 743] = dir0Step9;
        final short[] dir0Step10 = new short[522 - 74 ^ 0x1c7];
        dir0Step10[391 - 247 ^ 0x90] = (short)(864 - 774);
        dir0Step10[553 - 341 ^ 0xd5] = (short)(340 - 25);
        dir0Step10[264 - 262] = (short)(430 - 216 ^ 0x37);
        dir0Step10[226 - 223] = (short)(597 - 166 ^ 0xa1);
        dir0Step10[743 - 739] = (short)(761 - 366 ^ 0x1a6);
        dir0Step10[890 - 885] = (short)(665 - 530);
        dir0Steps[0x3af ^ 0x3a5] = dir0Step10;
        // Direction 0 is attached to the table only after all 11 of its steps are in place; the
        // other directions follow the same order.
        frameTable[dir0] = dir0Steps;
        final int dir1 = 258 - 257;
        final short[][] dir1Steps = new short[1002 - 991][];
        final short[] dir1Step0 = new short[0x1e6 ^ 0x1e5];
        dir1Step0[250 - 65 ^ 0xb9] = (short)(939 - 669);
        dir1Step0[775 - 774] = (short)(150 - 15);
        dir1Step0[0x216 ^ 0x214] = (short)(354 - 56 ^ 0x107);
        dir1Steps[721 - 473 ^ 0xf8] = dir1Step0;
        final short[] dir1Step1 = new short[0x23b ^ 0x238];
        dir1Step1[884 - 884] = (short)(0x2d ^ 0x123);
        dir1Step1[0x1c4 ^ 0x1c5] = (short)(495 - 449 ^ 0xa9);
        dir1Step1[423 - 233 ^ 0xbc] = (short)(661 - 366 ^ 0x10a);
        dir1Steps[0x2dc ^ 0x2dd] = dir1Step1;
        final short[] dir1Step2 = new short[241 - 238];
        dir1Step2[490 - 490] = (short)(743 - 473);
        dir1Step2[353 - 352] = (short)(0x25b ^ 0x2dc);
        dir1Step2[67 - 65] = (short)(329 - 75 ^ 0xd3);
        dir1Steps[535 - 533] = dir1Step2;
        final short[] dir1Step3 = new short[129 - 125];
        dir1Step3[0x3d1 ^ 0x3d1] = (short)(1202 - 932);
        dir1Step3[0x2b6 ^ 0x2b7] = (short)(552 - 417);
        dir1Step3[0x2cd ^ 0x2cf] = (short)(0x2e2 ^ 0x2cf);
        dir1Step3[706 - 703] = (short)(535 - 274 ^ 0x15f);
        dir1Steps[0x8a ^ 0x89] = dir1Step3;
        final short[] dir1Step4 = new short[679 - 204 ^ 0x1df];
        dir1Step4[0xbb ^ 0xbb] = (short)(1235 - 965);
        dir1Step4[472 - 282 ^ 0xbf] = (short)(801 - 666);
        dir1Step4[393 - 391] = (short)(509 - 131 ^ 0x157);
        dir1Step4[774 - 771] = (short)(1073 - 983);
        dir1Steps[0x2c8 ^ 0x2cc] = dir1Step4;
        final short[] dir1Step5 = new short[0x6f ^ 0x6a];
        dir1Step5[524 - 435 ^ 0x59] = (short)(9 ^ 0x107);
        dir1Step5[0x16 ^ 0x17] = (short)(0x111 ^ 0x196);
        dir1Step5[628 - 626] = (short)(377 - 108 ^ 0x120);
        dir1Step5[0x7e ^ 0x7d] = (short)(592 - 363 ^ 0xbf);
        dir1Step5[0xef ^ 0xeb] = (short)(0x5d ^ 0x166);
        dir1Steps[7 - 2] = dir1Step5;
        final short[] dir1Step6 = new short[755 - 342 ^ 0x19b];
        dir1Step6[0x136 ^ 0x136] = (short)(1160 - 890);
        dir1Step6[293 - 291 ^ 3] = (short)(667 - 532);
        dir1Step6[753 - 751] = (short)(625 - 323 ^ 0x103);
        dir1Step6[0x17a ^ 0x179] = (short)(87 - 47 ^ 0x72);
        dir1Step6[0x224 ^ 0x220] = (short)(842 - 527);
        dir1Step6[280 - 275] = (short)(0x34 ^ 0xdf);
        dir1Steps[113 - 107] = dir1Step6;
        final short[] dir1Step7 = new short[868 - 366 ^ 0x1f1];
        dir1Step7[327 - 148 ^ 0xb3] = (short)(1063 - 793);
        dir1Step7[814 - 813] = (short)(0xe5 ^ 0x62);
        dir1Step7[506 - 504] = (short)(438 - 42 ^ 0x1a1);
        dir1Step7[263 - 260] = (short)(225 - 135);
        dir1Step7[505 - 194 ^ 0x133] = (short)(1050 - 735);
        dir1Step7[67 - 62] = (short)(307 - 248 ^ 0xd0);
        dir1Step7[240 - 234] = (short)(246 - 147 ^ 0xd7);
        dir1Steps[0x1e9 ^ 0x1ee] = dir1Step7;
        final short[] dir1Step8 = new short[258 - 251];
        dir1Step8[99 - 99] = (short)(0xd8 ^ 0x1d6);
        dir1Step8[590 - 589] = (short)(0x1d4 ^ 0x153);
        dir1Step8[807 - 805] = (short)(764 - 719);
        dir1Step8[698 - 417 ^ 0x11a] = (short)(0x3d7 ^ 0x38d);
        dir1Step8[0x6e ^ 0x6a] = (short)(0x34d ^ 0x276);
        dir1Step8[210 - 205] = (short)(905 - 670);
        dir1Steps[0xe3 ^ 0xeb] = dir1Step8;
        final short[] dir1Step9 = new short[0x3e1 ^ 0x3e6];
        dir1Step9[0x154 ^ 0x154] = (short)(825 - 364 ^ 0x197);
        dir1Step9[996 - 995] = (short)(648 - 362 ^ 0x25);
        dir1Step9[2 ^ 0] = (short)(0x16f ^ 0x18e);
        dir1Step9[404 - 314 ^ 0x59] = (short)(375 - 47 ^ 0x46);
        dir1Step9[607 - 603] = (short)(415 - 370);
        dir1Step9[419 - 311 ^ 0x69] = (short)(0x388 ^ 0x30f);
        dir1Steps[168 - 84 ^ 0x5d] = dir1Step9;
        final short[] dir1Step10 = new short[250 - 243];
        dir1Step10[706 - 296 ^ 0x19a] = (short)(651 - 561);
        dir1Step10[369 - 218 ^ 0x96] = (short)(0x1ef ^ 0xd4);
        dir1Step10[899 - 446 ^ 0x1c7] = (short)(0x364 ^ 0x385);
        dir1Step10[345 - 240 ^ 0x6a] = (short)(829 - 559);
        dir1Step10[847 - 843] = (short)(399 - 354);
        dir1Step10[940 - 935] = (short)(237 - 90 ^ 0x14);
        dir1Steps[396 - 386] = dir1Step10;
        frameTable[dir1] = dir1Steps;
        final int dir2 = 0x134 ^ 0x136;
        final short[][] dir2Steps = new short[0x13b ^ 0x130][];
        final short[] dir2Step0 = new short[391 - 388];
        dir2Step0[787 - 309 ^ 0x1de] = (short)(0xab ^ 0x1f);
        dir2Step0[88 - 87] = (short)(177 - 132);
        dir2Step0[534 - 532] = (short)(757 - 443 ^ 1);
        dir2Steps[643 - 153 ^ 0x1ea] = dir2Step0;
        final short[] dir2Step1 = new short[460 - 22 ^ 0x1b5];
        dir2Step1[486 - 486] = (short)(1172 - 992);
        dir2Step1[0x27a ^ 0x27b] = (short)(726 - 681);
        dir2Step1[0x362 ^ 0x360] = (short)(604 - 385 ^ 0x1e0);
        dir2Steps[0x2ba ^ 0x2bb] = dir2Step1;
        final short[] dir2Step2 = new short[0xc0 ^ 0xc3];
        dir2Step2[838 - 838] = (short)(0x1d3 ^ 0x167);
        dir2Step2[105 - 39 ^ 0x43] = (short)(465 - 352 ^ 0x5c);
        dir2Step2[0x15 ^ 0x17] = (short)(0x1b8 ^ 0x83);
        dir2Steps[103 - 101] = dir2Step2;
        final short[] dir2Step3 = new short[591 - 149 ^ 0x1be];
        dir2Step3[772 - 446 ^ 0x146] = (short)(0x252 ^ 0x2e6);
        dir2Step3[415 - 355 ^ 0x3d] = (short)(0x3b2 ^ 0x39f);
        dir2Step3[295 - 293] = (short)(0x8e ^ 0x1b5);
        dir2Steps[285 - 184 ^ 0x66] = dir2Step3;
        // Four slots with three assigned, so the fourth trail of level 5 in direction 2 passes id
        // 0.
        final short[] dir2Step4 = new short[625 - 354 ^ 0x10b];
        dir2Step4[0x36c ^ 0x36c] = (short)(467 - 287);
        dir2Step4[0x10 ^ 0x11] = (short)(0x2bd ^ 0x290);
        dir2Step4[176 - 174] = (short)(338 - 238 ^ 0x15f);
        dir2Steps[539 - 362 ^ 0xb5] = dir2Step4;
        final short[] dir2Step5 = new short[608 - 603];
        dir2Step5[338 - 208 ^ 0x82] = (short)(0x266 ^ 0x2d2);
        dir2Step5[114 - 93 ^ 0x14] = (short)(430 - 385);
        dir2Step5[547 - 211 ^ 0x152] = (short)(0x5c ^ 0x167);
        dir2Step5[0x3d5 ^ 0x3d1] = (short)(406 - 271);
        dir2Steps[525 - 325 ^ 0xcd] = dir2Step5;
        final short[] dir2Step6 = new short[0x89 ^ 0x8f];
        dir2Step6[486 - 6 ^ 0x1e0] = (short)(1121 - 941);
        dir2Step6[0x23 ^ 0x22] = (short)(949 - 473 ^ 0x1f1);
        dir2Step6[560 - 558] = (short)(0x317 ^ 0x22c);
        dir2Step6[402 - 398] = (short)(0x274 ^ 0x2f3);
        dir2Step6[0x25a ^ 0x25f] = (short)(534 - 309);
        dir2Steps[0xc3 ^ 0xc5] = dir2Step6;
        final short[] dir2Step7 = new short[290 - 198 ^ 0x5b];
        dir2Step7[0x22e ^ 0x22e] = (short)(908 - 728);
        dir2Step7[836 - 835] = (short)(0x311 ^ 0x33c);
        dir2Step7[586 - 269 ^ 0x13f] = (short)(1093 - 778);
        dir2Step7[539 - 241 ^ 0x12e] = (short)(179 - 73 ^ 0xed);
        dir2Step7[144 - 139] = (short)(196 - 40 ^ 0x7d);
        dir2Step7[0x112 ^ 0x114] = (short)(0x13d ^ 0x33);
        dir2Steps[0x1cd ^ 0x1ca] = dir2Step7;
        // 846 - 388 ^ 0x1c2 gives 8 slots, the longest step, so level 9 in direction 2 spawns
        // eight trails.
        final short[] dir2Step8 = new short[846 - 388 ^ 0x1c2];
        dir2Step8[877 - 386 ^ 0x1eb] = (short)(0x185 ^ 0x131);
        dir2Step8[447 - 327 ^ 0x79] = (short)(484 - 317 ^ 0x8a);
        dir2Step8[0x3d3 ^ 0x3d1] = (short)(435 - 120);
        dir2Step8[0x170 ^ 0x174] = (short)(138 - 3);
        dir2Step8[0x1d ^ 0x18] = (short)(444 - 219);
        dir2Step8[598 - 592] = (short)(128 - 84 ^ 0x122);
        dir2Step8[477 - 470] = (short)(479 - 389);
        dir2Steps[0x34a ^ 0x342] = dir2Step8;
        final short[] dir2Step9 = new short[0x2f1 ^ 0x2f6];
        dir2Step9[0x1e8 ^ 0x1e8] = (short)(1018 - 928);
        dir2Step9[641 - 177 ^ 0x1d1] = (short)(378 - 63);
        dir2Step9[0x2a5 ^ 0x2a7] = (short)(647 - 422);
        dir2Step9[700 - 438 ^ 0x105] = (short)(514 - 361 ^ 0x197);
        dir2Step9[0x1bd ^ 0x1b9] = (short)(177 - 30 ^ 0xbe);
        dir2Step9[0x2f3 ^ 0x2f6] = (short)(263 - 128);
        dir2Steps[0x1e5 ^ 0x1ec] = dir2Step9;
        final short[] dir2Step10 = new short[764 - 757];
        dir2Step10[0xd ^ 0xd] = (short)(685 - 358 ^ 0x11d);
        dir2Step10[276 - 153 ^ 0x7a] = (short)(0x198 ^ 0xa3);
        dir2Step10[406 - 67 ^ 0x151] = (short)(0x388 ^ 0x369);
        dir2Step10[209 - 206] = (short)(635 - 365);
        dir2Step10[442 - 438] = (short)(676 - 268 ^ 0x1b5);
        dir2Step10[0x22f ^ 0x22a] = (short)(0x2a5 ^ 0x222);
        dir2Steps[580 - 570] = dir2Step10;
        frameTable[dir2] = dir2Steps;
        final int dir3 = 376 - 133 ^ 0xf0;
        final short[][] dir3Steps = new short[677 - 666][];
        // Steps 0 through 8 of direction 3 assign from slot 1 onward. Slot 0 stays 0, so the first
        // trail of each of those levels passes id 0, while steps 9 and 10 fill slot 0.
        final short[] dir3Step0 = new short[757 - 754];
        dir3Step0[148 - 147] = (short)(0x3a2 ^ 0x325);
        dir3Step0[453 - 318 ^ 0x85] = (short)(0xe5 ^ 4);
        dir3Steps[0x179 ^ 0x179] = dir3Step0;
        final short[] dir3Step1 = new short[364 - 143 ^ 0xde];
        dir3Step1[0x18e ^ 0x18f] = (short)(729 - 308 ^ 0x122);
        dir3Step1[400 - 215 ^ 0xbb] = (short)(504 - 279);
        dir3Steps[0x2a9 ^ 0x2a8] = dir3Step1;
        final short[] dir3Step2 = new short[0x120 ^ 0x123];
        dir3Step2[83 - 82] = (short)(950 - 815);
        dir3Step2[0xf6 ^ 0xf4] = (short)(993 - 768);
        dir3Steps[0x5b ^ 0x59] = dir3Step2;
        final short[] dir3Step3 = new short[0x17f ^ 0x17b];
        dir3Step3[478 - 477] = (short)(587 - 240 ^ 0x1dc);
        dir3Step3[702 - 700] = (short)(0x79 ^ 0x98);
        dir3Step3[664 - 189 ^ 0x1d8] = (short)(266 - 47 ^ 0x6f);
        dir3Steps[0x362 ^ 0x361] = dir3Step3;
        final short[] dir3Step4 = new short[0x26c ^ 0x268];
        dir3Step4[304 - 290 ^ 0xf] = (short)(0x35b ^ 0x3dc);
        dir3Step4[0x16a ^ 0x168] = (short)(567 - 342);
        dir3Step4[0x34a ^ 0x349] = (short)(229 - 158 ^ 0xf3);
        dir3Steps[468 - 329 ^ 0x8f] = dir3Step4;
        final short[] dir3Step5 = new short[0x3ad ^ 0x3a8];
        dir3Step5[437 - 385 ^ 0x35] = (short)(0x1b ^ 0x9c);
        dir3Step5[0x2b8 ^ 0x2ba] = (short)(773 - 548);
        dir3Step5[0x3bf ^ 0x3bc] = (short)(1039 - 859);
        dir3Step5[256 - 244 ^ 8] = (short)(0x196 ^ 0x1bb);
        dir3Steps[0xb3 ^ 0xb6] = dir3Step5;
        final short[] dir3Step6 = new short[516 - 510];
        dir3Step6[0x8e ^ 0x8f] = (short)(585 - 237 ^ 0x1db);
        dir3Step6[0x36e ^ 0x36c] = (short)(803 - 578);
        dir3Step6[327 - 324] = (short)(244 - 101 ^ 0x3b);
        dir3Step6[654 - 650] = (short)(459 - 245 ^ 0xfb);
        dir3Step6[236 - 231] = (short)(707 - 617);
        dir3Steps[341 - 182 ^ 0x99] = dir3Step6;
        final short[] dir3Step7 = new short[361 - 354];
        dir3Step7[0x83 ^ 0x82] = (short)(0x97 ^ 0x10);
        dir3Step7[80 - 78] = (short)(1225 - 1000);
        dir3Step7[926 - 923] = (short)(0xa6 ^ 0x12);
        dir3Step7[0x47 ^ 0x43] = (short)(166 - 20 ^ 0xbf);
        dir3Step7[772 - 767] = (short)(0xb8 ^ 0xe2);
        dir3Step7[283 - 174 ^ 0x6b] = (short)(0x19b ^ 0x95);
        dir3Steps[644 - 258 ^ 0x185] = dir3Step7;
        final short[] dir3Step8 = new short[423 - 220 ^ 0xc3];
        dir3Step8[944 - 943] = (short)(0x11d ^ 0x19a);
        dir3Step8[0xb0 ^ 0xb2] = (short)(0x206 ^ 0x2e7);
        dir3Step8[245 - 170 ^ 0x48] = (short)(428 - 27 ^ 0x125);
        dir3Step8[0x27c ^ 0x278] = (short)(803 - 306 ^ 0x1dc);
        dir3Step8[729 - 724] = (short)(497 - 73 ^ 0x1f2);
        dir3Step8[651 - 645] = (short)(0x313 ^ 0x21d);
        dir3Step8[216 - 18 ^ 0xc1] = (short)(0xc4 ^ 0x1ff);
        dir3Steps[0x2b2 ^ 0x2ba] = dir3Step8;
        final short[] dir3Step9 = new short[0x1fd ^ 0x1fa];
        dir3Step9[0x39f ^ 0x39f] = (short)(611 - 521);
        dir3Step9[684 - 299 ^ 0x180] = (short)(1185 - 870);
        dir3Step9[0x8d ^ 0x8f] = (short)(939 - 714);
        dir3Step9[732 - 729] = (short)(469 - 199);
        dir3Step9[735 - 383 ^ 0x164] = (short)(625 - 140 ^ 0x1c8);
        dir3Step9[52 - 47] = (short)(727 - 592);
        dir3Steps[0x41 ^ 0x48] = dir3Step9;
        final short[] dir3Step10 = new short[270 - 263];
        dir3Step10[692 - 390 ^ 0x12e] = (short)(0x3e1 ^ 0x3bb);
        dir3Step10[8 ^ 9] = (short)(0x2f2 ^ 0x3c9);
        dir3Step10[62 - 60] = (short)(0x3ae ^ 0x34f);
        dir3Step10[0x29d ^ 0x29e] = (short)(1057 - 787);
        dir3Step10[576 - 204 ^ 0x170] = (short)(0x152 ^ 0x17f);
        dir3Step10[334 - 329] = (short)(389 - 254);
        dir3Steps[0x325 ^ 0x32f] = dir3Step10;
        frameTable[dir3] = dir3Steps;
        // Stored last, after all four directions are complete, so any reader of the field sees the
        // full table.
        AnimationEffect.frameTable = frameTable;
    }
}
