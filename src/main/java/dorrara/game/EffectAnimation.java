/*
 * Drives a four-direction effect animation from a per-sprite tick counter, and at one tick of each
 * cycle spawns bolts or chains from static tables. Each updateIdle call advances
 * sprite.frameIndex2 and maps it to a render order and frame. On even early ticks it queues small
 * effects, and at tick 9 it emits bolts (mode 0) or chain bursts (mode 1). The bolt count and last
 * bolt argument come from frames[direction][frameIndex - 1]. setLayer picks the layer and getLayer
 * caches a scale that divides the spawn timer and, in mode 1, sets how often tick 9 repeats.
 */
package dorrara.game;

import i.Static;

public final class EffectAnimation extends AnimationBase {

    public EffectAnimation(int type) {
        // The type argument is not stored, and mode starts at 0; nothing in this class assigns it
        // afterwards.
        this.mode = 0;
    }

    public final void setLayer(int frameIndex) {
        // Selects the layer updateIdle reads at tick 9 as frameIndex - 1, so layers 1 to 11 spawn
        // and 0 or below spawns nothing.
        this.frameIndex = frameIndex;
    }

    public final int getLayer() {
        // Caches the layer's value, truncated to a byte, as scale. This side effect is the only
        // place scale changes, so a new layer's scale applies only after getLayer is called; until
        // then scale stays 1.
        this.scale = (byte) spriteIndexes[frameIndex];
        return spriteIndexes[this.frameIndex];
    }

    /**
     * Bolt x offsets by bolt position i. With offsetsY, bolt 0 sits at (0,0), bolts 1-2 at (20,0),
     * bolts 3-4 at (0,20) and bolts 5 and up at (20,20) from the spawn point; the 13 entries cover
     * the longest layer of 8.
     */
    private static byte[] offsetsX;

    private static byte[] offsetsY;
    /**
     * Indexed [direction 0-3][layer 0-10][bolt]: each inner array's length is the number of bolts
     * spawned, and each element becomes the last argument of addBoltWithLevel.
     */
    private static short[][][] frames;

    private int mode;
    /**
     * Counts passes through tick 9 in mode 1 during one cycle.
     */
    private int loops = 0;
    private int frameIndex;
    private byte scale = 1;

    /**
     * Returns n unchanged for 1 through 5 and 0 for anything else, so mapCode(7) is 0.
     */
    private static int mapCode(
            int n
    ) {
        switch (n) {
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

    public final void updateIdle(
            CharacterSprite sprite
    ) {
        // The base update runs first, even for an inactive sprite.
        super.updateIdle(sprite);
        try {

            // An inactive sprite keeps its counter unchanged.
            if (sprite.active == 0) {
                return;
            }
            if (sprite.frameIndex2 == 16) {
                // Tick 16 ends the cycle, so loops is reset here and the next activation starts
                // its repeat count from zero.
                loops = 0;
            }
            if (sprite.frameIndex2 == 10 + 6) {
                // The increment at the end still runs after this reset, leaving the counter at 1,
                // but the early return above holds it there until active is set again.
                sprite.active = 0;
                sprite.frameIndex2 = 0;
                sprite.currentFrame = 0;
            } else if (sprite.frameIndex2 >= 0xE
                    && sprite.frameIndex2 < 0x10) {
                // Ticks 14-15 show frame 7, ticks 12-13 frame 6 and ticks 10-11 frame 5. These
                // ranges are tested before parity so that even ticks 10-14 spawn no effects.
                sprite.renderOrder = 5;
                sprite.currentFrame = 7;
            } else if (sprite.frameIndex2 == 0xD
                    || sprite.frameIndex2 == 0xC) {
                sprite.renderOrder = 5;
                sprite.currentFrame = 6;
            } else if (sprite.frameIndex2 == 0xB
                    || sprite.frameIndex2 == 0xA) {
                sprite.renderOrder = 4;
                sprite.currentFrame = 5;
            } else if (sprite.frameIndex2 % 2 == 0) {
                // Even ticks outside 10-16 (0, 2, 4, 6 and 8 in a normal cycle) queue effect 3 at
                // the direction's offset from the sprite. Mode 1 also queues effect 24 at 15 above
                // the sprite.
                EffectList.addFront(
                        sprite.idX
                                + hitSoundIds[sprite.direction],
                        sprite.idY
                                + idleSoundIds[sprite.direction],
                        3);
                if (mode == 1) {
                    EffectList.addFront(sprite.idX,
                            sprite.idY - 15,
                            24);

                } 
                sprite.renderOrder = 4;
                sprite.currentFrame = 4;
            } else {
                // Odd ticks, including tick 9, keep frame 4 without queuing effects.
                sprite.renderOrder = 4;
                sprite.currentFrame = 4;
            }
            // at frame 9 the bolts (mode 0) or chains (mode 1) of the current layer are spawned
            if (sprite.frameIndex2 == 9 && frameIndex > 0) {
                // A positive frameIndex above 11 makes the frames lookup throw. The catch swallows
                // that, so the counter is not advanced on that call.
                if (mode == 0) {
                    for (int i = 0; i < frames[sprite.direction][frameIndex
                            - 1].length; i++) {
                        // Spawns one bolt per layer entry. For example, direction 0 with
                        // frameIndex 6 reads frames[0][5], which has five entries, giving bolts at
                        // (0,0), (20,0), (20,0), (0,20) and (0,20). The timer argument passes
                        // 2000000 unchanged and divides any other value by scale, so 600 with
                        // scale 3 gives 200.
                        GameScreen2.addBoltWithLevel(
                                1,
                                sprite, sprite.owner,
                                sprite.idX + hitSoundIds[sprite.direction]
                                        + offsetsX[i],
                                sprite.idY + idleSoundIds[sprite.direction]
                                        + offsetsY[i],
                                sprite.animTimer != 2000000 ? sprite.animTimer / this.scale
                                        : sprite.animTimer,
                                sprite.layer9,
                                frames[sprite.direction][frameIndex - 1][i]);
                    }
                } else if (mode == 1) {
                    // Chains are emitted only while loops is at most (frameIndex - 1) / 2. For
                    // frameIndex 3 the limit is 1, so the passes with loops 0 and 1 emit and later
                    // passes do not.
                    if (loops <= (frameIndex - 1) / 2) {
                        // Five chains at fixed offsets around the sprite, using the same timer
                        // rule as the bolts.
                        GameScreen2.addChain(
                                7, sprite, sprite.owner,
                                sprite.idX + hitSoundIds[sprite.direction],
                                sprite.idY - 25,
                                sprite.animTimer != 2000000 ? sprite.animTimer / this.scale
                                        : sprite.animTimer,
                                sprite.layer9,
                                7);
                        GameScreen2.addChain(
                                7, sprite, sprite.owner,
                                sprite.idX + hitSoundIds[sprite.direction] + 0xA,
                                sprite.idY - 15,
                                sprite.animTimer != 2000000 ? sprite.animTimer / this.scale
                                        : sprite.animTimer,
                                sprite.layer9,
                                7);
                        GameScreen2.addChain(
                                8, sprite, sprite.owner,
                                sprite.idX + hitSoundIds[sprite.direction] - 10,
                                sprite.idY - 55,
                                sprite.animTimer != 2000000 ? sprite.animTimer / this.scale
                                        : sprite.animTimer,
                                sprite.layer9,
                                7);
                        GameScreen2.addChain(
                                1, sprite, sprite.owner,
                                sprite.idX + hitSoundIds[sprite.direction] + 20,
                                sprite.idY - 35,
                                sprite.animTimer != 2000000 ? sprite.animTimer / this.scale
                                        : sprite.animTimer,
                                sprite.layer9,
                                7);
                        GameScreen2.addChain(
                                1, sprite, sprite.owner,
                                sprite.idX + hitSoundIds[sprite.direction] - 20,
                                sprite.idY - 45,
                                sprite.animTimer != 2000000 ? sprite.animTimer / this.scale
                                        : sprite.animTimer,
                                sprite.layer9,
                                7);
                    }
                    // Rewinding to 7 makes the increment below land on tick 8, which is even and
                    // queues effects, then on tick 9 again. Tick 9 therefore recurs until loops
                    // reaches scale: with scale 3 it runs three times before the cycle continues
                    // to 10, and a scale of 1 or less never rewinds.
                    loops++;
                    if (loops < this.scale) {
                        sprite.frameIndex2 = 7;
                    }
                }
            }
            // One step per call. If anything above throws, this step is skipped and the next call
            // retries the same tick; a zero scale with a timer other than 2000000 does this
            // through division by zero.
            sprite.frameIndex2++;
        } catch (Exception ex) {

        }
    }

    /**
     * Attaching an event has no effect on this animation.
     */
    @Override
    public void onAttach(Event event
    ) {
    }

    /**
     * Nothing to release, since the tables persist for the class's lifetime.
     */
    public static void clears() {
    }

    /**
     * Unassigned elements stay 0 and still count as bolts. For example, frames[3][k][0] is 0 in
     * layers 0-8 and frames[2][k][3] is 0 in layers 3-8, and each still spawns a bolt whose last
     * argument is 0.
     */
    public static void initStatics() {
        // --- offsetsX ---
        byte[] t = new byte[13];
        t[1] = 20;
        t[2] = 20;
        t[5] = 20;
        t[6] = 20;
        t[7] = 20;
        t[8] = 20;
        t[9] = 20;
        t[10] = 20;
        t[11] = 20;
        t[12] = 20;
        offsetsX = t;

        // --- offsetsY ---
        t = new byte[13];
        t[3] = 20;
        t[4] = 20;
        t[5] = 20;
        t[6] = 20;
        t[7] = 20;
        t[8] = 20;
        t[9] = 20;
        t[10] = 20;
        t[11] = 20;
        t[12] = 20;
        offsetsY = t;

        // --- frames ---
        short[][][] t3 = new short[4][][];
        // Direction 0 layers have lengths 3,3,3,4,4,5,6,7,7,7,7. Through layer 7, each new length
        // keeps the earlier values and adds one.
        short[][] t2 = new short[11][];
        short[] t1 = new short[3];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t2[0] = t1;

        t1 = new short[3];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t2[1] = t1;

        t1 = new short[3];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t2[2] = t1;

        t1 = new short[4];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t2[3] = t1;

        t1 = new short[4];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t2[4] = t1;

        t1 = new short[5];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t2[5] = t1;

        t1 = new short[6];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[6] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t1[6] = 180;
        t2[7] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[8] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[9] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[10] = t1;

        t3[0] = t2;

        // Direction 1 uses its own values in layers 0-8, while layers 9 and 10 repeat direction
        // 0's.
        t2 = new short[11][];
        t1 = new short[3];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t2[0] = t1;

        t1 = new short[3];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t2[1] = t1;

        t1 = new short[3];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t2[2] = t1;

        t1 = new short[4];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t1[3] = 90;
        t2[3] = t1;

        t1 = new short[4];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t1[3] = 90;
        t2[4] = t1;

        t1 = new short[5];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t1[3] = 90;
        t1[4] = 315;
        t2[5] = t1;

        t1 = new short[6];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t1[3] = 90;
        t1[4] = 315;
        t1[5] = 235;
        t2[6] = t1;

        t1 = new short[7];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t1[3] = 90;
        t1[4] = 315;
        t1[5] = 235;
        t1[6] = 180;
        t2[7] = t1;

        t1 = new short[7];
        t1[0] = 270;
        t1[1] = 135;
        t1[2] = 45;
        t1[3] = 90;
        t1[4] = 315;
        t1[5] = 235;
        t2[8] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[9] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[10] = t1;

        t3[1] = t2;

        // Direction 2's layer 8 grows to 8 entries, the longest in the table.
        t2 = new short[11][];
        t1 = new short[3];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t2[0] = t1;

        t1 = new short[3];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t2[1] = t1;

        t1 = new short[3];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t2[2] = t1;

        t1 = new short[4];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t2[3] = t1;

        t1 = new short[4];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t2[4] = t1;

        t1 = new short[5];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t1[4] = 135;
        t2[5] = t1;

        t1 = new short[6];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t1[4] = 135;
        t1[5] = 225;
        t2[6] = t1;

        t1 = new short[7];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t1[4] = 135;
        t1[5] = 225;
        t1[6] = 270;
        t2[7] = t1;

        t1 = new short[8];
        t1[0] = 180;
        t1[1] = 45;
        t1[2] = 315;
        t1[4] = 135;
        t1[5] = 225;
        t1[6] = 270;
        t1[7] = 90;
        t2[8] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[9] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[10] = t1;

        t3[2] = t2;

        // Direction 3 leaves index 0 at 0 in layers 0-8 and also reaches 8 entries at layer 8.
        t2 = new short[11][];
        t1 = new short[3];
        t1[1] = 135;
        t1[2] = 225;
        t2[0] = t1;

        t1 = new short[3];
        t1[1] = 135;
        t1[2] = 225;
        t2[1] = t1;

        t1 = new short[3];
        t1[1] = 135;
        t1[2] = 225;
        t2[2] = t1;

        t1 = new short[4];
        t1[1] = 135;
        t1[2] = 225;
        t1[3] = 180;
        t2[3] = t1;

        t1 = new short[4];
        t1[1] = 135;
        t1[2] = 225;
        t1[3] = 180;
        t2[4] = t1;

        t1 = new short[5];
        t1[1] = 135;
        t1[2] = 225;
        t1[3] = 180;
        t1[4] = 45;
        t2[5] = t1;

        t1 = new short[6];
        t1[1] = 135;
        t1[2] = 225;
        t1[3] = 180;
        t1[4] = 45;
        t1[5] = 90;
        t2[6] = t1;

        t1 = new short[7];
        t1[1] = 135;
        t1[2] = 225;
        t1[3] = 180;
        t1[4] = 45;
        t1[5] = 90;
        t1[6] = 270;
        t2[7] = t1;

        t1 = new short[8];
        t1[1] = 135;
        t1[2] = 225;
        t1[3] = 180;
        t1[4] = 45;
        t1[5] = 90;
        t1[6] = 270;
        t1[7] = 315;
        t2[8] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[9] = t1;

        t1 = new short[7];
        t1[0] = 90;
        t1[1] = 315;
        t1[2] = 225;
        t1[3] = 270;
        t1[4] = 45;
        t1[5] = 135;
        t2[10] = t1;

        t3[3] = t2;

        // Assigned only after every direction is filled.
        frames = t3;
    }

    static {
        Static.regClass(309);
        // Runs once at class load, so the tables exist before any updateIdle call.
        initStatics();
    }
}
