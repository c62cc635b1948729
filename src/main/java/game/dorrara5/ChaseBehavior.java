/*
 * Runs a looping attack animation on an actor. Each idleStep call maps the actor's frame32 counter
 * to a state and facing, then increments the counter. At counter 18 it resets mode, counter and
 * facing. At counter 3 it launches one projectile at every actor in the entries vector. The guard
 * flag picks the launch path: a bolt through GameWorld.addBolt, or a labelled ProjectileSprite
 * queued on EffectList.backList. The label strings are decoded into the static labels array when
 * the class is initialised.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ChaseBehavior extends AnimationBase {

    static {
        Static.regClass(198);
        cinitclone();
    }

    /**
     * Sized to one slot by cinitclone; labels[0] is the prefix for a projectile's first label.
     */
    private static String[] labels;
    /**
     * When true, idleStep queues ProjectileSprite objects; when false, it asks GameWorld for
     * bolts.
     */
    private boolean guard;
    /**
     * Starts empty, so idleStep launches nothing until onEntries supplies targets.
     */
    private Vector entries = new Vector();

    public ChaseBehavior(boolean guard) {
        this.guard = guard;
    }

    /**
     * Keeps the caller's vector itself, so later changes the caller makes to it show up in the
     * next launch.
     */
    public final void onEntries(Vector entries) {
        this.entries = entries;
    }

    /**
     * The counter maps as follows: 0–1 give state 4 and facing 4, 2–3 give 4 and 5, 4–5 give 5 and
     * 6, and 6–17 give 5 and 7. Counter 18 resets; the increment at the end then leaves it at 1.
     * Values above 18, or negative ones, fall through to state 4 and facing 4.
     */
    public final void idleStep(Actor2 actor) {
        actor.state = (byte) 4;
        if (actor.frame32 == 18) {
            actor.mode = (byte) 0;
            actor.frame32 = (short) 0;
            actor.facing = (short) 0;
        } else if (actor.frame32 >= 6 && actor.frame32 < 18) {
            actor.state = (byte) 5;
            actor.facing = (short) 7;
        } else if (actor.frame32 != 5 && actor.frame32 != 4) {
            if (actor.frame32 != 3 && actor.frame32 != 2) {
                actor.state = (byte) 4;
                actor.facing = (short) 4;
            } else {
                actor.state = (byte) 4;
                actor.facing = (short) 5;
            }
        } else {
            actor.state = (byte) 5;
            actor.facing = (short) 6;
        }

        // The check reads the counter before the final increment, so launching happens once per
        // cycle.
        if (actor.frame32 == 3) {
            if (!this.guard) {
                for (int i = 0; i < this.entries.size(); i++) {
                    // The origin is the actor's position shifted by the per-direction entries of
                    // AnimationBase.hitFrames and hitSpeed.
                    GameWorld.addBolt(5, actor, (Actor) this.entries.elementAt(i),
                            actor.idX + AnimationBase.hitFrames[actor.direction],
                            actor.idY + AnimationBase.hitSpeed[actor.direction],
                            actor.posX3, actor.cellType);
                }
            } else {
                for (int i = 0; i < this.entries.size(); i++) {
                    Actor target = (Actor) this.entries.elementAt(i);
                    ProjectileSprite text = new ProjectileSprite(actor.idX + AnimationBase.hitFrames[actor.direction],
                            actor.idY + AnimationBase.hitSpeed[actor.direction], actor, target, (byte) 4);
                    // The value is appended to labels[0] unless it is 0 or 2000000; for example,
                    // 150 gives labels[0] followed by "150".
                    if (actor.posX3 != 0 && actor.posX3 != 2000000) {
                        text.labels[0] = new StringBuffer(labels[0]).append(actor.posX3).toString();
                    }
                    // A cellType of 0, or one past the end of Messages.labels, leaves the second
                    // label unset.
                    if (actor.cellType != 0 && actor.cellType < Messages.labels.length) {
                        text.labels[1] = Messages.labels[actor.cellType];
                    }
                    EffectList.backList.addElement(text);
                }
            }
        }

        actor.frame32 += 1;
    }

    /**
     * Events are ignored by this behaviour.
     */
    public final void onEvent(Enemy event) {}

    /**
     * Returns 1 to 5 unchanged and 0 for any other index; for example, 7 gives 0.
     */
    private static int selectConstant(int index) {
        switch (index) {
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

    // Each decoded entry is a length character followed by that many characters.
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        // Each char is XORed with the key and with one of seven masks chosen by position modulo 7.
        // For example, index 8 uses the case-1 mask.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 50937;
                    break;
                case 1:
                    mask = 19165;
                    break;
                case 2:
                    mask = 3929;
                    break;
                case 3:
                    mask = 57435;
                    break;
                case 4:
                    mask = 47876;
                    break;
                case 5:
                    mask = 17901;
                    break;
                default:
                    mask = 1784;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each entry is read as a length char followed by that many chars, interned, and stored at
        // consecutive indexes from offset. The target array needs a slot for every entry. A length
        // running past the end makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Called from the static initialiser, so labels is ready before any instance runs idleStep.
     */
    public static void cinitclone() {
        labels = new String[1];
        decodeStrings("", 39996, labels, 0);
        int packed = 4347 << 16 | 26518;
    }

    public static void clears() {}
}
