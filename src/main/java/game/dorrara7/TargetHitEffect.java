/*
 * MobAnimator that steps a CharacterSprite through a hit sequence. Each resetAttackState call maps
 * the target's frameIndex2 counter to a flag and a frame, and at count 9 spawns one effect per
 * stored order sprite, labelled from the target's scrollX and doorState. The counter goes up on
 * every call; at 16 the target returns to action state 0 with its counters reset, leaving
 * frameIndex2 at 1 after the increment. setOrders and processOrders both store the vector, and
 * compact picks BlastEffect over ArcShotEffect.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class TargetHitEffect extends MobAnimator {

    public final void setOrders(Vector orders) {
        items = orders;
    }

    public final void processOrders(Vector orders) {
        items = orders;
    }

    public final void resetAttackState(CharacterSprite target) {
        target.flagValue = (byte) 4;
        // Counts 0 to 9 give frame 4 with flag 4, 10 to 11 give frame 5, 12 to 13 give frame 6
        // with flag 5, and 14 to 15 give frame 7 with flag 5. Any count above 16 or below 0 also
        // falls through to frame 4.
        if (target.frameIndex2 == 16) {
            target.actionState = (byte) 0;
            target.frameIndex2 = (short) 0;
            target.currentFrame = (short) 0;
        } else if (target.frameIndex2 >= 14 && target.frameIndex2 < 16) {
            target.flagValue = (byte) 5;
            target.currentFrame = (short) 7;
        } else if (target.frameIndex2 == 13 || target.frameIndex2 == 12) {
            target.flagValue = (byte) 5;
            target.currentFrame = (short) 6;
        } else if (target.frameIndex2 == 11 || target.frameIndex2 == 10) {
            target.flagValue = (byte) 4;
            target.currentFrame = (short) 5;
        } else {
            target.flagValue = (byte) 4;
            target.currentFrame = (short) 4;
        }
        // Effects spawn only while the counter reads 9 and orders have been set; an empty vector
        // spawns nothing.
        if (target.frameIndex2 == 9 && items != null) {
            if (!compact) {
                // The floating text appears only when scrollX is 0, which is exactly when the
                // shots get no numeric label.
                if (target.scrollX == 0) {
                    GameState.display.addText(
                            stringTable[0],
                            0,
                            target.owner.idX,
                            target.owner.idY - 15,
                            1,
                            -2);
                }
                for (int i = 0; i < items.size(); i++) {
                    Sprite sprite = (Sprite) items.elementAt(i);
                    // hitX and hitY are indexed by facingIndex, so the facing must be in range for
                    // both arrays.
                    ArcShotEffect shot = new ArcShotEffect(target.idX + hitX[target.facingIndex],
                            target.idY + hitY[target.facingIndex], target, sprite,
                            (byte) 3);
                    // Both 0 and 2000000 leave the label unset; scrollX 35, for example, gives
                    // stringTable[1] followed by 35.
                    if (target.scrollX != 0 && target.scrollX != 2000000) {
                        shot.imageKeys[0] = new StringBuffer(stringTable[1]).append(target.scrollX).toString();
                    }
                    if (target.doorState != 0
                            && target.doorState < TextHelper.labels.length) {
                        shot.imageKeys[1] = TextHelper.labels[target.doorState];
                    }
                    EffectList.backEffects.addElement(shot);
                }

            } else {
                for (int j = 0; j < items.size(); j++) {
                    Sprite sprite = (Sprite) items.elementAt(j);
                    BlastEffect blast = new BlastEffect(target.idX,
                            target.idY + 30,
                            sprite,
                            0, true);
                    if (target.scrollX != 0 && target.scrollX != 2000000) {
                        blast.labels[0] = new StringBuffer(stringTable[1]).append(target.scrollX).toString();
                    }
                    // This branch uses doorState without the length bound used for shots, so here
                    // doorState must already be a valid label index.
                    if (target.doorState != 0) {
                        blast.labels[1] = TextHelper.labels[target.doorState];
                    }
                    EffectList.backEffects.addElement(blast);
                }

            }
        }
        // The increment runs even right after the reset at 16, so the next pass starts from 1.
        target.frameIndex2 += 1;
    }

    public final void attachTarget(Monster monster) {
    }

    public TargetHitEffect(boolean compact) {
        this.compact = compact;
    }

    private Vector items;
    private boolean compact;

    private static String[] stringTable;

    private static int selectConstant(int code) {
        switch (code) {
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

    static {
        Static.regClass(287);
        cinitclone();
    }

    // Decodes the packed string table; each entry is a length character followed by its text.
    private static void fillStringTable(String s, int key, String[] table, int start) {
        char[] chars = s.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
                default:
                    mask = 36467;
                    break;

                case 0:
                    mask = 45743;
                    break;

                case 1:
                    mask = 2130;
                    break;

                case 2:
                    mask = 392;
                    break;

                case 3:
                    mask = 1480;
                    break;

                case 4:
                    mask = 59390;
                    break;

                case 5:
                    mask = 13321;
                    break;
            }
            chars[k] ^= key ^ mask;
        }

        int k = 0;
        for (int slot = start; k < chars.length; slot++) {
            int length = chars[k++];
            table[slot] = (new String(chars, k, length)).intern();
            k += length;
        }

    }

    public static void cinitclone() {
        // Slot 0 holds the floating text and slot 1 the prefix for scrollX labels.
        stringTable = new String[2];
        fillStringTable("", 27118, stringTable, 0);
        ("").toCharArray()[6] ^= 24415;
        int i = 19197 << 16 | 1455;
    }

    public static void clears() {
    }
}
