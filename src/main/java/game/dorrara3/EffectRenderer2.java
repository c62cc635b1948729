/*
 * Drives frame-by-frame hit and spell animations for an Actor: each static animate method reads
 * actor.frameIndex3, picks nextPhase and currentFrame from it, and may queue effects through
 * EffectList at positions offset from the actor by the static byte tables. Each sequence ends at
 * its own terminal frame, where phaseCounter, frameIndex3 and currentFrame are zeroed. applyHit
 * wraps animateHit and, only on frame 13, adds impact effects at the owner, updates the owner and
 * draws text above it. The static initializer runs cinitclone, which builds every table and the
 * string that applyHit reads.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

public abstract class EffectRenderer2 {

    /**
     * Actors without an owner restart from frame 0 with currentFrame -1; owned actors keep their
     * counters, but every call sets nextPhase to 4.
     */
    public void prepare(Actor actor) {
        if (actor.owner == null) {
            actor.phaseCounter = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = -1;
        }
        actor.nextPhase = 4;
    }

    /**
     * Returns 1 for every instance of this class.
     */
    public int getKind() {
        return 1;
    }

    /**
     * Frame table: 20 resets the sequence; 16–19 give phase 5 frame 7; 14–15 phase 5 frame 6;
     * 12–13 phase 4 frame 5; any other value phase 4 frame 4. The only change this method makes to
     * frameIndex3 is the reset at 20.
     */
    public static void animateHit(Actor actor, int mode) {
        if (actor.frameIndex3 == 20) {
            actor.phaseCounter = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
            return;
        }
        if (actor.frameIndex3 == 17 || actor.frameIndex3 == 16 || actor.frameIndex3 == 18 || actor.frameIndex3 == 19) {
            actor.nextPhase = 5;
            actor.currentFrame = 7;
        } else if (actor.frameIndex3 == 15 || actor.frameIndex3 == 14) {
            actor.nextPhase = 5;
            actor.currentFrame = 6;
        } else if (actor.frameIndex3 == 13 || actor.frameIndex3 == 12) {
            actor.nextPhase = 4;
            actor.currentFrame = 5;
        } else {
            actor.nextPhase = 4;
            actor.currentFrame = 4;
            // Below frame 6, three kind-4 effects sit 20 - frameIndex3 pixels left of, right of
            // and below the actor, so they close in from 20 px at frame 0 to 15 px at frame 5.
            if (actor.frameIndex3 < 6) {
                EffectList.addFront(actor.idX - (20 - actor.frameIndex3), actor.idY - 4, 4);
                EffectList.addFront(actor.idX + (20 - actor.frameIndex3), actor.idY - 4, 4);
                EffectList.addFront(actor.idX, actor.idY - 4 + (20 - actor.frameIndex3), 4);
                // Mode 1 also sets hintY and repeats the pattern around the owner, adding a fourth
                // effect above it, so this mode needs a non-null owner.
                if (mode == 1) {
                    Game2.display.hintY = 20;
                    EffectList.addFront(actor.owner.idX - (20 - actor.frameIndex3), actor.owner.idY - 4, 4);
                    EffectList.addFront(actor.owner.idX + (20 - actor.frameIndex3), actor.owner.idY - 4, 4);
                    EffectList.addFront(actor.owner.idX, actor.owner.idY - 4 - (20 - actor.frameIndex3), 4);
                    EffectList.addFront(actor.owner.idX, actor.owner.idY - 4 + (20 - actor.frameIndex3), 4);
                }
            }
            // Every third frame that reaches this branch (0, 3, 6, 9, ...) adds a kind-11 effect
            // at the facing offset; facing must be 0–3 to index dirX and dirY.
            if (actor.frameIndex3 % 3 == 0) {
                EffectList.addBack(actor.idX + dirX[actor.facing], actor.idY + dirY[actor.facing], 11);
            }
        }
    }

    /**
     * Empty in this class; applyTo, releaseFrom, clears and update have empty bodies as well.
     */
    public void bind(Monster monster) {
    }

    /**
     * Runs animateHit first and does the rest only if the frame is 13 afterwards; because
     * animateHit rewrites frameIndex3 only on the reset at 20, that means a call made on frame 13.
     */
    public final void applyHit(Actor actor, boolean scatter, int divisor, int mode) {
        animateHit(actor, mode);
        if (actor.frameIndex3 != 13) {
            return;
        }
        // Seeded from the clock on each call; nextInt() % 20 can be negative, so the jitter spans
        // -19 to 19.
        Random random = new Random(System.currentTimeMillis());
        int dx = 0;
        int dy = 0;
        if (scatter) {
            dy = dx = random.nextInt() % 20;
        }
        // The jitter stays on one axis: facings 0 and 1 keep dx and zero dy, facings 2 and 3 keep
        // dy and zero dx, and without scatter both stay 0.
        if ((actor.facing != 0 && actor.facing != 1) || !scatter) {
            dx = 0;
        } else {
            dy = 0;
        }
        if (actor.owner != null) {
            // Only owners of kind 1 are cast to Monster: axis 0 adds a kind-11 effect and resets
            // speed, axis 2 adds a kind-12 effect and resets velocity, and other axes do neither.
            if (actor.owner.ownerKind == 1) {
                if (actor.axis == 0) {
                    EffectList.addBack(actor.owner.idX + dx, actor.owner.idY - 10 + dy, 11);
                    ((Monster) actor.owner).resetSpeed();
                } else if (actor.axis == 2) {
                    EffectList.addBack(actor.owner.idX + dx, actor.owner.idY - 10 + dy, 12);
                    ((Monster) actor.owner).resetVelocity();
                }
            }
            // busy is set to 2 for every non-null owner, whatever its kind.
            actor.owner.busy = 2;
        }
        // Mode 0 places three kind-14 effects 25 and 35 pixels above the owner, shifted by the
        // same jitter.
        if (mode == 0) {
            EffectList.addFront(actor.owner.idX - 10 + dx, actor.owner.idY - 25 + dy, 14);
            EffectList.addFront(actor.owner.idX + 10 + dx, actor.owner.idY - 25 + dy, 14);
            EffectList.addFront(actor.owner.idX + dx, actor.owner.idY - 25 - 10 + dy, 14);
        }
        // Values 0 and 2000000 draw no number; otherwise the value is scaled down by divisor, so
        // actionId 150 with divisor 10 draws aStrings[0] followed by 15. A divisor of 0 throws
        // ArithmeticException here.
        if (actor.actionId != 0 && actor.actionId != 2000000) {
            Game2.display.drawText(new StringBuffer(aStrings[0]).append(actor.actionId / divisor).toString(), 0, actor.owner.idX, actor.owner.idY - 15, -1, -2);
        }
        // Axis 0, or any value past the end of Effect2.names, draws no name; otherwise the name is
        // drawn at the same spot as the number.
        if (actor.axis == 0 || actor.axis >= Effect2.names.length) {
            return;
        }
        Game2.display.drawText(Effect2.names[actor.axis], 0, actor.owner.idX, actor.owner.idY - 15, 2, -2);
    }

    /**
     * Ends at frame 16; 14–15 give phase 5 frame 7, 12–13 phase 5 frame 6, 10–11 phase 4 frame 5,
     * and the rest phase 4 frame 4.
     */
    public static void animateRing(Actor actor) {
        if (actor.frameIndex3 == 16) {
            actor.phaseCounter = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
            return;
        }
        if (actor.frameIndex3 >= 14 && actor.frameIndex3 < 16) {
            actor.nextPhase = 5;
            actor.currentFrame = 7;
            return;
        }
        if (actor.frameIndex3 == 13 || actor.frameIndex3 == 12) {
            actor.nextPhase = 5;
            actor.currentFrame = 6;
        } else if (actor.frameIndex3 == 11 || actor.frameIndex3 == 10) {
            actor.nextPhase = 4;
            actor.currentFrame = 5;
        } else {
            // Effects follow a circular path indexed by the frame counter
            if (actor.frameIndex3 < 4) {
                // Frames 0–3 use the first four arc points and queue behind the actor, while
                // frames 4–7 use the other four and queue in front; frame 2 sits at (0, 20) and
                // frame 6 at (0, -20) from a point 10 px above the actor. Frames 8 and 9 queue
                // nothing.
                EffectList.addBack(actor.idX + arcX[actor.frameIndex3], actor.idY - 10 + arcY[actor.frameIndex3], 15);
            } else if (actor.frameIndex3 < 8) {
                EffectList.addFront(actor.idX + arcX[actor.frameIndex3], actor.idY - 10 + arcY[actor.frameIndex3], 15);
            }
            actor.nextPhase = 4;
            actor.currentFrame = 4;
        }
    }

    public void applyTo(Vector list) {
    }

    /**
     * Eight-frame sequence with no effects: 8 resets, 6–7 give phase 5 frame 7, 4–5 phase 5 frame
     * 6, 2–3 phase 4 frame 5, and any other value phase 4 frame 4.
     */
    public static void animateSteps(Actor actor) {
        if (actor.frameIndex3 == 8) {
            actor.phaseCounter = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
            return;
        }
        if (actor.frameIndex3 >= 6 && actor.frameIndex3 < 8) {
            actor.nextPhase = 5;
            actor.currentFrame = 7;
        } else if (actor.frameIndex3 == 5 || actor.frameIndex3 == 4) {
            actor.nextPhase = 5;
            actor.currentFrame = 6;
        } else if (actor.frameIndex3 == 3 || actor.frameIndex3 == 2) {
            actor.nextPhase = 4;
            actor.currentFrame = 5;
        } else {
            actor.nextPhase = 4;
            actor.currentFrame = 4;
        }
    }

    public void releaseFrom(Vector list) {
    }

    /**
     * Ends at 15; the pairs 13–14, 11–12 and 9–10 step through frames 7, 6 and 5, matching the
     * other sequences.
     */
    public static void animateBurst(Actor actor) {
        if (actor.frameIndex3 == 15) {
            actor.phaseCounter = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
            return;
        }
        if (actor.frameIndex3 == 14 || actor.frameIndex3 == 13) {
            actor.nextPhase = 5;
            actor.currentFrame = 7;
        } else if (actor.frameIndex3 == 12 || actor.frameIndex3 == 11) {
            actor.nextPhase = 5;
            actor.currentFrame = 6;
        } else if (actor.frameIndex3 == 10 || actor.frameIndex3 == 9) {
            actor.nextPhase = 4;
            actor.currentFrame = 5;
        } else {
            // Frames 0 and 5 add a kind-16 effect behind the actor at its facing offset.
            if (actor.frameIndex3 % 5 == 0) {
                EffectList.addBack(actor.idX + burstX[actor.facing], actor.idY + burstY[actor.facing], 16);
            }
            // Frames 0 and 7 add four kind-17 effects 30 - frameIndex3 pixels to each side of that
            // point, 30 px at frame 0 and 23 px at frame 7; frame 0 also gets the kind-16 effect
            // above.
            if (actor.frameIndex3 % 7 == 0) {
                EffectList.addFront(actor.idX + burstX[actor.facing] + 30 - actor.frameIndex3, actor.idY + burstY[actor.facing], 17);
                EffectList.addFront(actor.idX + burstX[actor.facing] - 30 + actor.frameIndex3, actor.idY + burstY[actor.facing], 17);
                EffectList.addFront(actor.idX + burstX[actor.facing], actor.idY + burstY[actor.facing] + 30 - actor.frameIndex3, 17);
                EffectList.addFront(actor.idX + burstX[actor.facing], actor.idY + burstY[actor.facing] - 30 + actor.frameIndex3, 17);
            }
            actor.nextPhase = 4;
            actor.currentFrame = 4;
        }
    }

    /**
     * Same frame mapping as animateSteps, also ending at 8 and queuing no effects.
     */
    public static void animateShort(Actor actor) {
        if (actor.frameIndex3 == 8) {
            actor.phaseCounter = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
            return;
        }
        if (actor.frameIndex3 == 7 || actor.frameIndex3 == 6) {
            actor.nextPhase = 5;
            actor.currentFrame = 7;
        } else if (actor.frameIndex3 == 5 || actor.frameIndex3 == 4) {
            actor.nextPhase = 5;
            actor.currentFrame = 6;
        } else if (actor.frameIndex3 == 3 || actor.frameIndex3 == 2) {
            actor.nextPhase = 4;
            actor.currentFrame = 5;
        } else {
            actor.nextPhase = 4;
            actor.currentFrame = 4;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(289);
        cinitclone();
    }

    /**
     * Fills aStrings before building the tables; dirX/dirY and burstX/burstY are indexed by facing
     * 0–3, and arcX/arcY hold eight points taken by frames 0–7.
     */
    public static void cinitclone() {
        aStrings = new String[1];
        decodeStrings("\u4e5d\u7064", 56300, aStrings, 0);
        "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[4] ^= 0x596e;
        int mask = 32206 << 16 | 1751;
        speeds = new int[]{3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8};
        offsetX = new byte[]{-2, 2, 20, -20};
        offsetY = new byte[]{-30, -30, -30, -30};
        hitX = new byte[]{-2, 2, -8, 8};
        hitY = new byte[]{-10, -30, -10, -10};
        burstX = new byte[]{-2, 2, -14, 14};
        burstY = new byte[]{-2, -28, -10, -10};
        dirX = new byte[]{-10, 10, 10, -10};
        dirY = new byte[]{-30, -26, -30, -30};
        arcX = new byte[]{-30, -15, 0, 15, 30, 15, 0, -15};
        arcY = new byte[]{0, 13, 20, 13, 0, -13, -20, -13};
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int caseValue(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // Decodes a table of length-prefixed strings packed into one string
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        // Each char is XORed with key ^ mask, where the mask cycles through seven constants chosen
        // by index % 7.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 38320;
                    break;
                case 1:
                    mask = 43941;
                    break;
                case 2:
                    mask = 25994;
                    break;
                case 3:
                    mask = 46083;
                    break;
                case 4:
                    mask = 44006;
                    break;
                case 5:
                    mask = 13725;
                    break;
                default:
                    mask = 52792;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int index = 0;
        int slot = start;
        // The decoded chars are then read as records, each one char giving a length followed by
        // that many chars, and each record is interned into the next target slot from start;
        // target needs one slot per record or ArrayIndexOutOfBoundsException follows.
        while (index < chars.length) {
            char length = chars[index];
            index++;
            target[slot] = new String(chars, index, length).intern();
            index += length;
            slot++;
        }
    }

    public void update(int value) {
    }

    /**
     * Built in cinitclone; speeds holds 11 entries, and each byte table holds four except arcX and
     * arcY.
     */
    public static int[] speeds;
    public static byte[] offsetX;
    public static byte[] offsetY;
    public static byte[] hitX;
    public static byte[] hitY;
    private static byte[] burstX;
    private static byte[] burstY;
    private static byte[] dirX;
    private static byte[] dirY;
    private static byte[] arcX;
    private static byte[] arcY;
    /**
     * One entry, filled by decodeStrings and used by applyHit as the prefix of the number it
     * draws.
     */
    private static String[] aStrings;
}
