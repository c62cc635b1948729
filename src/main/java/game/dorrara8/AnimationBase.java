/*
 * Maps the tick counter of a SpriteActor to the actor's group and defValue, and queues visual
 * effects into EffectList on chosen ticks. Each static update method reads actor.elapsed, picks a
 * band of ticks, and writes group and defValue for that band. On its final tick a method rewinds
 * the actor to 0; otherwise it never changes elapsed, so progress depends on the caller advancing
 * it between calls. drawFrame runs updateFrame and then, on one tick, adds popups, text and owner
 * callbacks. The offset tables and the single label are built once in static initialization; the
 * instance methods are mostly empty hooks.
 */
package game.dorrara8;

import j.Static;

import java.util.Random;
import java.util.Vector;

/**
 * The offset tables and label are static, so every instance and subclass reads the same data. Only
 * the update methods and drawFrame do real work.
 */
public abstract class AnimationBase {
    /**
     * Eleven entries, filled in cinitclone. No code in this class reads them.
     */
    public static int[] frameTiming;
    /**
     * The attack and hit tables each hold four entries filled in cinitclone. They are public and
     * no code in this class reads them.
     */
    public static byte[] attackOffsetX;
    public static byte[] attackOffsetY;
    public static byte[] hitOffsetX;
    public static byte[] hitOffsetY;
    /**
     * spriteOffsetX and spriteOffsetY are indexed by actor.width in updateAttackFrame, so width
     * must be 0 to 3.
     */
    private static byte[] spriteOffsetX;
    private static byte[] spriteOffsetY;
    /**
     * weaponOffsetX and weaponOffsetY are indexed by actor.width in updateFrame and have four
     * entries, so width must also be 0 to 3 there.
     */
    private static byte[] weaponOffsetX;
    private static byte[] weaponOffsetY;
    /**
     * Eight-entry tables indexed by actor.elapsed in updateWalkFrame, which only reads them for
     * ticks 0 to 7.
     */
    private static byte[] projectileX;
    private static byte[] projectileY;
    /**
     * Holds one string, labels[0], which drawFrame uses as the prefix of the gold text.
     */
    private static String[] labels;

    /**
     * Only an actor without an owner is rewound: stepIndex and elapsed go to 0, and defValue goes
     * to -1 (-417 ^ 416 = -1). Every actor, owned or not, gets group 4.
     */
    public void resetFrame(SpriteActor sprite) {
        if (sprite.owner == null) {
            sprite.stepIndex = (byte) (570 - 570);
            sprite.elapsed = (short) (810 - 810);
            sprite.defValue = (short) (-228 - 189 ^ 0x1a0);
        }

        sprite.group = (byte) (44 - 40);
    }

    public void attachAnimated(Enemy targetObject) {
    }

    public void loadVector(Vector data) {
    }

    public void saveVector(Vector store) {
    }

    /**
     * Returns 1, from 0x31b ^ 0x31a.
     */
    public int run4() {
        return 0x31b ^ 0x31a;
    }

    public void setFrame(int seed) {
    }

    /**
     * Bands by elapsed. 20 resets to 0. 16 to 19 give group 5 and defValue 7. 14 and 15 give 5 and
     * 6. 12 and 13 give 4 and 5. Every other tick gives 4 and 4 and may add effects. seed only
     * decides the extra owner effects.
     */
    public static void updateFrame(SpriteActor actor, int seed) {
        // At 20 the actor restarts; stepIndex, elapsed and defValue all become 0.
        if (actor.elapsed == (198 - 145 ^ 0x21)) {
            actor.stepIndex = (byte) (439 - 88 ^ 0x15f);
            actor.elapsed = (short) (0x199 ^ 0x199);
            actor.defValue = (short) (0x2e6 ^ 0x2e6);
        } else if (actor.elapsed != (0x1eb ^ 0x1fa) && actor.elapsed != (0x259 ^ 0x249) && actor.elapsed != (678 - 442 ^ 0xfe) && actor.elapsed != (0x215 ^ 0x206)) {
            // The early returns keep ticks 12 to 15 from spawning effects.
            if (actor.elapsed == (642 - 158 ^ 0x1eb) || actor.elapsed == 901 - 887) {
                actor.group = (byte) (0x21a ^ 0x21f);
                actor.defValue = (short) (0x106 ^ 0x100);
                return;
            }

            if (actor.elapsed == (415 - 167 ^ 0xf5) || actor.elapsed == 746 - 734) {
                actor.group = (byte) (449 - 12 ^ 0x1b1);
                actor.defValue = (short) (134 - 66 ^ 0x41);
                return;
            }

            // From here the code handles ticks 0 to 11 and anything above 20.
            actor.group = (byte) (414 - 233 ^ 0xb1);
            actor.defValue = (short) (673 - 669);
            // Below tick 6, three kind-4 effects sit at distance 20 - elapsed to the left, right
            // and below the actor, 4 above its origin. For example, at tick 2 the distance is 18,
            // and at tick 5 it is 15, so they close in.
            if (actor.elapsed < (489 - 257 ^ 0xee)) {
                EffectList.addFront(actor.idX - ((0x1e9 ^ 0x1fd) - actor.elapsed), actor.idY - (15 - 11), 689 - 273 ^ 0x1a4);
                EffectList.addFront(actor.idX + (668 - 648 - actor.elapsed), actor.idY - (62 - 26 ^ 0x20), 894 - 890);
                EffectList.addFront(actor.idX, actor.idY - (280 - 276) + ((799 - 366 ^ 0x1a5) - actor.elapsed), 159 - 155);
                // seed 1 sets a screen shake of 20 and adds four kind-4 effects around actor.owner
                // at the same shrinking distance. The owner must be non-null on this path.
                if (seed == 575 - 574) {
                    Game3.display.shake = 615 - 595;
                    EffectList.addFront(actor.owner.idX - ((0x27f ^ 0x26b) - actor.elapsed), actor.owner.idY - (806 - 802), 377 - 342 ^ 0x27);
                    EffectList.addFront(actor.owner.idX + ((498 - 24 ^ 0x1ce) - actor.elapsed), actor.owner.idY - (432 - 126 ^ 0x136), 45 - 41);
                    EffectList.addFront(actor.owner.idX, actor.owner.idY - (693 - 231 ^ 0x1ca) - ((414 - 149 ^ 0x11d) - actor.elapsed), 0x192 ^ 0x196);
                    EffectList.addFront(actor.owner.idX, actor.owner.idY - (0x166 ^ 0x162) + (264 - 244 - actor.elapsed), 419 - 199 ^ 0xd8);
                }
            }

            // Every third eligible tick (0, 3, 6, 9, 21, ...) adds a kind-11 effect at the weapon
            // offset for actor.width.
            if (actor.elapsed % (0x2a1 ^ 0x2a2) == 0) {
                EffectList.addBack(actor.idX + weaponOffsetX[actor.width], actor.idY + weaponOffsetY[actor.width], 0xb9 ^ 0xb2);
            }

        } else {
            actor.group = (byte) (627 - 335 ^ 0x121);
            actor.defValue = (short) (462 - 455);
        }
    }

    /**
     * drawFrame acts only when elapsed is 13 after updateFrame. updateFrame resets only tick 20,
     * so tick 13 survives the update.
     */
    public final void drawFrame(SpriteActor actor, boolean mirror, int outlineSize, int seed) {
        updateFrame(actor, seed);
        if (actor.elapsed == 952 - 939) {
            // A new Random seeded from the clock is built on each qualifying call.
            Random rand = new Random(System.currentTimeMillis());
            int textX = 0;
            int textY = 0;
            if (mirror) {
                // Java's % keeps the sign of nextInt(), so the jitter lies in -19 to 19.
                textX = textY = rand.nextInt() % (474 - 454);
            }

            // Java's precedence groups this as (width not 0 or 1) || !mirror. The jitter stays on
            // X and Y is zeroed only when mirror is set and width is 0 or 1; otherwise X is
            // zeroed. Without mirror, both offsets stay 0.
            if (actor.width != 0 && actor.width != 63 - 62 || !mirror) {
                textX = 401 - 141 ^ 0x104;
            } else {
                textY = 0x250 ^ 0x250;
            }

            // A null owner skips only this block; the gold and category steps below still read
            // actor.owner.
            if (actor.owner != null) {
                // ownerKind 1 means the owner is cast to Enemy. Category 0 adds a kind-11 effect
                // 10 above the owner and calls a_(). Category 2 adds a kind-12 effect and calls
                // l().
                if (actor.owner.ownerKind == (809 - 350 ^ 0x1ca)) {
                    if (actor.category == 0) {
                        EffectList.addBack(actor.owner.idX + textX, actor.owner.idY - (371 - 361) + textY, 0x1f ^ 0x14);
                        ((Enemy) actor.owner).a_();
                    } else if (actor.category == (0x186 ^ 0x184)) {
                        EffectList.addBack(actor.owner.idX + textX, actor.owner.idY - (577 - 271 ^ 0x138) + textY, 0x298 ^ 0x294);
                        ((Enemy) actor.owner).l();
                    }
                }

                // Any owner, whatever its kind, gets animTimer 2.
                actor.owner.animTimer = 821 - 819;
            }

            // seed 0 adds three kind-14 effects on the owner: 10 to the left and 10 to the right,
            // both 25 above, and one centred 35 above.
            if (seed == 0) {
                EffectList.addFront((actor.owner.idX - (144 - 134)) + textX, actor.owner.idY - (628 - 168 ^ 0x1d5) + textY, 983 - 969);
                EffectList.addFront(actor.owner.idX + (383 - 373) + textX, actor.owner.idY - (191 - 166) + textY, 524 - 327 ^ 0xcb);
                EffectList.addFront(actor.owner.idX + textX, actor.owner.idY - (877 - 852) - (961 - 951) + textY, 0x94 ^ 0x9a);
            }

            // Skips amounts of 0 and 2000000 (0x305 ^ 0x1e8785). The text is labels[0] followed by
            // goldAmount / outlineSize, truncated, so 250 with outlineSize 100 shows 2. An
            // outlineSize of 0 throws ArithmeticException. The text is drawn 15 above the owner.
            if (actor.goldAmount != 0 && actor.goldAmount != (0x305 ^ 0x1e8785)) {
                Game3.display.a((new StringBuffer(labels[1100 - 604 ^ 1088 - 592])).append(actor.goldAmount / outlineSize).toString(), 306 - 306, actor.owner.idX, actor.owner.idY - (0x20c ^ 0x203), 0x368 ^ 0xfffffc97, 747 - 749);
            }

            // The length check keeps the category index inside Messages.labels; category 0 never
            // shows a label.
            if (actor.category != 0 && actor.category < Messages.labels.length) {
                Game3.display.a(Messages.labels[actor.category], 224 - 49 ^ 0xaf, actor.owner.idX, actor.owner.idY - (158 - 143), 258 - 159 ^ 0x61, 0x83 ^ 0xffffff7d);
            }

        }
    }

    /**
     * Bands by elapsed. 15 resets. 13 and 14 give group 5 and defValue 7. 11 and 12 give 5 and 6.
     * 9 and 10 give 4 and 5. Every other tick gives 4 and 4 after the effects below.
     */
    public static void updateAttackFrame(SpriteActor actor) {
        if (actor.elapsed == 381 - 366) {
            actor.stepIndex = (byte) (553 - 553);
            actor.elapsed = (short) (617 - 135 ^ 0x1e2);
            actor.defValue = (short) (208 - 133 ^ 0x4b);
        } else if (actor.elapsed != (0x2cd ^ 0x2c3) && actor.elapsed != 180 - 167) {
            if (actor.elapsed == (833 - 412 ^ 0x1a9) || actor.elapsed == 182 - 171) {
                actor.group = (byte) (489 - 125 ^ 0x169);
                actor.defValue = (short) (760 - 754);
                return;
            }

            if (actor.elapsed == 870 - 860 || actor.elapsed == (0x2d1 ^ 0x2d8)) {
                actor.group = (byte) (424 - 420);
                actor.defValue = (short) (0x3e7 ^ 0x3e2);
                return;
            }

            // Ticks that are multiples of 5 add a kind-16 effect at the sprite offset for
            // actor.width.
            if (actor.elapsed % (603 - 311 ^ 0x121) == 0) {
                EffectList.addBack(actor.idX + spriteOffsetX[actor.width], actor.idY + spriteOffsetY[actor.width], 1016 - 1000);
            }

            // Ticks that are multiples of 7 add four kind-17 effects at ±(30 - elapsed) on each
            // axis around the sprite offset. At tick 0 they sit 30 away, and at tick 7 they sit 23
            // away.
            if (actor.elapsed % (535 - 528) == 0) {
                EffectList.addFront(actor.idX + spriteOffsetX[actor.width] + (126 - 96) - actor.elapsed, actor.idY + spriteOffsetY[actor.width], 0x1c7 ^ 0x1d6);
                EffectList.addFront(actor.idX + spriteOffsetX[actor.width] - (522 - 492) + actor.elapsed, actor.idY + spriteOffsetY[actor.width], 340 - 250 ^ 0x4b);
                EffectList.addFront(actor.idX + spriteOffsetX[actor.width], actor.idY + spriteOffsetY[actor.width] + (378 - 348) - actor.elapsed, 457 - 67 ^ 0x197);
                EffectList.addFront(actor.idX + spriteOffsetX[actor.width], actor.idY + spriteOffsetY[actor.width] - (0x2f4 ^ 0x2ea) + actor.elapsed, 450 - 433);
            }

            actor.group = (byte) (0x2b9 ^ 0x2bd);
            actor.defValue = (short) (0x1c2 ^ 0x1c6);
        } else {
            actor.group = (byte) (130 - 125);
            actor.defValue = (short) (95 - 88);
        }
    }

    /**
     * Bands by elapsed. 16 resets. 14 and 15 give group 5 and defValue 7. 12 and 13 give 5 and 6.
     * 10 and 11 give 4 and 5. Every other tick gives 4 and 4.
     */
    public static void updateWalkFrame(SpriteActor actor) {
        if (actor.elapsed == (415 - 36 ^ 0x16b)) {
            actor.stepIndex = (byte) (0x103 ^ 0x103);
            actor.elapsed = (short) (897 - 897);
            actor.defValue = (short) (461 - 384 ^ 0x4d);
        } else if (actor.elapsed >= 324 - 310 && actor.elapsed < (0x159 ^ 0x149)) {
            actor.group = (byte) (140 - 135);
            actor.defValue = (short) (522 - 455 ^ 0x44);
        } else if (actor.elapsed != 1008 - 995 && actor.elapsed != 214 - 202) {
            if (actor.elapsed == 510 - 499 || actor.elapsed == (0x394 ^ 0x39e)) {
                actor.group = (byte) (532 - 65 ^ 0x1d7);
                actor.defValue = (short) (322 - 148 ^ 0xab);
                return;
            }

            // Ticks 0 to 3 add a back effect and ticks 4 to 7 add a front effect, both kind 15,
            // placed 10 above the actor plus the projectile offsets for that tick. Ticks 8 and 9
            // add nothing, and the < 8 bound keeps the index inside the eight-entry tables.
            if (actor.elapsed < (0x35f ^ 0x35b)) {
                EffectList.addBack(actor.idX + projectileX[actor.elapsed], actor.idY - (926 - 916) + projectileY[actor.elapsed], 670 - 300 ^ 0x17d);
            } else if (actor.elapsed < 161 - 153) {
                EffectList.addFront(actor.idX + projectileX[actor.elapsed], actor.idY - (673 - 279 ^ 0x180) + projectileY[actor.elapsed], 710 - 419 ^ 0x12c);
            }

            actor.group = (byte) (211 - 172 ^ 0x23);
            actor.defValue = (short) (67 - 63);
        } else {
            actor.group = (byte) (0x26d ^ 0x268);
            actor.defValue = (short) (590 - 584);
        }
    }

    /**
     * Same band shape on a shorter cycle, with no effects. 8 resets. 6 and 7 give group 5 and
     * defValue 7. 4 and 5 give 5 and 6. 2 and 3 give 4 and 5. 0, 1 and anything above 8 give 4 and
     * 4.
     */
    public static void updateIdleFrame(SpriteActor actor) {
        if (actor.elapsed == (475 - 458 ^ 0x19)) {
            actor.stepIndex = (byte) (360 - 360);
            actor.elapsed = (short) (0x19 ^ 0x19);
            actor.defValue = (short) (0x2aa ^ 0x2aa);
        } else if (actor.elapsed >= 42 - 36 && actor.elapsed < (0x2ba ^ 0x2b2)) {
            actor.group = (byte) (0x315 ^ 0x310);
            actor.defValue = (short) (419 - 177 ^ 0xf5);
        } else if (actor.elapsed != 592 - 587 && actor.elapsed != (0x348 ^ 0x34c)) {
            if (actor.elapsed == (273 - 93 ^ 0xb7) || actor.elapsed == (0x375 ^ 0x377)) {
                actor.group = (byte) (433 - 429);
                actor.defValue = (short) (0x354 ^ 0x351);
                return;
            }

            actor.group = (byte) (777 - 773);
            actor.defValue = (short) (0x18a ^ 0x18e);
        } else {
            actor.group = (byte) (218 - 213);
            actor.defValue = (short) (70 - 64);
        }
    }

    /**
     * Yields the same mapping as updateIdleFrame through nested negations. 8 resets, 6 and 7 give
     * 5 and 7, 4 and 5 give 5 and 6, 2 and 3 give 4 and 5, and every other tick gives 4 and 4.
     */
    public static void updateHitFrame(SpriteActor actor) {
        if (actor.elapsed == (472 - 140 ^ 0x144)) {
            actor.stepIndex = (byte) (489 - 43 ^ 0x1be);
            actor.elapsed = (short) (0x98 ^ 0x98);
            actor.defValue = (short) (0x1f0 ^ 0x1f0);
        } else if (actor.elapsed != 317 - 310 && actor.elapsed != (0x189 ^ 0x18f)) {
            if (actor.elapsed != (0x1bb ^ 0x1be) && actor.elapsed != 951 - 947) {
                if (actor.elapsed != 203 - 200 && actor.elapsed != (618 - 288 ^ 0x148)) {
                    actor.group = (byte) (0x2c4 ^ 0x2c0);
                    actor.defValue = (short) (367 - 363);
                    return;
                }

                actor.group = (byte) (440 - 277 ^ 0xa7);
                actor.defValue = (short) (0xda ^ 0xdf);
            } else {
                actor.group = (byte) (0x1f2 ^ 0x1f7);
                actor.defValue = (short) (614 - 608);
            }
        } else {
            actor.group = (byte) (0x393 ^ 0x396);
            actor.defValue = (short) (0x1cb ^ 0x1cc);
        }
    }

    public static void clears() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int decodeIndex(int seed) {
        switch (seed) {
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

    // Unmasks the packed buffer and splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String buffer, int seed, String[] storage, int offset) {
        char[] data = buffer.toCharArray();
        // The mask cycles every seven characters (j % 7). Each character is XORed with seed ^
        // modifier for its position in that cycle.
        for (int j = 83 - 83; j < data.length; ++j) {
            int modifier;
            switch (j % (433 - 2 ^ 0x1a8)) {
                case 0:
                    modifier = 39026 - 706;
                    break;
                case 1:
                    modifier = 44177 - 236;
                    break;
                case 2:
                    modifier = 26004 - 226 ^ 0x138;
                    break;
                case 3:
                    modifier = 46591 - 170 ^ 0x156;
                    break;
                case 4:
                    modifier = 43784 - 242 ^ 0x1f0;
                    break;
                case 5:
                    modifier = 0x314 ^ 0x3689;
                    break;
                default:
                    modifier = 53609 - 499 ^ 0x14e;
            }

            data[j] = (char) (data[j] ^ (seed ^ modifier));
        }

        // Each record is a length character followed by that many characters. Records fill storage
        // from offset upward, one slot each. A length running past the data, or more records than
        // free slots, throws an IndexOutOfBoundsException.
        int cursor = 523 - 523;
        int index = offset;
        while (cursor < data.length) {
            int size = data[cursor];
            storage[index] = (new String(data, ++cursor, size)).intern();
            cursor += size;
            ++index;
        }
    }

    static {
        // Runs once when the class is initialized, so the tables are filled before any method here
        // reads them.
        Static.regClass(289);
        cinitclone();
    }

    /**
     * Every call assigns new arrays, so calling it again replaces the tables that other code sees.
     */
    public static void cinitclone() {
        // The size works out to 0x304 - 0x303 = 1.
        labels = new String[(0x11a ^ 0x21e) - (0x3de ^ 0xdd)];
        // The offset expression evaluates to 199 ^ 199 = 0, so the one decoded string lands in
        // labels[0].
        decodeStrings("\u4e5d\u7064", (0x3e7 ^ 0xdd23) - (0x363 ^ 0x1bb), labels, (262 - 226 ^ 0xc4) - (506 - 384 ^ 0x63) ^ (489 - 143 ^ 0x19d));
        "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[0x34f ^ 0x34b] ^= 0x16b ^ 0x5805;
        int repeat = (32356 - 283 ^ 0x87) << (297 - 7 ^ 0x132) | 1966 - 258 ^ 0x7b;
        // frameTiming gets eleven entries.
        int[] newSample = new int[205 - 194];
        newSample[488 - 488] = 0x33f ^ 0x33c;
        newSample[74 - 73] = 412 - 163 ^ 0xfa;
        newSample[653 - 261 ^ 0x18a] = 361 - 160 ^ 0xca;
        newSample[507 - 504] = 429 - 426;
        newSample[902 - 413 ^ 0x1ed] = 0x311 ^ 0x315;
        newSample[0x2d1 ^ 0x2d4] = 549 - 447 ^ 0x62;
        newSample[305 - 299] = 0x38c ^ 0x389;
        newSample[810 - 803] = 375 - 369;
        newSample[556 - 253 ^ 0x127] = 354 - 131 ^ 0xd8;
        newSample[0x188 ^ 0x181] = 0x333 ^ 0x33b;
        newSample[534 - 89 ^ 0x1b7] = 556 - 548;
        frameTiming = newSample;
        // Each four-entry table has one slot per width value, 0 to 3.
        byte[] newItem = new byte[78 - 74];
        newItem[0x359 ^ 0x359] = (byte) (0x1ec ^ 0xfffffe12);
        newItem[332 - 196 ^ 0x89] = (byte) (885 - 444 ^ 0x1bb);
        newItem[0x26a ^ 0x268] = (byte) (522 - 478 ^ 0x38);
        newItem[0x356 ^ 0x355] = (byte) (0x19c ^ 0xfffffe70);
        attackOffsetX = newItem;
        newItem = new byte[888 - 884];
        newItem[824 - 824] = (byte) (0x256 ^ 0xfffffdb4);
        newItem[266 - 26 ^ 0xf1] = (byte) (842 - 872);
        newItem[0x1fd ^ 0x1ff] = (byte) (429 - 459);
        newItem[718 - 378 ^ 0x157] = (byte) (0x1c4 ^ 0xfffffe26);
        attackOffsetY = newItem;
        newItem = new byte[0x1bb ^ 0x1bf];
        newItem[811 - 394 ^ 0x1a1] = (byte) (0xf8 ^ 0xffffff06);
        newItem[912 - 911] = (byte) (0x395 ^ 0x397);
        newItem[0x3b3 ^ 0x3b1] = (byte) (403 - 411);
        newItem[0x332 ^ 0x331] = (byte) (64 - 59 ^ 0xd);
        hitOffsetX = newItem;
        newItem = new byte[24 - 20];
        newItem[32 - 32] = (byte) (-14 - 57 ^ 0x4f);
        newItem[0x3b2 ^ 0x3b3] = (byte) (0xa3 ^ 0xffffff41);
        newItem[800 - 798] = (byte) (358 - 368);
        newItem[713 - 710] = (byte) (139 - 400 ^ 0x10d);
        hitOffsetY = newItem;
        newItem = new byte[475 - 471];
        newItem[0x119 ^ 0x119] = (byte) (0xdc ^ 0xffffff22);
        newItem[653 - 652] = (byte) (189 - 187);
        newItem[0x252 ^ 0x250] = (byte) (133 - 146 ^ 1);
        newItem[0x2f5 ^ 0x2f6] = (byte) (871 - 857);
        spriteOffsetX = newItem;
        newItem = new byte[480 - 476];
        newItem[686 - 686] = (byte) (-1 - 1);
        newItem[195 - 192 ^ 2] = (byte) (409 - 475 ^ 0x5a);
        newItem[0x285 ^ 0x287] = (byte) (-445 - 7 ^ 0x1ca);
        newItem[653 - 281 ^ 0x177] = (byte) (-203 - 50 ^ 0xf5);
        spriteOffsetY = newItem;
        newItem = new byte[391 - 85 ^ 0x136];
        newItem[634 - 634] = (byte) (233 - 243);
        newItem[0x36f ^ 0x36e] = (byte) (199 - 189);
        newItem[255 - 57 ^ 0xc4] = (byte) (0x177 ^ 0x17d);
        newItem[942 - 939] = (byte) (107 - 110 ^ 0xb);
        weaponOffsetX = newItem;
        newItem = new byte[334 - 221 ^ 0x75];
        newItem[532 - 532] = (byte) (840 - 870);
        newItem[622 - 143 ^ 0x1de] = (byte) (200 - 226);
        newItem[0x27c ^ 0x27e] = (byte) (579 - 609);
        newItem[0xda ^ 0xd9] = (byte) (520 - 550);
        weaponOffsetY = newItem;
        // projectileX has eight entries; slots 2 and 6 are never assigned and keep Java's default
        // 0.
        newItem = new byte[0x393 ^ 0x39b];
        newItem[547 - 547] = (byte) (-186 - 98 ^ 0x106);
        newItem[689 - 352 ^ 0x150] = (byte) (643 - 658);
        newItem[964 - 961] = (byte) (0x12d ^ 0x122);
        newItem[442 - 130 ^ 0x13c] = (byte) (427 - 397);
        newItem[0x206 ^ 0x203] = (byte) (64 - 49);
        newItem[880 - 873] = (byte) (0xa2 ^ 0xffffff53);
        projectileX = newItem;
        // projectileY has eight entries; slots 0 and 4 are never assigned and stay 0.
        newItem = new byte[0x3b0 ^ 0x3b8];
        newItem[0xaf ^ 0xae] = (byte) (465 - 452);
        newItem[413 - 15 ^ 0x18c] = (byte) (841 - 821);
        newItem[0x34f ^ 0x34c] = (byte) (47 - 34);
        newItem[408 - 214 ^ 0xc7] = (byte) (336 - 473 ^ 0x84);
        newItem[373 - 228 ^ 0x97] = (byte) (119 - 139);
        newItem[0x351 ^ 0x356] = (byte) (155 - 168);
        projectileY = newItem;
    }
}
