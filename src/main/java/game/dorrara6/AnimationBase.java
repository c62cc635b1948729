/*
 * Drives frame-by-frame battle-unit animation. Each static update method reads a unit's
 * frameCounter, sets its flags and def for that frame, and spawns particles through EffectList at
 * offsets from the unit or its parent. On the last frame it resets state, frameCounter and def to
 * zero. None of these methods advance frameCounter, so the caller must step it between calls.
 * drawAttackEffect wraps updateFrame and, on frame 13, adds impact particles and flying text at
 * the parent. The static block fills the direction-indexed offset tables and the string table
 * before any method can read them.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

/**
 * Instances hold no state; the instance hooks return a default or do nothing, so a subclass
 * overrides only the ones it needs.
 */
public abstract class AnimationBase {

    /**
     * Allocated with one slot in cinitclone and filled by mapId; drawAttackEffect reads slot 0 as
     * the prefix of its number text.
     */
    private static String[]	strings;
    /**
     * Eleven counts set in cinitclone and left public for other code to read.
     */
    public static int[]	frameCounts;
    /**
     * The four public offset tables below each hold four entries, one per direction value 0 to 3.
     */
    public static byte[]	effectOffsetX;
    public static byte[]	effectOffsetY;
    public static byte[]	smallOffsetX;
    public static byte[]	smallOffsetY;
    /**
     * Four entries indexed by unit.direction; updateWalk adds them to the unit's position to place
     * every walk particle.
     */
    private static byte[]	walkOffsetX;
    private static byte[]	walkOffsetY;
    /**
     * Four entries indexed by unit.direction; updateFrame uses them for its every-third-frame
     * particle.
     */
    private static byte[]	frameOffsetX;
    private static byte[]	frameOffsetY;
    /**
     * Eight entries indexed by frameCounter in updateHit; entries cinitclone never assigns keep
     * the default 0.
     */
    private static byte[]	circleX;
    private static byte[]	circleY;

    static {
        Static.regClass(289);
        // Must run inside the static block, because every update method indexes these arrays and
        // would throw on a null table.
        cinitclone();
    }

    public AnimationBase() {
    }

    public int layer() {
        // Evaluates to 1 (0x31b ^ 0x31a).
        return 0x31b ^ 0x31a;
    }

    public void attachTo(Event event) {
    }

    public void start(Vector vector) {
    }

    public void stop(Vector vector) {
    }

    /**
     * Resets state and frameCounter to 0 and def to -1 only for a unit without a parent (-417 ^
     * 416 flips every bit, giving -1); flags becomes 4 in both cases.
     */
    public void restore(BattleUnit unit) {
        if (unit.parent == null) {
            unit.state = (byte) (570 - 570);
            unit.frameCounter = (short) (810 - 810);
            unit.def = (short) (-228 - 189 ^ 0x1a0);
        }
        unit.flags = (byte) (44 - 40);
    }

    /**
     * Schedule by frameCounter: frames 0 to 11 give flags 4 and def 4, 12 and 13 give 4 and 5, 14
     * and 15 give 5 and 6, 16 to 19 give 5 and 7, and 20 resets state, frameCounter and def to 0.
     */
    public static void updateFrame(BattleUnit unit, int flags) {
        if (unit.frameCounter == (198 - 145 ^ 0x21)) {
            unit.state = (byte) (439 - 88 ^ 0x15f);
            unit.frameCounter = (short) (0x199 ^ 0x199);
            unit.def = (short) (0x2e6 ^ 0x2e6);
        } else if (unit.frameCounter != (0x1eb ^ 0x1fa) && unit.frameCounter != (0x259 ^ 0x249)
                && unit.frameCounter != (678 - 442 ^ 0xfe) && unit.frameCounter != (0x215 ^ 0x206)) {
            // Frames 14 and 15 skip to the else branch, which sets flags 5 and def 6.
            if (unit.frameCounter != (642 - 158 ^ 0x1eb) && unit.frameCounter != 901 - 887) {
                if (unit.frameCounter != (415 - 167 ^ 0xf5) && unit.frameCounter != 746 - 734) {
                    // Frames 0 to 11 land here, and so does any count above 20.
                    unit.flags = (byte) (414 - 233 ^ 0xb1);
                    unit.def = (short) (673 - 669);
                    // For frames 0 to 5, three kind 4 particles sit 20 − frameCounter to the left,
                    // to the right and below a point 4 above the unit. They start 20 away at frame
                    // 0 and are 15 away at frame 5, so they close in.
                    if (unit.frameCounter < (489 - 257 ^ 0xee)) {
                        EffectList.addToFront(
                            unit.idX - ((0x1e9 ^ 0x1fd) - unit.frameCounter),
                            unit.idY - (15 - 11),
                            689 - 273 ^ 0x1a4);
                        EffectList.addToFront(
                            unit.idX + (668 - 648 - unit.frameCounter),
                            unit.idY - (62 - 26 ^ 0x20),
                            894 - 890);
                        EffectList.addToFront(
                                unit.idX,
                                unit.idY - (280 - 276) + ((799 - 366 ^ 0x1a5) - unit.frameCounter),
                                159 - 155);
                        // A flags value of 1 also sets effectTimer to 20 and adds four converging
                        // particles (left, right, above, below) around the parent, so this path
                        // reads unit.parent.
                        if (flags == 575 - 574) {
                            Game3.display.effectTimer = 615 - 595;
                            EffectList.addToFront(
                                unit.parent.idX - ((0x27f ^ 0x26b) - unit.frameCounter),
                                unit.parent.idY - (806 - 802),
                                377 - 342 ^ 0x27);
                            EffectList.addToFront(
                                unit.parent.idX + ((498 - 24 ^ 0x1ce) - unit.frameCounter),
                                unit.parent.idY - (432 - 126 ^ 0x136),
                                45 - 41);
                            EffectList.addToFront(
                                unit.parent.idX,
                                unit.parent.idY
                                    - (693 - 231 ^ 0x1ca)
                                    - ((414 - 149 ^ 0x11d) - unit.frameCounter),
                                0x192 ^ 0x196);
                            EffectList.addToFront(
                                unit.parent.idX,
                                unit.parent.idY
                                    - (0x166 ^ 0x162)
                                    + (264 - 244 - unit.frameCounter),
                                419 - 199 ^ 0xd8);
                        }
                    }
                    // On frames 0, 3, 6 and 9, a kind 11 particle goes to the back list at the
                    // direction's frameOffset point.
                    if (unit.frameCounter % (0x2a1 ^ 0x2a2) == 0) {
                        EffectList.addToBack(unit.idX + frameOffsetX[unit.direction],
                            unit.idY + frameOffsetY[unit.direction],
                            0xb9 ^ 0xb2);
                        return;
                    }
                } else {
                    // Frames 12 and 13 give flags 4 and def 5.
                    unit.flags = (byte) (449 - 12 ^ 0x1b1);
                    unit.def = (short) (134 - 66 ^ 0x41);
                }
            } else {
                unit.flags = (byte) (0x21a ^ 0x21f);
                unit.def = (short) (0x106 ^ 0x100);
            }
        } else {
            // Frames 16 to 19 give flags 5 and def 7.
            unit.flags = (byte) (627 - 335 ^ 0x121);
            unit.def = (short) (462 - 455);
        }
    }

    /**
     * Calls updateFrame first, so by frame 13 flags and def are already 4 and 5. step divides
     * frameTime for the shown number.
     */
    public final void drawAttackEffect(BattleUnit unit, boolean randomOffset, int step, int flags) {
        updateFrame(unit, flags);
        if (unit.frameCounter == 952 - 939) {
            // Seeded from the clock, so the jitter differs between runs.
            Random random = new Random(System.currentTimeMillis());
            int offsetX = 714 - 434 ^ 0x118;
            int offsetY = 878 - 878;
            // nextInt() % 20 can be negative, so the jitter lies in −19 to 19.
            if (randomOffset) {
                offsetX = random.nextInt() % (474 - 454);
                offsetY = offsetX;
            }
            // Directions 0 and 1 with randomOffset keep the jitter on x only; any other direction
            // keeps it on y only. Without randomOffset both offsets stay 0. For example, direction
            // 2 with a draw of −7 gives offsetX 0 and offsetY −7.
            if (unit.direction != (963 - 963) && unit.direction != (63 - 62) || !randomOffset) {
                offsetX = 401 - 141 ^ 0x104;
            } else {
                offsetY = 0x250 ^ 0x250;
            }
            if (unit.parent != null) {
                // An eventType of 1 treats the parent as an Event. moveSpeed3 of 0 adds a kind 11
                // particle 10 above and calls resetBounce; 2 adds kind 12 and calls bounceUp; any
                // other value adds nothing here.
                if (unit.parent.eventType == (809 - 350 ^ 0x1ca)) {
                    if (unit.moveSpeed3 == 0) {
                        EffectList.addToBack(
                            unit.parent.idX + offsetX,
                            unit.parent.idY - (371 - 361) + offsetY,
                            0x1f ^ 0x14);
                        ((Event) unit.parent).resetBounce();
                    } else if (unit.moveSpeed3 == (0x186 ^ 0x184)) {
                        EffectList.addToBack(
                            unit.parent.idX + offsetX,
                            unit.parent.idY - (577 - 271 ^ 0x138) + offsetY,
                            0x298 ^ 0x294);
                        ((Event) unit.parent).bounceUp();
                    }
                }
                // Applied to any parent, whatever its eventType.
                unit.parent.frameTimer = 821 - 819;
            }
            // A flags value of 0 adds three kind 14 particles around the parent: 10 left and 10
            // right at 25 above it, and one at 35 above it.
            if (flags == 0) {
                EffectList.addToFront(
                    unit.parent.idX - (144 - 134) + offsetX,
                    unit.parent.idY
                        - (628 - 168 ^ 0x1d5)
                        + offsetY,
                    983 - 969);
                EffectList.addToFront(
                    unit.parent.idX + (383 - 373) + offsetX,
                    unit.parent.idY - (191 - 166) + offsetY,
                    524 - 327 ^ 0xcb);
                EffectList.addToFront(
                    unit.parent.idX + offsetX,
                    unit.parent.idY
                        - (877 - 852)
                        - (961 - 951)
                        + offsetY,
                    0x94 ^ 0x9a);
            }
            // Skips a frameTime of 0 or 2,000,000. Otherwise it shows strings[0] followed by
            // frameTime / step, 15 above the parent; for example, frameTime 300 with step 3
            // appends 100.
            if (unit.frameTime != 0 && unit.frameTime != (0x305 ^ 0x1e8785)) {
                Game3.display.addFlyingText(new StringBuffer(strings[1100 - 604 ^ 1088 - 592]).append(unit.frameTime
                    / step).toString(), 306 - 306, unit.parent.idX, unit.parent.idY
                    - (0x20c ^ 0x203), 0x368 ^ 0xfffffc97, 747 - 749);
            }
            // The bounds check means a moveSpeed3 of 0, or one past the end of the message table,
            // shows no message.
            if (unit.moveSpeed3 != 0 && unit.moveSpeed3 < Messages.messages.length) {
                Game3.display.addFlyingText(Messages.messages[unit.moveSpeed3], 224 - 49 ^ 0xaf,
                    unit.parent.idX, unit.parent.idY - (158 - 143), 258 - 159 ^ 0x61,
                    0x83 ^ 0xffffff7d);
            }
        }
    }

    /**
     * Schedule: frames 0 to 8 give flags 4 and def 4, 9 and 10 give 4 and 5, 11 and 12 give 5 and
     * 6, 13 and 14 give 5 and 7, and 15 resets state, frameCounter and def to 0.
     */
    public static void updateWalk(BattleUnit unit) {
        if (unit.frameCounter == 381 - 366) {
            unit.state = (byte) (553 - 553);
            unit.frameCounter = (short) (617 - 135 ^ 0x1e2);
            unit.def = (short) (208 - 133 ^ 0x4b);
        } else if (unit.frameCounter != (0x2cd ^ 0x2c3) && unit.frameCounter != 180 - 167) {
            if (unit.frameCounter != (833 - 412 ^ 0x1a9) && unit.frameCounter != 182 - 171) {
                if (unit.frameCounter != 870 - 860 && unit.frameCounter != (0x2d1 ^ 0x2d8)) {
                    // Within frames 0 to 8, only frames 0 and 5 add the kind 16 back particle.
                    if (unit.frameCounter % (603 - 311 ^ 0x121) == 0) {
                        EffectList.addToBack(unit.idX + walkOffsetX[unit.direction],
                            unit.idY + walkOffsetY[unit.direction],
                            1016 - 1000);
                    }
                    // On frames 0 and 7, four kind 17 particles sit 30 − frameCounter left, right,
                    // below and above the direction's walk point: 30 away at frame 0 and 23 away
                    // at frame 7.
                    if (unit.frameCounter % (535 - 528) == 0) {
                        EffectList.addToFront(
                            unit.idX + walkOffsetX[unit.direction]
                                + (126 - 96)
                                - unit.frameCounter,
                            unit.idY + walkOffsetY[unit.direction],
                            0x1c7 ^ 0x1d6);
                        EffectList.addToFront(
                            unit.idX + walkOffsetX[unit.direction]
                                - (522 - 492)
                                + unit.frameCounter,
                            unit.idY + walkOffsetY[unit.direction],
                            340 - 250 ^ 0x4b);
                        EffectList.addToFront(
                            unit.idX + walkOffsetX[unit.direction],
                            unit.idY + walkOffsetY[unit.direction] + (378 - 348)
                                - unit.frameCounter,
                            457 - 67 ^ 0x197);
                        EffectList.addToFront(
                            unit.idX + walkOffsetX[unit.direction],
                            unit.idY + walkOffsetY[unit.direction]
                                - (0x2f4 ^ 0x2ea)
                                + unit.frameCounter,
                            450 - 433);
                    }
                    unit.flags = (byte) (0x2b9 ^ 0x2bd);
                    unit.def = (short) (0x1c2 ^ 0x1c6);
                } else {
                    unit.flags = (byte) (424 - 420);
                    unit.def = (short) (0x3e7 ^ 0x3e2);
                }
            } else {
                unit.flags = (byte) (489 - 125 ^ 0x169);
                unit.def = (short) (760 - 754);
            }
        } else {
            unit.flags = (byte) (130 - 125);
            unit.def = (short) (95 - 88);
        }
    }

    /**
     * Schedule: frames 0 to 9 give flags 4 and def 4, 10 and 11 give 4 and 5, 12 and 13 give 5 and
     * 6, 14 and 15 give 5 and 7, and 16 resets state, frameCounter and def to 0.
     */
    public static void updateHit(BattleUnit unit) {
        if (unit.frameCounter == (415 - 36 ^ 0x16b)) {
            unit.state = (byte) (0x103 ^ 0x103);
            unit.frameCounter = (short) (897 - 897);
            unit.def = (short) (461 - 384 ^ 0x4d);
        } else if (unit.frameCounter >= 324 - 310 && unit.frameCounter < (0x159 ^ 0x149)) {
            unit.flags = (byte) (140 - 135);
            unit.def = (short) (522 - 455 ^ 0x44);
        } else if (unit.frameCounter != 1008 - 995 && unit.frameCounter != 214 - 202) {
            if (unit.frameCounter != 510 - 499 && unit.frameCounter != (0x394 ^ 0x39e)) {
                // Frames 0 to 3 add a kind 15 particle to the back list and frames 4 to 7 to the
                // front list. Each sits at the circle-table entry for that frame, 10 above the
                // unit. Frames 8 and 9 add none, and the frame below 8 keeps each index inside the
                // eight-entry tables.
                if (unit.frameCounter < (0x35f ^ 0x35b)) {
                    EffectList.addToBack(
                        unit.idX + circleX[unit.frameCounter],
                        unit.idY - (926 - 916) + circleY[unit.frameCounter],
                        670 - 300 ^ 0x17d);
                } else if (unit.frameCounter < 161 - 153) {
                    EffectList.addToFront(
                        unit.idX + circleX[unit.frameCounter],
                        unit.idY - (673 - 279 ^ 0x180) + circleY[unit.frameCounter],
                        710 - 419 ^ 0x12c);
                }
                unit.flags = (byte) (211 - 172 ^ 0x23);
                unit.def = (short) (67 - 63);
            } else {
                unit.flags = (byte) (532 - 65 ^ 0x1d7);
                unit.def = (short) (322 - 148 ^ 0xab);
            }
        } else {
            unit.flags = (byte) (0x26d ^ 0x268);
            unit.def = (short) (590 - 584);
        }
    }

    /**
     * Schedule: frames 0 and 1 give flags 4 and def 4, 2 and 3 give 4 and 5, 4 and 5 give 5 and 6,
     * 6 and 7 give 5 and 7, and 8 resets state, frameCounter and def to 0.
     */
    public static void updateDeath(BattleUnit unit) {
        if (unit.frameCounter == (475 - 458 ^ 0x19)) {
            unit.state = (byte) (360 - 360);
            unit.frameCounter = (short) (0x19 ^ 0x19);
            unit.def = (short) (0x2aa ^ 0x2aa);
        } else if (unit.frameCounter >= 42 - 36 && unit.frameCounter < (0x2ba ^ 0x2b2)) {
            unit.flags = (byte) (0x315 ^ 0x310);
            unit.def = (short) (419 - 177 ^ 0xf5);
        } else if (unit.frameCounter != 592 - 587 && unit.frameCounter != (0x348 ^ 0x34c)) {
            if (unit.frameCounter != (273 - 93 ^ 0xb7) && unit.frameCounter != (0x375 ^ 0x377)) {
                unit.flags = (byte) (777 - 773);
                unit.def = (short) (0x18a ^ 0x18e);
            } else {
                unit.flags = (byte) (433 - 429);
                unit.def = (short) (0x354 ^ 0x351);
            }
        } else {
            unit.flags = (byte) (218 - 213);
            unit.def = (short) (70 - 64);
        }
    }

    /**
     * Produces the same schedule as updateDeath, with 8 as the reset frame, using only pair
     * checks.
     */
    public static void updateIdle(BattleUnit unit) {
        if (unit.frameCounter == (472 - 140 ^ 0x144)) {
            unit.state = (byte) (489 - 43 ^ 0x1be);
            unit.frameCounter = (short) (0x98 ^ 0x98);
            unit.def = (short) (0x1f0 ^ 0x1f0);
        } else if (unit.frameCounter != 317 - 310 && unit.frameCounter != (0x189 ^ 0x18f)) {
            if (unit.frameCounter != (0x1bb ^ 0x1be) && unit.frameCounter != 951 - 947) {
                if (unit.frameCounter != 203 - 200
                        && unit.frameCounter != (618 - 288 ^ 0x148)) {
                    unit.flags = (byte) (0x2c4 ^ 0x2c0);
                    unit.def = (short) (367 - 363);
                } else {
                    unit.flags = (byte) (440 - 277 ^ 0xa7);
                    unit.def = (short) (0xda ^ 0xdf);
                }
            } else {
                unit.flags = (byte) (0x1f2 ^ 0x1f7);
                unit.def = (short) (614 - 608);
            }
        } else {
            unit.flags = (byte) (0x393 ^ 0x396);
            unit.def = (short) (0x1cb ^ 0x1cc);
        }
    }

    /**
     * Returns type unchanged for 1 to 5, and 0 for anything else.
     */
    private static int getStringIndex(int type) {
        switch (type) {
        case 1:
            return 522 - 61 ^ 0x1cc;
        case 2:
            return 492 - 490;
        case 3:
            return 547 - 237 ^ 0x135;
        case 4:
            return 432 - 272 ^ 0xa4;
        case 5:
            return 0x350 ^ 0x355;
        default:
            return 329 - 314 ^ 0xf;
        }
    }

    // Unmasks the chars, then splits them into length-prefixed strings stored from dest[len] on.
    private static void mapId(String name, int mode, String[] dest, int len) {
        // Each char is XORed with one of seven keys, picked by its index mod 7, and with mode; the
        // split below reads the result.
        char[] chars = name.toCharArray();
        for (int i = 83 - 83; i < chars.length; i++) {
            char key;
            switch (i % (433 - 2 ^ 0x1a8)) {
            case 0:
                key = (char) (39026 - 706);
                break;
            case 1:
                key = (char) (44177 - 236);
                break;
            case 2:
                key = (char) (26004 - 226 ^ 0x138);
                break;
            case 3:
                key = (char) (46591 - 170 ^ 0x156);
                break;
            case 4:
                key = (char) (43784 - 242 ^ 0x1f0);
                break;
            case 5:
                key = (char) (0x314 ^ 0x3689);
                break;
            default:
                key = (char) ((53609 - 499 ^ 0x14e) & 0xffff);
            }
            chars[i] = (char) (chars[i] ^ key ^ mode);
        }
        int pos = 523 - 523;
        int idx = len;
        // Each record is a count char followed by that many chars, and interning shares equal
        // strings. A count past the end makes the String constructor throw
        // IndexOutOfBoundsException, and dest needs one free slot per record from len on.
        while (pos < chars.length) {
            int count = chars[pos++];
            String s = new String(chars, pos, count).intern();
            dest[idx++] = s;
            pos += count;
        }
    }

    /**
     * Empty static hook; nothing here calls it.
     */
    public static void clears() {
    }

    /**
     * Empty instance hook; subclasses may override it.
     */
    public void setStep(int i) {
    }

    /**
     * Allocates and fills every static table; a second call replaces the arrays with new ones.
     */
    public static void cinitclone() {
        // The length works out to 0x304 − 0x303 = 1, and mapId writes from index 0.
        strings = new String[(0x11a ^ 0x21e) - (0x3de ^ 0xdd)];
        mapId("\u4e5d\u7064", (0x3e7 ^ 0xdd23) - (0x363 ^ 0x1bb), strings, 0);
        "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[0x34f ^ 0x34b] ^= 0x16b ^ 0x5805;
        int i = (32356 - 283 ^ 0x87) << (297 - 7 ^ 0x132) | 1966 - 258 ^ 0x7b;
        // Eleven entries, each assigned below.
        AnimationBase.frameCounts = new int[205 - 194];
        frameCounts[0] = 0x33f ^ 0x33c;
        frameCounts[1] = 412 - 163 ^ 0xfa;
        frameCounts[2] = 361 - 160 ^ 0xca;
        frameCounts[3] = 429 - 426;
        frameCounts[4] = 0x311 ^ 0x315;
        frameCounts[5] = 549 - 447 ^ 0x62;
        frameCounts[6] = 0x38c ^ 0x389;
        frameCounts[7] = 375 - 369;
        frameCounts[8] = 354 - 131 ^ 0xd8;
        frameCounts[9] = 0x333 ^ 0x33b;
        frameCounts[10] = 556 - 548;
        AnimationBase.effectOffsetX = new byte[78 - 74];
        effectOffsetX[0] = (byte) (0x1ec ^ 0xfffffe12);
        effectOffsetX[1] = (byte) (885 - 444 ^ 0x1bb);
        effectOffsetX[2] = (byte) (522 - 478 ^ 0x38);
        effectOffsetX[3] = (byte) (0x19c ^ 0xfffffe70);
        AnimationBase.effectOffsetY = new byte[888 - 884];
        effectOffsetY[0] = (byte) (0x256 ^ 0xfffffdb4);
        effectOffsetY[1] = (byte) (842 - 872);
        effectOffsetY[2] = (byte) (429 - 459);
        effectOffsetY[3] = (byte) (0x1c4 ^ 0xfffffe26);
        AnimationBase.smallOffsetX = new byte[0x1bb ^ 0x1bf];
        smallOffsetX[0] = (byte) (0xf8 ^ 0xffffff06);
        smallOffsetX[1] = (byte) (0x395 ^ 0x397);
        smallOffsetX[2] = (byte) (403 - 411);
        smallOffsetX[3] = (byte) (64 - 59 ^ 0xd);
        AnimationBase.smallOffsetY = new byte[24 - 20];
        smallOffsetY[0] = (byte) (-14 - 57 ^ 0x4f);
        smallOffsetY[1] = (byte) (0xa3 ^ 0xffffff41);
        smallOffsetY[2] = (byte) (358 - 368);
        smallOffsetY[3] = (byte) (139 - 400 ^ 0x10d);
        AnimationBase.walkOffsetX = new byte[475 - 471];
        walkOffsetX[0] = (byte) (0xdc ^ 0xffffff22);
        walkOffsetX[1] = (byte) (189 - 187);
        walkOffsetX[2] = (byte) (133 - 146 ^ 1);
        walkOffsetX[3] = (byte) (871 - 857);
        AnimationBase.walkOffsetY = new byte[480 - 476];
        walkOffsetY[0] = (byte) (-1 - 1);
        walkOffsetY[1] = (byte) (409 - 475 ^ 0x5a);
        walkOffsetY[2] = (byte) (-445 - 7 ^ 0x1ca);
        walkOffsetY[3] = (byte) (-203 - 50 ^ 0xf5);
        AnimationBase.frameOffsetX = new byte[391 - 85 ^ 0x136];
        frameOffsetX[0] = (byte) (233 - 243);
        frameOffsetX[1] = (byte) (199 - 189);
        frameOffsetX[2] = (byte) (0x177 ^ 0x17d);
        frameOffsetX[3] = (byte) (107 - 110 ^ 0xb);
        AnimationBase.frameOffsetY = new byte[334 - 221 ^ 0x75];
        frameOffsetY[0] = (byte) (840 - 870);
        frameOffsetY[1] = (byte) (200 - 226);
        frameOffsetY[2] = (byte) (579 - 609);
        frameOffsetY[3] = (byte) (520 - 550);
        // Eight entries each, one per particle frame in updateHit; indices not assigned here keep
        // 0.
        AnimationBase.circleX = new byte[0x393 ^ 0x39b];
        circleX[0] = (byte) (-186 - 98 ^ 0x106);
        circleX[1] = (byte) (643 - 658);
        circleX[3] = (byte) (0x12d ^ 0x122);
        circleX[4] = (byte) (427 - 397);
        circleX[5] = (byte) (64 - 49);
        circleX[7] = (byte) (0xa2 ^ 0xffffff53);
        AnimationBase.circleY = new byte[0x3b0 ^ 0x3b8];
        circleY[1] = (byte) (465 - 452);
        circleY[2] = (byte) (841 - 821);
        circleY[3] = (byte) (47 - 34);
        circleY[5] = (byte) (336 - 473 ^ 0x84);
        circleY[6] = (byte) (119 - 139);
        circleY[7] = (byte) (155 - 168);
    }
}
