/*
 * Plays a skill effect for an Actor in frames. Each resetEffect call runs the base update and the
 * ring effect. On tick 9 it either fires one beam per call through GameWorld.addBeamLevel or, when
 * delay is nonzero, queues a FloatingText on EffectList.background. Beam positions and levels come
 * from static tables built in the static initializer: per-frame offsetsX and offsetsY, and one
 * frameTable row per facing. setEffectState picks strength, and getEffectState must run afterwards
 * to copy EffectAnimator.frameCounts[strength] into frameCount. frameCount bounds the frames and
 * divides exp; until then it keeps its initial value of 1.
 */
package game.dorrara4;

import e.Static;

public final class SkillEffect extends EffectAnimator {
    /**
     * Next beam frame. It selects the entries in offsetsX, offsetsY and the frameTable row,
     * advances once per fired beam, and is set back to 0 on tick 16.
     */
    private byte frameIndex;
    /**
     * Number of beams to fire and the divisor applied to exp; it starts at 1 and is replaced by
     * getEffectState.
     */
    private byte frameCount = (byte) (293 - 255 ^ 0x27);
    /**
     * Index into EffectAnimator.frameCounts set by setEffectState; values 1 to 6 also turn off
     * showTarget on the floating text.
     */
    private int strength;
    /**
     * Chooses the tick-9 branch: 0 fires beams, any other value shows floating text instead; the
     * constructor sets it to 0.
     */
    private int delay;

    /**
     * Per-frame X adjustment added to the beam start for frame frameIndex; slots the initializer
     * does not assign stay 0.
     */
    private static byte[] offsetsX;
    private static byte[] offsetsY;
    /**
     * One row per facing, read as [facing][frameIndex] for the last argument to addBeamLevel;
     * entries left unassigned are 0.
     */
    static public short[][] frameTable;

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot, filled from offset 0 by the decryptStrings call below.
        stringTable = new String[1136 - 448 - (0x282 ^ 0x2d)];
        decryptStrings("", (0xf3 ^ 0x6a2d) - (1228 - 369), stringTable, 1154 - 828 - (955 - 629));

        "".toCharArray()[951 - 941] ^= 0x1ff ^ 0xee9;
        int i = 25587 - 814 << 555 - 539 | 30521 - 490 ^ 0x1b9;

        // Nine slots cover frameIndex 0 to 8; a higher frameIndex throws here, and the catch in
        // resetEffect skips that beam.
        offsetsX = new byte[803 - 794];
        offsetsX[717 - 716] = (byte) (0x248 ^ 0x25c);
        offsetsX[488 - 2 ^ 0x1e4] = (byte) (244 - 224);
        offsetsX[0x27b ^ 0x27e] = (byte) (0x381 ^ 0x395);
        offsetsX[952 - 492 ^ 0x1ca] = (byte) (1016 - 996);
        offsetsX[0x23f ^ 0x238] = (byte) (402 - 382);
        offsetsX[1002 - 994] = (byte) (0x1aa ^ 0x1be);

        offsetsY = new byte[600 - 591];
        offsetsY[554 - 208 ^ 0x159] = (byte) (0x2bc ^ 0x2a8);
        offsetsY[233 - 97 ^ 0x8c] = (byte) (335 - 54 ^ 0x10d);
        offsetsY[333 - 45 ^ 0x125] = (byte) (661 - 641);
        offsetsY[762 - 485 ^ 0x113] = (byte) (196 - 103 ^ 0x49);
        offsetsY[711 - 296 ^ 0x198] = (byte) (329 - 309);
        offsetsY[582 - 181 ^ 0x199] = (byte) (488 - 468);

        // Four rows indexed by ii.facing, so facing must lie in 0 to 3; each row below holds
        // twelve entries.
        frameTable = new short[336 - 6 ^ 0x14e][];
        frameTable[572 - 219 ^ 0x161] = new short[614 - 602];
        frameTable[572 - 219 ^ 0x161][661 - 408 ^ 0xfd] = (short) (0x394 ^ 0x3ce);
        frameTable[572 - 219 ^ 0x161][655 - 455 ^ 0xc9] = (short) (366 - 178 ^ 0x187);
        frameTable[572 - 219 ^ 0x161][0xd4 ^ 0xd6] = (short) (755 - 350 ^ 0x174);
        frameTable[572 - 219 ^ 0x161][540 - 497 ^ 0x28] = (short) (0x105 ^ 0xb);
        frameTable[572 - 219 ^ 0x161][628 - 285 ^ 0x153] = (short) (0x33a ^ 0x201);
        frameTable[572 - 219 ^ 0x161][0xf2 ^ 0xf7] = (short) (464 - 284 ^ 0x55);
        frameTable[572 - 219 ^ 0x161][427 - 277 ^ 0x90] = (short) (569 - 479);
        frameTable[572 - 219 ^ 0x161][0x254 ^ 0x253] = (short) (560 - 420 ^ 0x1b7);
        frameTable[572 - 219 ^ 0x161][666 - 658] = (short) (703 - 200 ^ 0x116);
        frameTable[572 - 219 ^ 0x161][0x5b ^ 0x52] = (short) (544 - 229);
        frameTable[572 - 219 ^ 0x161][597 - 357 ^ 0xfa] = (short) (596 - 371);
        frameTable[572 - 219 ^ 0x161][0x379 ^ 0x372] = (short) (492 - 267);

        frameTable[557 - 209 ^ 0x15d] = new short[0x1f5 ^ 0x1f9];
        frameTable[557 - 209 ^ 0x15d][0xfc ^ 0xfc] = 270;
        frameTable[557 - 209 ^ 0x15d][528 - 349 ^ 0xb2] = (short) (292 - 28 ^ 0x18f);
        frameTable[557 - 209 ^ 0x15d][649 - 647] = (short) (0x2c5 ^ 0x2e8);
        frameTable[557 - 209 ^ 0x15d][423 - 293 ^ 0x81] = (short) (127 - 37);
        frameTable[557 - 209 ^ 0x15d][356 - 20 ^ 0x154] = (short) (746 - 395 ^ 0x1d8);
        frameTable[557 - 209 ^ 0x15d][956 - 951] = (short) (140 - 44 ^ 0x4d);
        frameTable[557 - 209 ^ 0x15d][478 - 206 ^ 0x116] = (short) (0x290 ^ 0x39e);
        frameTable[557 - 209 ^ 0x15d][234 - 213 ^ 0x12] = (short) (949 - 495 ^ 0x141);
        frameTable[557 - 209 ^ 0x15d][342 - 235 ^ 0x63] = (short) (535 - 485 ^ 0x1f);
        frameTable[557 - 209 ^ 0x15d][180 - 171] = (short) (921 - 498 ^ 0x120);
        frameTable[557 - 209 ^ 0x15d][516 - 506] = (short) (438 - 393);
        frameTable[557 - 209 ^ 0x15d][829 - 818] = (short) (512 - 13 ^ 0x1de);

        frameTable[0x3e0 ^ 0x3e2] = new short[184 - 80 ^ 0x64];
        frameTable[0x3e0 ^ 0x3e2][614 - 614] = (short) (0x1d7 ^ 0x163);
        frameTable[0x3e0 ^ 0x3e2][741 - 740] = (short) (823 - 778);
        frameTable[0x3e0 ^ 0x3e2][507 - 505] = (short) (679 - 342 ^ 0x6a);
        frameTable[0x3e0 ^ 0x3e2][0xef ^ 0xec] = (short) (0x233 ^ 0x287);
        frameTable[0x3e0 ^ 0x3e2][389 - 266 ^ 0x7f] = (short) (475 - 430);
        frameTable[0x3e0 ^ 0x3e2][78 - 60 ^ 0x17] = (short) (111 - 79 ^ 0x11b);
        frameTable[0x3e0 ^ 0x3e2][511 - 225 ^ 0x118] = (short) (0x43 ^ 0xf7);
        frameTable[0x3e0 ^ 0x3e2][208 - 201] = (short) (516 - 471);
        frameTable[0x3e0 ^ 0x3e2][555 - 343 ^ 0xdc] = (short) (435 - 120);
        frameTable[0x3e0 ^ 0x3e2][0x172 ^ 0x17b] = (short) (646 - 601);
        frameTable[0x3e0 ^ 0x3e2][888 - 878] = (short) (596 - 418 ^ 0x189);
        frameTable[0x3e0 ^ 0x3e2][0x285 ^ 0x28e] = (short) (382 - 67);

        frameTable[0x26 ^ 0x25] = new short[644 - 195 ^ 0x1cd];
        frameTable[0x26 ^ 0x25][674 - 194 ^ 0x1e1] = (short) (0x10b ^ 0x18c);
        frameTable[0x26 ^ 0x25][922 - 920] = (short) (938 - 713);
        frameTable[0x26 ^ 0x25][541 - 85 ^ 0x1cc] = (short) (632 - 166 ^ 0x155);
        frameTable[0x26 ^ 0x25][602 - 597] = (short) (0x1ad ^ 0x14c);
        frameTable[0x26 ^ 0x25][0x1d0 ^ 0x1d7] = (short) (517 - 363 ^ 0x1d);
        frameTable[0x26 ^ 0x25][0x249 ^ 0x241] = (short) (466 - 380 ^ 0xb7);
        frameTable[0x26 ^ 0x25][365 - 356] = (short) (522 - 91 ^ 0x128);
        frameTable[0x26 ^ 0x25][483 - 473] = (short) (238 - 13);
        frameTable[0x26 ^ 0x25][344 - 333] = (short) (1076 - 851);

    }

    public SkillEffect(int fx) {
        delay = 410 - 400 ^ 0xa;
    }

    /**
     * Only stores the index; frameCount changes when getEffectState runs, so call both before the
     * tick-9 step.
     */
    public final void setEffectState(int eff) {
        strength = eff;
    }

    /**
     * Reads frameCounts[strength] twice, keeping a byte-truncated copy in frameCount while
     * returning the full int; a strength outside the array throws ArrayIndexOutOfBoundsException.
     */
    public final int getEffectState() {
        frameCount = (byte) EffectAnimator.frameCounts[strength];
        return EffectAnimator.frameCounts[strength];
    }

    /**
     * Called once per tick; disabled actors (enabled == 0) return after the base call, without
     * advancing elapsedTicks.
     */
    public final void resetEffect(Actor ii) {
        super.resetEffect(ii);
        if (ii.enabled == 0) {
            return;
        }

        // At tick 16 the frame cursor rewinds to 0, so a later pass through tick 9 starts again
        // from the first frame.
        if (ii.elapsedTicks == (0x35d ^ 0x34d)) {
            frameIndex = (byte) (0x86 ^ 0x86);
        }
        EffectAnimator.updateRingEffect(ii);
        // Tick 9 is the firing tick; the beam branch rewinds elapsedTicks so that this test
        // matches again on the next call.
        if (ii.elapsedTicks == 730 - 721) {
            try {
                if (delay == 0) {
                    // The start point is the actor's position plus the facing offset from
                    // EffectAnimator plus this frame's offset. exp is split across the frames with
                    // integer division unless it equals the constant tested here, in which case it
                    // passes whole. With exp 100 and frameCount 3, each beam gets 33 and the
                    // remainder of 1 is dropped.
                    GameWorld.addBeamLevel(
                            178 - 2 ^ 0xb4,
                            ii,
                            ii.owner,
                            ii.idX + EffectAnimator.frameXOffsets[ii.facing] + offsetsX[frameIndex],
                            ii.idY + EffectAnimator.frameYOffsets[ii.facing] + offsetsY[frameIndex],
                            ii.exp != (0x32 ^ 0x1e84b2) ? ii.exp / frameCount : ii.exp,
                            ii.moveSpeed,
                            frameTable[ii.facing][frameIndex]);
                    frameIndex += 762 - 376 ^ 0x183;
                    // Setting elapsedTicks to 8 lets the increment at the end bring it back to 9,
                    // so one beam fires per call. With frameCount 3, calls fire frames 0, 1 and 2;
                    // after the third, frameIndex is 3, the rewind is skipped and ticks move on to
                    // 10.
                    if (frameIndex < frameCount) {
                        ii.elapsedTicks = (short) (0x246 ^ 0x24e);
                    }
                } else {
                    // The text sits at idX and at idY plus 30, owned by ii.owner.
                    FloatingText text = new FloatingText(ii.idX, ii.idY + (0x54 ^ 0x4a), ii.owner, 590 - 252 ^ 0x150, (649 - 351 ^ 0x12b) != 0);
                    // Strengths 1 to 6 set showTarget to false; 0, negatives and 7 upward set it
                    // to true.
                    if (strength > 0 && strength < (788 - 339 ^ 0x1c6)) {
                        text.showTarget = (510 - 248 ^ 0x106) != 0;
                    } else {
                        text.showTarget = (0x46 ^ 0x47) != 0;
                    }
                    // The first message is stringTable[0] followed by exp, left unset when exp is
                    // 0 or equals the constant excluded at the beam step.
                    if (ii.exp != 0 && ii.exp != 2000744 - 744) {
                        text.messages[0x1f4 ^ 0x1f4] =
                                new StringBuffer(stringTable[1120 - 569 - (757 - 349 ^ 0xc7) ^ (0x3e4 ^ 0x32c)])
                                        .append(ii.exp).toString();
                    }
                    // The second message is the sound name at index moveSpeed; 0 and indexes at or
                    // past the array end leave it unset, while a negative index throws and is
                    // absorbed by the catch.
                    if (ii.moveSpeed != 0 && ii.moveSpeed < SoundEffects.soundNames.length) {
                        text.messages[360 - 74 ^ 0x11f] = SoundEffects.soundNames[ii.moveSpeed];
                    }
                    EffectList.background.addElement(text);
                }
            } catch (Exception ex) {
            }
        }
        // Advances on every enabled call, including after an exception in the tick-9 step.
        ii.elapsedTicks += 823 - 822;
    }

    /**
     * Does nothing, so attaching this effect to an Event leaves its timer unchanged.
     */
    public final void attachEffect(Event event) {
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 774 - 773;
        case 2:
            return 0x20e ^ 0x20c;
        case 3:
            return 756 - 468 ^ 0x123;
        case 4:
            return 251 - 70 ^ 0xb1;
        case 5:
            return 0x53 ^ 0x56;
        }
        return 862 - 862;
    }

    /**
     * Filled by decryptStrings in cinitclone; entry 0 is the prefix of the exp message in the
     * floating text.
     */
    static private String[] stringTable;

    /**
     * Runs in two passes over constant. First, each char is XORed with key and with one of seven
     * masks chosen by its position modulo 7. Then the buffer is read as records: one length char
     * followed by that many chars, each record interned into result from resultOffset upward. A
     * length that runs past the buffer end makes the String constructor throw.
     */
    private static void decryptStrings(String constant, int key, String[] result, int resultOffset) {
        char[] s = constant.toCharArray();
        int i = 0xe9 ^ 0xe9;
        while (i < s.length) {
            int mask1;
            switch (i % (952 - 945)) {
            case 0:
                mask1 = 7916 - 253 ^ 0x17b;
                break;
            case 1:
                mask1 = 49127 - 371 ^ 0xa2;
                break;
            case 2:
                mask1 = 0x280 ^ 0x88fe;
                break;
            case 3:
                mask1 = 0x379 ^ 0x75f8;
                break;
            case 4:
                mask1 = 0x1b0 ^ 0x8a62;
                break;
            case 5:
                mask1 = 0x355 ^ 0x6cbc;
                break;
            default:
                mask1 = 0x28f ^ 0xcf64;
                break;
            }
            s[i++] ^= key ^ mask1;
        }

        int jPos = 510 - 363 ^ 0x93;

        i = resultOffset;
        while (jPos < s.length) {
            char len = s[jPos++];
            result[i] = (new String(s, jPos, len)).intern();
            jPos += len;
            i++;
        }
    }

    public static void clears() {
    }
}
