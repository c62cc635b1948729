/*
 * Per-frame strike animation for a battle unit. resetState counts the unit's frameCounter up to 16
 * and back, setting difficulty and def by phase. On frame 9 it launches one effect at each sprite
 * in the target vector. The friendly flag picks the effect: a RippleEffect from the unit's hitbox
 * point, or a Missile 30 pixels lower. Each effect goes to EffectList.backList with optional
 * labels built from frameTime and moveSpeed3. A target vector must be set through setQueue or
 * clearQueue first, or frame 9 spawns nothing.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MonsterUpdater
extends AnimationBase {
    /**
     * Sprites struck on frame 9; while null, the strike frame creates no effects.
     */
    private Vector targets;
    /**
     * True selects Missile effects with no floating label; false selects RippleEffect and may show
     * the label.
     */
    private boolean friendly;
    private static String[] strings;

    static {
        Static.regClass(287);
        cinitclone();
    }

    public MonsterUpdater(boolean friendly) {
        this.friendly = friendly;
    }

    public final void setQueue(Vector vector) {
        this.targets = vector;
    }

    /**
     * Same assignment as setQueue, so passing null stops further effects.
     */
    public final void clearQueue(Vector vector) {
        this.targets = vector;
    }

    public final void resetState(BattleUnit battleUnit) {
        int i;
        Sprite target;
        Missile mb;
        RippleEffect ce;
        // Only frame 16 keeps this value, because every other branch below sets difficulty itself.
        battleUnit.difficulty = 4;
        // Phase table: frames 0-9 give def 4 and 10-11 give def 5. Frames 12-13 give def 6 and
        // 14-15 give def 7, with difficulty 5 from frame 12. Frame 16 ends the action with def 0,
        // and any value above 16 falls to the last branch.
        if (battleUnit.frameCounter == 16) {
            // The reset to 0 is followed by the increment at the end of the method, so the next
            // call sees frame 1.
            battleUnit.actionState = 0;
            battleUnit.frameCounter = 0;
            battleUnit.def = 0;
        } else if (battleUnit.frameCounter >= 14 && battleUnit.frameCounter < 16) {
            battleUnit.difficulty = 5;
            battleUnit.def = 7;
        } else if (battleUnit.frameCounter == 13 || battleUnit.frameCounter == 12) {
            battleUnit.difficulty = 5;
            battleUnit.def = 6;
        } else if (battleUnit.frameCounter == 11 || battleUnit.frameCounter == 10) {
            battleUnit.difficulty = 4;
            battleUnit.def = 5;
        } else {
            battleUnit.difficulty = 4;
            battleUnit.def = 4;
        }
        // Frame 9 is the strike frame, and it does nothing while targets is null.
        if (battleUnit.frameCounter == 9 && this.targets != null) {
            if (!this.friendly) {
                // The floating label appears once per strike, not once per target, and only when
                // frameTime is 0. It is placed 15 pixels above the parent sprite.
                if (battleUnit.frameTime == 0) {
                    Game.display.addLabel(strings[0], 0, battleUnit.parent.posX, battleUnit.parent.posY - 15, 1, -2);
                }
                i = 0;
                while (i < this.targets.size()) {
                    target = (Sprite)this.targets.elementAt(i);
                    // The start point is the unit position plus the hitbox offset for its
                    // direction; the byte 3 is passed through unchanged.
                    ce = new RippleEffect(battleUnit.posX + hitboxX[battleUnit.direction], battleUnit.posY + hitboxY[battleUnit.direction], battleUnit, target, (byte)3);
                    // Both 0 and 2000000 leave label 0 unset. Any other value is appended to
                    // strings[1]; for example, 120 gives strings[1] followed by 120.
                    if (battleUnit.frameTime != 0 && battleUnit.frameTime != 2000000) {
                        ce.labels[0] = new StringBuffer(strings[1]).append(battleUnit.frameTime).toString();
                    }
                    // The length check keeps the index inside MessageBox.messages; 0 means no
                    // second label.
                    if (battleUnit.moveSpeed3 != 0 && battleUnit.moveSpeed3 < MessageBox.messages.length) {
                        ce.labels[1] = MessageBox.messages[battleUnit.moveSpeed3];
                    }
                    EffectList.backList.addElement(ce);
                    ++i;
                }
            } else {
                i = 0;
                while (i < this.targets.size()) {
                    target = (Sprite)this.targets.elementAt(i);
                    // Missiles start 30 pixels below the unit position, with no per-direction
                    // offset.
                    mb = new Missile(battleUnit.posX, battleUnit.posY + 30, target, 0, true);
                    if (battleUnit.frameTime != 0 && battleUnit.frameTime != 2000000) {
                        mb.labels[0] = new StringBuffer(strings[1]).append(battleUnit.frameTime).toString();
                    }
                    if (battleUnit.moveSpeed3 != 0) {
                        mb.labels[1] = MessageBox.messages[battleUnit.moveSpeed3];
                    }
                    EffectList.backList.addElement(mb);
                    ++i;
                }
            }
        }
        // The sum is cast back to short because frameCounter is stored as a short.
        battleUnit.frameCounter = (short)(battleUnit.frameCounter + 1);
    }

    public final void attachTo(Event event) {
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int lookup(int number) {
        switch (number) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes a packed table of length-prefixed strings into out, starting at offset
    private static void decode(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // The mask repeats every 7 characters and is XORed with key as well, so positions 0
            // and 7 use the same combined value.
            switch (i % 7) {
                case 0: {
                    mask = 45743;
                    break;
                }
                case 1: {
                    mask = 2130;
                    break;
                }
                case 2: {
                    mask = 392;
                    break;
                }
                case 3: {
                    mask = 1480;
                    break;
                }
                case 4: {
                    mask = 59390;
                    break;
                }
                case 5: {
                    mask = 13321;
                    break;
                }
                default: {
                    mask = 36467;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each entry is one length character followed by that many characters. Lengths 3 and 2
            // take 1+3+1+2 = 7 characters and fill out[offset] and out[offset+1].
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Two slots: the label text and the prefix for frameTime.
        strings = new String[2];
        decode("", 27118, strings, 0);
        "".toCharArray()[6] ^= 24415;
        int i = 19197 << 16 | 1455;
    }

    public static void clears() {
    }
}
