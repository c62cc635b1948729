/*
 * Advances an actor through a step sequence counted in actor.frameIndex3, once per resetState
 * call. Each step sets the actor's active and currentFrame values and adds an effect on even steps
 * before 10. At step 9 it spawns sprites: in mode 0 it adds one sprite per entry of a frameTable
 * row chosen by facing and frameIndex, and in mode 1 it adds a fixed group of five and can rewind
 * to step 8 to repeat. setKind stores frameIndex and getKind copies the matching speed into
 * divisor, so getKind must run before step 9 for divisor to follow the kind. The static tables are
 * built once when the class loads.
 */
package game.dorrara3;

import d.Static;

public final class FrameAnimator2 extends AnimationBase {

    /**
     * Chooses the step-9 branch: 0 runs the frameTable loop and 1 runs the repeated five-sprite
     * group. It is also checked on even steps to add a second effect.
     */
    private int mode;
    /**
     * Counts the passes through step 9 in mode 1. It is reset to 0 only at step 16, so it carries
     * over between rewinds within one run.
     */
    private int counter;
    /**
     * Starts at 1 and is overwritten only by getKind. It divides actionId and caps the step-9
     * repeats in mode 1.
     */
    private byte divisor = 1;
    /**
     * Selects both the speed entry and the frameTable row, which is frameIndex - 1. Zero means
     * step 9 spawns nothing.
     */
    private int frameIndex;
    /**
     * Indexed as [facing][level][sprite]. Each facing has 11 rows of 3 to 8 entries, and each
     * entry is passed as the last argument to addSpriteWithLevel.
     */
    private static short[][][] frameTable;
    /**
     * Indexed by the sprite's position i within a frameTable row. The length of 13 covers every
     * row length, which is at most 8.
     */
    private static byte[] frameOffsetX;
    private static byte[] frameOffsetY;

    /**
     * Fills the three static tables in place. Elements that are not assigned stay 0 and are still
     * used, because the spawn loop runs over each row's full length.
     */
    public static void cinitclone() {
        // --- frameOffsetX: 13 bytes ---
        byte[] _ox = new byte[13];
        _ox[1] = 20;
        _ox[2] = 20;
        _ox[5] = 20;
        _ox[6] = 20;
        _ox[7] = 20;
        _ox[8] = 20;
        _ox[9] = 20;
        _ox[10] = 20;
        _ox[11] = 20;
        _ox[12] = 20;
        frameOffsetX = _ox;

        // --- frameOffsetY: 13 bytes ---
        byte[] _oy = new byte[13];
        _oy[3] = 20;
        _oy[4] = 20;
        _oy[5] = 20;
        _oy[6] = 20;
        _oy[7] = 20;
        _oy[8] = 20;
        _oy[9] = 20;
        _oy[10] = 20;
        _oy[11] = 20;
        _oy[12] = 20;
        frameOffsetY = _oy;

        // --- frameTable: 4 slots, indexed by facing ---
        short[][][] _ft = new short[4][][];

        // Slot 0: 0xb levels
        short[][] _ft_0 = new short[0x0b][];
        _ft_0[0] = new short[3];
        _ft_0[0][0] = 90;
        _ft_0[0][1] = 315;
        _ft_0[0][2] = 225;
        _ft_0[1] = new short[3];
        _ft_0[1][0] = 90;
        _ft_0[1][1] = 315;
        _ft_0[1][2] = 225;
        _ft_0[2] = new short[3];
        _ft_0[2][0] = 90;
        _ft_0[2][1] = 315;
        _ft_0[2][2] = 225;
        _ft_0[3] = new short[4];
        _ft_0[3][0] = 90;
        _ft_0[3][1] = 315;
        _ft_0[3][2] = 225;
        _ft_0[3][3] = 270;
        _ft_0[4] = new short[4];
        _ft_0[4][0] = 90;
        _ft_0[4][1] = 315;
        _ft_0[4][2] = 225;
        _ft_0[4][3] = 270;
        _ft_0[5] = new short[5];
        _ft_0[5][0] = 90;
        _ft_0[5][1] = 315;
        _ft_0[5][2] = 225;
        _ft_0[5][3] = 270;
        _ft_0[5][4] = 45;
        _ft_0[6] = new short[6];
        _ft_0[6][0] = 90;
        _ft_0[6][1] = 315;
        _ft_0[6][2] = 225;
        _ft_0[6][3] = 270;
        _ft_0[6][4] = 45;
        _ft_0[6][5] = 135;
        _ft_0[7] = new short[7];
        _ft_0[7][0] = 90;
        _ft_0[7][1] = 315;
        _ft_0[7][2] = 225;
        _ft_0[7][3] = 270;
        _ft_0[7][4] = 45;
        _ft_0[7][5] = 135;
        _ft_0[7][6] = 180;
        _ft_0[8] = new short[7];
        _ft_0[8][0] = 90;
        _ft_0[8][1] = 315;
        _ft_0[8][2] = 225;
        _ft_0[8][3] = 270;
        _ft_0[8][4] = 45;
        _ft_0[8][5] = 135;
        _ft_0[9] = new short[7];
        _ft_0[9][0] = 90;
        _ft_0[9][1] = 315;
        _ft_0[9][2] = 225;
        _ft_0[9][3] = 270;
        _ft_0[9][4] = 45;
        _ft_0[9][5] = 135;
        _ft_0[10] = new short[7];
        _ft_0[10][0] = 90;
        _ft_0[10][1] = 315;
        _ft_0[10][2] = 225;
        _ft_0[10][3] = 270;
        _ft_0[10][4] = 45;
        _ft_0[10][5] = 135;
        _ft[0] = _ft_0;

        // Slot 1: 0xb levels
        short[][] _ft_1 = new short[0x0b][];
        _ft_1[0] = new short[3];
        _ft_1[0][0] = 270;
        _ft_1[0][1] = 135;
        _ft_1[0][2] = 45;
        _ft_1[1] = new short[3];
        _ft_1[1][0] = 270;
        _ft_1[1][1] = 135;
        _ft_1[1][2] = 45;
        _ft_1[2] = new short[3];
        _ft_1[2][0] = 270;
        _ft_1[2][1] = 135;
        _ft_1[2][2] = 45;
        _ft_1[3] = new short[4];
        _ft_1[3][0] = 270;
        _ft_1[3][1] = 135;
        _ft_1[3][2] = 45;
        _ft_1[3][3] = 90;
        _ft_1[4] = new short[4];
        _ft_1[4][0] = 270;
        _ft_1[4][1] = 135;
        _ft_1[4][2] = 45;
        _ft_1[4][3] = 90;
        _ft_1[5] = new short[5];
        _ft_1[5][0] = 270;
        _ft_1[5][1] = 135;
        _ft_1[5][2] = 45;
        _ft_1[5][3] = 90;
        _ft_1[5][4] = 315;
        _ft_1[6] = new short[6];
        _ft_1[6][0] = 270;
        _ft_1[6][1] = 135;
        _ft_1[6][2] = 45;
        _ft_1[6][3] = 90;
        _ft_1[6][4] = 315;
        _ft_1[6][5] = 235;
        _ft_1[7] = new short[7];
        _ft_1[7][0] = 270;
        _ft_1[7][1] = 135;
        _ft_1[7][2] = 45;
        _ft_1[7][3] = 90;
        _ft_1[7][4] = 315;
        _ft_1[7][5] = 235;
        _ft_1[7][6] = 180;
        _ft_1[8] = new short[7];
        _ft_1[8][0] = 270;
        _ft_1[8][1] = 135;
        _ft_1[8][2] = 45;
        _ft_1[8][3] = 90;
        _ft_1[8][4] = 315;
        _ft_1[8][5] = 235;
        _ft_1[9] = new short[7];
        _ft_1[9][0] = 90;
        _ft_1[9][1] = 315;
        _ft_1[9][2] = 225;
        _ft_1[9][3] = 270;
        _ft_1[9][4] = 45;
        _ft_1[9][5] = 135;
        _ft_1[10] = new short[7];
        _ft_1[10][0] = 90;
        _ft_1[10][1] = 315;
        _ft_1[10][2] = 225;
        _ft_1[10][3] = 270;
        _ft_1[10][4] = 45;
        _ft_1[10][5] = 135;
        _ft[1] = _ft_1;

        // Slot 2: 0xb levels
        short[][] _ft_2 = new short[0x0b][];
        _ft_2[0] = new short[3];
        _ft_2[0][0] = 180;
        _ft_2[0][1] = 45;
        _ft_2[0][2] = 315;
        _ft_2[1] = new short[3];
        _ft_2[1][0] = 180;
        _ft_2[1][1] = 45;
        _ft_2[1][2] = 315;
        _ft_2[2] = new short[3];
        _ft_2[2][0] = 180;
        _ft_2[2][1] = 45;
        _ft_2[2][2] = 315;
        _ft_2[3] = new short[4];
        _ft_2[3][0] = 180;
        _ft_2[3][1] = 45;
        _ft_2[3][2] = 315;
        _ft_2[4] = new short[4];
        _ft_2[4][0] = 180;
        _ft_2[4][1] = 45;
        _ft_2[4][2] = 315;
        _ft_2[5] = new short[5];
        _ft_2[5][0] = 180;
        _ft_2[5][1] = 45;
        _ft_2[5][2] = 315;
        _ft_2[5][4] = 135;
        _ft_2[6] = new short[6];
        _ft_2[6][0] = 180;
        _ft_2[6][1] = 45;
        _ft_2[6][2] = 315;
        _ft_2[6][4] = 135;
        _ft_2[6][5] = 225;
        _ft_2[7] = new short[7];
        _ft_2[7][0] = 180;
        _ft_2[7][1] = 45;
        _ft_2[7][2] = 315;
        _ft_2[7][4] = 135;
        _ft_2[7][5] = 225;
        _ft_2[7][6] = 270;
        _ft_2[8] = new short[8];
        _ft_2[8][0] = 180;
        _ft_2[8][1] = 45;
        _ft_2[8][2] = 315;
        _ft_2[8][4] = 135;
        _ft_2[8][5] = 225;
        _ft_2[8][6] = 270;
        _ft_2[8][7] = 90;
        _ft_2[9] = new short[7];
        _ft_2[9][0] = 90;
        _ft_2[9][1] = 315;
        _ft_2[9][2] = 225;
        _ft_2[9][3] = 270;
        _ft_2[9][4] = 45;
        _ft_2[9][5] = 135;
        _ft_2[10] = new short[7];
        _ft_2[10][0] = 90;
        _ft_2[10][1] = 315;
        _ft_2[10][2] = 225;
        _ft_2[10][3] = 270;
        _ft_2[10][4] = 45;
        _ft_2[10][5] = 135;
        _ft[2] = _ft_2;

        // Slot 3: 0xb levels
        short[][] _ft_3 = new short[0x0b][];
        _ft_3[0] = new short[3];
        _ft_3[0][1] = 135;
        _ft_3[0][2] = 225;
        _ft_3[1] = new short[3];
        _ft_3[1][1] = 135;
        _ft_3[1][2] = 225;
        _ft_3[2] = new short[3];
        _ft_3[2][1] = 135;
        _ft_3[2][2] = 225;
        _ft_3[3] = new short[4];
        _ft_3[3][1] = 135;
        _ft_3[3][2] = 225;
        _ft_3[3][3] = 180;
        _ft_3[4] = new short[4];
        _ft_3[4][1] = 135;
        _ft_3[4][2] = 225;
        _ft_3[4][3] = 180;
        _ft_3[5] = new short[5];
        _ft_3[5][1] = 135;
        _ft_3[5][2] = 225;
        _ft_3[5][3] = 180;
        _ft_3[5][4] = 45;
        _ft_3[6] = new short[6];
        _ft_3[6][1] = 135;
        _ft_3[6][2] = 225;
        _ft_3[6][3] = 180;
        _ft_3[6][4] = 45;
        _ft_3[6][5] = 90;
        _ft_3[7] = new short[7];
        _ft_3[7][1] = 135;
        _ft_3[7][2] = 225;
        _ft_3[7][3] = 180;
        _ft_3[7][4] = 45;
        _ft_3[7][5] = 90;
        _ft_3[7][6] = 270;
        _ft_3[8] = new short[8];
        _ft_3[8][1] = 135;
        _ft_3[8][2] = 225;
        _ft_3[8][3] = 180;
        _ft_3[8][4] = 45;
        _ft_3[8][5] = 90;
        _ft_3[8][6] = 270;
        _ft_3[8][7] = 315;
        _ft_3[9] = new short[7];
        _ft_3[9][0] = 90;
        _ft_3[9][1] = 315;
        _ft_3[9][2] = 225;
        _ft_3[9][3] = 270;
        _ft_3[9][4] = 45;
        _ft_3[9][5] = 135;
        _ft_3[10] = new short[7];
        _ft_3[10][0] = 90;
        _ft_3[10][1] = 315;
        _ft_3[10][2] = 225;
        _ft_3[10][3] = 270;
        _ft_3[10][4] = 45;
        _ft_3[10][5] = 135;
        _ft[3] = _ft_3;

        // Published only after all four slots are filled, so no partly built table is ever stored.
        frameTable = _ft;
    }

    /**
     * The argument is not stored, and mode starts at 0, which selects the frameTable loop at step
     * 9.
     */
    public FrameAnimator2(int kind) {
        this.mode = 0;
    }

    @Override
    public final void setKind(int i) {
        this.frameIndex = i;
    }

    @Override
    public final int getKind() {
        // Caches the speed as a byte before returning it; a speed above 127 would wrap when cast
        // to byte. resetState uses this cached value, not speeds directly.
        this.divisor = (byte)AnimationBase.speeds[this.frameIndex];
        return AnimationBase.speeds[this.frameIndex];
    }

    @Override
    public final void onTarget(Event event) {
    }

    @Override
    public final void resetState(Actor actor) {
        // The base reset runs even for hidden actors. Only the steps below are skipped when
        // visible is 0.
        super.resetState(actor);
        try {
            if (actor.visible == 0) {
                return;
            }

            // Clears the mode-1 pass count at the final step so the next run starts fresh.
            if (actor.frameIndex3 == 16) {
                this.counter = 0;
            }

            // Step 16 hides the actor and sets frameIndex3 to 0. The increment at the end then
            // leaves it at 1, and later calls return early until something makes the actor visible
            // again.
            if (actor.frameIndex3 == 16) {
                actor.visible = 0;
                actor.frameIndex3 = 0;
                actor.currentFrame = 0;
            } else if (actor.frameIndex3 >= 14 && actor.frameIndex3 < 16) {
                actor.active = 5;
                actor.currentFrame = 7;
            } else if (actor.frameIndex3 == 13 || actor.frameIndex3 == 12) {
                actor.active = 5;
                actor.currentFrame = 6;
            } else if (actor.frameIndex3 == 11 || actor.frameIndex3 == 10) {
                actor.active = 4;
                actor.currentFrame = 5;
            } else {
                // Adds effect 3 at the facing-adjusted position on steps 0, 2, 4, 6 and 8, and
                // also for even values above 16.
                if (actor.frameIndex3 % 2 == 0) {
                    EffectList.addBack(actor.idX + AnimationBase.offsetX[actor.facing], actor.idY + AnimationBase.offsetY[actor.facing], 3);
                    if (this.mode == 1) {
                        EffectList.addBack(actor.idX, actor.idY - 15, 24);
                    }
                }
                actor.active = 4;
                actor.currentFrame = 4;
            }

            // The frameIndex > 0 check keeps frameTable[facing][frameIndex - 1] from reading index
            // -1. A frameIndex above 11 throws and is swallowed by the catch below.
            if (actor.frameIndex3 == 9 && this.frameIndex > 0) {
                if (this.mode == 0) {
                    // an actionId of 2000000 is passed on without scaling by the divisor
                    for (int i = 0; i < frameTable[actor.facing][this.frameIndex - 1].length; ++i) {
                        // Example: facing 0 and frameIndex 4 select row [0][3], which has 4
                        // entries. The sprites land at offsets (0,0), (20,0), (20,0) and (0,20)
                        // from the facing position, using frameOffsetX[i] and frameOffsetY[i].
                        GameScreen.addSpriteWithLevel(1, actor, actor.owner, actor.idX + AnimationBase.offsetX[actor.facing] + frameOffsetX[i], actor.idY + AnimationBase.offsetY[actor.facing] + frameOffsetY[i], (actor.actionId != 2000000) ? (actor.actionId / this.divisor) : actor.actionId, actor.axis, frameTable[actor.facing][this.frameIndex - 1][i]);
                    }
                } else if (this.mode == 1) {
                    // Spawns only on the early passes. With frameIndex 5 the limit is (5-1)/2 = 2,
                    // so passes with counter 0, 1 and 2 spawn a group and later passes do not.
                    if (this.counter <= (this.frameIndex - 1) / 2) {
                        GameScreen.addNewSprite(7, actor, actor.owner, actor.idX + AnimationBase.offsetX[actor.facing], actor.idY - 25, (actor.actionId != 2000000) ? (actor.actionId / this.divisor) : actor.actionId, actor.axis, 7);

                        GameScreen.addNewSprite(7, actor, actor.owner, actor.idX + AnimationBase.offsetX[actor.facing] + 10, actor.idY - 15, (actor.actionId != 2000000) ? (actor.actionId / this.divisor) : actor.actionId, actor.axis, 7);

                        GameScreen.addNewSprite(8, actor, actor.owner, actor.idX + AnimationBase.offsetX[actor.facing] - 10, actor.idY - 55, (actor.actionId != 2000000) ? (actor.actionId / this.divisor) : actor.actionId, actor.axis, 7);
                        GameScreen.addNewSprite(1, actor, actor.owner, actor.idX + AnimationBase.offsetX[actor.facing] + 20, actor.idY - 35, (actor.actionId != 2000000) ? (actor.actionId / this.divisor) : actor.actionId, actor.axis, 7);
                        GameScreen.addNewSprite(1, actor, actor.owner, actor.idX + AnimationBase.offsetX[actor.facing] - 20, actor.idY - 45, (actor.actionId != 2000000) ? (actor.actionId / this.divisor) : actor.actionId, actor.axis, 7);
                    }
                    // Setting frameIndex3 to 7 becomes 8 after the increment below, so the next
                    // call runs step 8 (frame 4 and an effect) and then step 9 again. Example:
                    // with divisor 4, passes 1 to 3 rewind and pass 4 moves on to step 10.
                    ++this.counter;
                    if (this.counter < this.divisor) {
                        actor.frameIndex3 = 7;
                    }
                }
            }
            // Runs only if nothing above threw, so a failed step repeats on the next call.
            ++actor.frameIndex3;
        } catch (Exception e) {
            // Any exception ends the step without advancing frameIndex3. This includes division by
            // zero when divisor is 0 and an out-of-range table index.
            return;
        }
    }

    /**
     * Returns the value unchanged for 1 to 5 and 0 for anything else. For example, 7 gives 0 and
     * -1 gives 0.
     */
    private static int mapMode(int value) {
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
        }
        return 0;
    }

    /**
     * Has an empty body, so the static tables stay in place after a call.
     */
    public static void clears() {
    }
    static {
        // Registration happens before the tables are built. Both run once at class load, before
        // any instance can index the tables.
        Static.regClass(309);
        FrameAnimator2.cinitclone();
    }
}
