/*
 * Drives a multi-shot attack animation for a character sprite. Static tables built once at class
 * load give an x and y offset for each step, plus a value for each facing and step that is passed
 * to each spawned effect. getStep caches the frame count for the current direction.
 * resetAttackState then uses that count to repeat the spawn at attack frame 9 until that many
 * effects exist. When delay is nonzero, a single BlastEffect with optional text labels is queued
 * instead.
 */
package game.dorrara7;

import h.Static;

public final class FrameAnimation extends AnimationBase {
    /**
     * X offset added to the spawn point at each step: 20 at steps 1, 2 and 5 to 8, and 0
     * elsewhere.
     */
    private static byte[] bodyOffsets;
    private static String[] strings;
    static {
        Static.regClass(147);
        initTables();
    }

    /**
     * Called from the static block, so the tables exist before any instance runs resetAttackState.
     */
    public static void initTables() {
        strings = new String[1];
        decodeStrings("", 26499, strings, 0);
        "".toCharArray()[10] ^= 3862;
        int unused = 1623553270;
        byte[] xTable = new byte[9];
        xTable[1] = 20;
        xTable[2] = 20;
        xTable[5] = 20;
        xTable[6] = 20;
        xTable[7] = 20;
        xTable[8] = 20;
        bodyOffsets = xTable;
        // Y offset at each step: 20 at steps 3 to 8 and 0 at steps 0 to 2. Step 5 onward is
        // shifted both ways, so step 6 spawns at the hit point plus (20, 20).
        byte[] yTable = new byte[9];
        yTable[3] = 20;
        yTable[4] = 20;
        yTable[5] = 20;
        yTable[6] = 20;
        yTable[7] = 20;
        yTable[8] = 20;
        yOffsets = yTable;
        // One row for each facing value from 0 to 3, each with 12 entries that are multiples of 45
        // from 0 to 315. The entry at [facing][step] is the last argument to spawnEffect.
        short[][] table = new short[4][];
        short[] row = new short[12];
        row[0] = 90;
        row[1] = 315;
        row[2] = 225;
        row[3] = 270;
        row[4] = 315;
        row[5] = 225;
        row[6] = 90;
        row[7] = 315;
        row[8] = 225;
        row[9] = 315;
        row[10] = 225;
        row[11] = 225;
        table[0] = row;
        row = new short[12];
        row[0] = 270;
        row[1] = 135;
        row[2] = 45;
        row[3] = 90;
        row[4] = 135;
        row[5] = 45;
        row[6] = 270;
        row[7] = 135;
        row[8] = 45;
        row[9] = 135;
        row[10] = 45;
        row[11] = 45;
        table[1] = row;
        row = new short[12];
        row[0] = 180;
        row[1] = 45;
        row[2] = 315;
        row[3] = 180;
        row[4] = 45;
        row[5] = 315;
        row[6] = 180;
        row[7] = 45;
        row[8] = 315;
        row[9] = 45;
        row[10] = 315;
        row[11] = 315;
        table[2] = row;
        row = new short[12];
        row[1] = 135;
        row[2] = 225;
        row[4] = 135;
        row[5] = 225;
        row[7] = 135;
        row[8] = 225;
        row[9] = 135;
        row[10] = 225;
        row[11] = 225;
        table[3] = row;
        frameTable = table;
    }
    /**
     * Declared without an initializer, so the value set by initTables in the static block is not
     * overwritten.
     */
    private static byte[] yOffsets;
    public static short[][] frameTable;

    private int delay;
    private int direction;
    private byte step;
    /**
     * Starts at 1, so before getStep runs an attack spawns one effect and scrollX is divided by 1.
     */
    private byte frameCount = 1;

    public FrameAnimation(int counter) {
        this.delay = 0;
    }

    /**
     * Only records the direction; frameCount is refreshed later by getStep.
     */
    public final void setStep(int dir) {
        this.direction = dir;
    }

    /**
     * Reads the frame count for the current direction and keeps a byte-narrowed copy for
     * resetAttackState. The returned value is the unnarrowed one.
     */
    public final int getStep() {
        this.frameCount = (byte)AnimationBase.frameIndices[this.direction];
        return AnimationBase.frameIndices[this.direction];
    }

    public final void resetAttackState(CharacterSprite sprite) {
        super.resetAttackState(sprite);
        if (sprite.attackId == 0) {
            return;
        }
        // Frame 16 starts a new attack cycle, so the step counter goes back to the first offset.
        if (sprite.frameIndex2 == 16) {
            this.step = 0;
        }
        AnimationBase.updateAttackFrame(sprite);
        // Frame 9 is the spawn frame. Any exception thrown inside the try block is dropped, and
        // the frame still advances afterward.
        if (sprite.frameIndex2 == 9) {
            try {
                if (this.delay == 0) {
                    // step must stay below 9 to index both offset tables, while frameTable rows
                    // hold 12 entries. scrollX is split evenly across frameCount effects, except
                    // the value 2000000, which passes through unchanged.
                    GameWorld.spawnEffect(4,
                                         sprite, sprite.owner
                                         ,
                                         sprite.idX
                                         + AnimationBase.hitX[sprite.facing] + bodyOffsets[this.step],
                                         sprite.idY + AnimationBase.hitY[sprite.facing] + yOffsets[this.step], sprite
                                         .scrollX
                                         != 2000000
                                         ? sprite.scrollX
                                           / this.frameCount : sprite.scrollX,
                                         sprite.doorState,
                                         frameTable[
                                             sprite.facing][this.step]);
                    // Example with frameCount 3: the first spawn uses step 0. frameIndex2 goes
                    // back to 8 and the final increment makes it 9 again, so the next calls spawn
                    // steps 1 and 2. After that step equals 3, frameIndex2 stays 9 and then
                    // becomes 10.
                    this.step += 1;
                    if (this.step < this.frameCount) {
                        sprite.frameIndex2 = (short)8;
                    }
                } else {
                    // The blast is placed at the sprite position with y increased by 30.
                    BlastEffect blastEffect = new BlastEffect(sprite.idX, sprite.idY + 30, sprite.owner, 2,
                                                              true);
                    // Directions 1 to 6 make the blast non-hostile; 0, negative values and 7
                    // upward make it hostile.
                    if (this.direction > 0
                        && this.direction < 7) {
                        blastEffect.hostile = false;
                    } else {
                        blastEffect.hostile = true;
                    }
                    // A scrollX of 0 or 2000000 adds no first label. Any other value is appended
                    // to the first decoded string.
                    if (sprite.scrollX != 0
                        && sprite.scrollX != 2000000) {
                        blastEffect.labels[0] = new StringBuffer(strings[0])
                                                .append(sprite.scrollX).toString();
                    }
                    // Only door states within the bounds of TextHelper.labels give a second label,
                    // so 0 and larger values leave it unset.
                    if (sprite.doorState != 0
                        && sprite.doorState < TextHelper.labels.length) {
                        blastEffect.labels[1] = TextHelper.labels[sprite.doorState];
                    }
                    EffectList.backEffects.addElement(blastEffect);
                }
            } catch (Exception e) {
            }
        }
        // Runs on every call that gets past the attackId check, including non-spawn frames, so
        // frameIndex2 counts up by one per call.
        sprite.frameIndex2++;
    }

    public final void handleEvent(Monster sprite) {}

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int lookupValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings from encoded into target, starting at startIndex.
    private static void decodeStrings(String encoded,
                                      int encodeKey,
                                      String[] target,
                                      int startIndex) {
        // Each character is XORed with encodeKey combined with one of seven masks, chosen by its
        // position modulo 7. The second loop then reads a length character followed by that many
        // characters and interns the result into the next target slot from startIndex on. It
        // repeats until the buffer is used up.
        char[] chars = encoded
                       .toCharArray();
        int j = 0;
        for (; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 7316;
                    break;
                case 1:
                    mask = 48854;
                    break;
                case 2:
                    mask = 35454;
                    break;
                case 3:
                    mask = 30337;
                    break;
                case 4:
                    mask = 35794;
                    break;
                case 5:
                    mask = 28649;
                    break;
                default:
                    mask = 52715;
                    break;
            }
            chars[j] ^= encodeKey ^ mask;
        }
        int dst = 0;
        int dstLen = startIndex;
        // dst walks the character buffer and dstLen walks the target array. A length that reaches
        // past the end of the buffer makes the String constructor throw.
        for (; dst < chars.length; dstLen++) {
            int len = chars[dst++];
            target[dstLen] = new String(chars,
                                        dst, len)
                             .intern();
            dst += len;
        }
    }

    public static void clearState() {}
}
