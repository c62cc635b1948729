/*
 * Drives an actor through an effect sequence using EffectAnimator's spin step and produces output
 * when the actor reaches frame 9. With delay 0 it adds one trail per pass, placed by per-direction
 * and per-frame offset tables, and rewinds the actor to frame 8 until frameCount trails exist.
 * frameCount is taken from getStepCount for the step chosen by setFrame. A nonzero delay instead
 * queues a labelled Projectile. Reaching frame 16 resets the trail counter.
 */
package dorrara;

import unnamed.Static;

public final class DirectionalAnimator extends EffectAnimator {
    private static String[] strings;

    /**
     * Added to each trail's x coordinate, indexed by trail number.
     */
    private static byte[] frameTable;
    /**
     * Added to each trail's y coordinate, indexed by trail number.
     */
    private static byte[] xOffsets;
    /**
     * One row per actor direction 0 to 3, indexed by trail number; the entry is the last argument
     * of each trail.
     */
    public static short[][] yOffsets;

    private int stepIndex;
    private int delay;
    /**
     * Trails per sequence; stays 1 until getStepCount copies in a step size.
     */
    private byte frameCount = 1;
    /**
     * Counts trails made in the current sequence; reset when the actor reaches frame 16.
     */
    private byte frame;

    /**
     * style is not stored.
     */
    public DirectionalAnimator(int style) {
        delay = 0;
    }

    public final void setFrame(int step) {
        stepIndex = step;
    }

    /**
     * Call after setFrame so that frameCount matches the chosen step; the size is also returned.
     */
    public final int getStepCount() {
        frameCount = (byte) EffectAnimator.stepSizes[stepIndex];
        return EffectAnimator.stepSizes[stepIndex];
    }

    public final void resetActor(AnimatedActor actor) {
        super.resetActor(actor);

        // Inactive actors are left as they are, including their frame counter.
        if (actor.active == 0) {
            return;
        }

        if (actor.frame == 16) {
            frame = 0;
        }

        // Runs after the frame-16 reset and before the frame-9 check, so it sees the frame as it
        // was before this pass's increment.
        EffectAnimator.stepSpin(actor);

        if (actor.frame == 9) {
            try {
                if (delay == 0) {
                    // Position is actor position plus direction offset plus trail offset; for
                    // trail 1, x gains tintAlphas[direction] + 20 and y gains
                    // pulseAlphas[direction] + 0. A screenX of 2000000 passes through unchanged,
                    // and any other screenX is divided by frameCount, so 90 over 3 trails gives 30
                    // each.
                    GameScreen.addTrailWithLevel(4, actor, actor.owner,
                            actor.idX + EffectAnimator.tintAlphas[actor.direction] + frameTable[frame],
                            actor.idY + EffectAnimator.pulseAlphas[actor.direction] + xOffsets[frame],
                            actor.screenX != 2000000 ? actor.screenX / frameCount : actor.screenX,
                            actor.byteB,
                            yOffsets[actor.direction][frame]);
                    frame += 1;

                    // Setting frame to 8, plus the increment at the end, brings the actor back to
                    // 9 on the next pass; frameCount 3 gives trails 0, 1 and 2. frameCount must
                    // not exceed 9, the length of both offset tables.
                    if (frame < frameCount) {
                        actor.frame = 8;
                    }
                } else {
                    Projectile projectile = new Projectile(actor.idX,
                            actor.idY + 30,
                            actor.owner, 2,
                            true);

                    // Steps 1 to 6 leave the projectile unflipped; any other step flips it.
                    if (stepIndex > 0 && stepIndex < 7) {
                        projectile.flipped = false;
                    } else {
                        projectile.flipped = true;
                    }

                    // Label 0 is set only when screenX is neither 0 nor 2000000.
                    if (actor.screenX != 0 && actor.screenX != 2000000) {
                        projectile.labels[0] = new StringBuffer()
                                .append(strings[0]).append(actor.screenX).toString();
                    }

                    // Label 1 is set only when byteB is a nonzero index within
                    // ScreenMessage.messages.
                    if (actor.byteB != 0
                            && actor.byteB < ScreenMessage.messages.length) {
                        projectile.labels[1] = ScreenMessage.messages[actor.byteB];
                    }

                    SpriteList.back.addElement(projectile);
                }
            } catch (Exception ex) {
            }
        }
        // Every active actor moves on one frame per pass, including right after the rewind to 8.
        actor.frame += 1;
    }

    public final void onFrame(Monster monster) {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupValue(int key) {
        switch (key) {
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
        }
        return 0;
    }

    // XOR-decodes a block of length-prefixed strings into the table
    private static void decodeStrings(String string, int xorKey, String[] table, int baseIndex) {
        char[] chars = string.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int data;
            switch (j % 7) {
                case 0:
                    data = 7316;
                    break;
                case 1:
                    data = 48854;
                    break;
                case 2:
                    data = 35454;
                    break;
                case 3:
                    data = 30337;
                    break;
                case 4:
                    data = 35794;
                    break;
                case 5:
                    data = 28649;
                    break;
                default:
                    data = 52715;
                    break;
            }
            chars[j] ^= xorKey ^ data;
        }
        int cursor = 0;
        int tableIndex;
        // Each entry is a length character followed by that many characters; chars [2,'h','i']
        // give "hi" and move the cursor to 3.
        for (tableIndex = baseIndex; cursor < chars.length; tableIndex++) {
            int length = chars[cursor];
            table[tableIndex] = new String(chars, ++cursor, length).intern();
            cursor += length;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 26499, strings, 0);
        "".toCharArray()[10] ^= 3606;
        int unusedValue = 0x60C574F6;
        // Nine entries each, so trail numbers 0 to 8 are valid.
        frameTable = new byte[] {0, 20, 20, 0, 0, 20, 20, 20, 20};
        xOffsets = new byte[] {0, 0, 0, 20, 20, 20, 20, 20, 20};
        // Four rows, one for each direction value 0 to 3.
        yOffsets = new short[4][];
        yOffsets[0] = new short[] {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225};
        yOffsets[1] = new short[] {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45};
        yOffsets[2] = new short[] {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315};
        yOffsets[3] = new short[] {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225};
    }
}
