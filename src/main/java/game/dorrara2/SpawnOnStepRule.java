/*
 * Drives a battle unit's animation by mapping its animTick to a draw layer and frame, and on tick
 * 9 spawns one effect per stored target into EffectList.backList. The friendly flag picks the
 * effect: ring effects when false, burst effects when true. The target vector is supplied by
 * loadEntities or saveEntities. resetState advances animTick itself, so one call equals one tick.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class SpawnOnStepRule extends SpriteEffects {
    /**
     * Kept by reference; while it is null, no effects spawn.
     */
    private Vector targets;
    private boolean friendly;

    private static String[] strings;

    static {
        Static.regClass(287);
        cinitclone();
    }

    public SpawnOnStepRule(boolean friendly) {
        this.friendly = friendly;
    }

    /**
     * Both loadEntities and saveEntities just keep the given vector as the target list.
     */
    public final void loadEntities(Vector targets) {
        this.targets = targets;
    }

    public final void saveEntities(Vector targets) {
        this.targets = targets;
    }

    public final void resetState(BattleUnit unit) {
        // The layer is set to 4 up front so the reset at tick 16 also leaves the unit on layer 4.
        unit.layer = (byte) 4;
        // Ticks 10-11 show frame 5 on layer 4, 12-13 frame 6 on layer 5, and 14-15 frame 7 on
        // layer 5. Any other tick except 16, such as 0 to 9 or above 16, shows frame 4 on layer 4.
        if (unit.animTick == 16) {
            // Tick 16 resets the action and animTick to 0, but the increment at the end then
            // leaves animTick at 1.
            unit.actionType = (byte) 0;
            unit.animTick = (short) 0;
            unit.currentFrame = (short) 0;
        } else if (unit.animTick >= 14 && unit.animTick < 16) {
            unit.layer = (byte) 5;
            unit.currentFrame = (short) 7;
        } else if (unit.animTick == 13 || unit.animTick == 12) {
            unit.layer = (byte) 5;
            unit.currentFrame = (short) 6;
        } else if (unit.animTick == 11 || unit.animTick == 10) {
            unit.layer = (byte) 4;
            unit.currentFrame = (short) 5;
        } else {
            unit.layer = (byte) 4;
            unit.currentFrame = (short) 4;
        }

        // effects are spawned on step 9 of the animation
        if (unit.animTick == 9 && targets != null) {
            if (!friendly) {
                // With offsetX7 at 0, one floating text is shown 15 pixels above the owner per
                // spawn, not one per target.
                if (unit.offsetX7 == 0) {
                    Game.display.showFloatingText(strings[0], 0, unit.owner.idX,
                            unit.owner.idY - 15, 1, -2);
                }

                for (int i = 0; i < targets.size(); i++) {
                    Sprite target = (Sprite)targets.elementAt(i);
                    // Each ring starts offset from the unit by the animId entries of attackDamages
                    // and attackRanges and is given type 3.
                    RingEffect ring = new RingEffect(unit.idX +
                            SpriteEffects.attackDamages[unit.animId],
                            unit.idY + SpriteEffects.attackRanges[unit.animId],
                            unit, target, (byte)3);
                    // offsetX7 goes into the first label only when it is neither 0 nor 2000000;
                    // the burst branch uses the same test.
                    if (unit.offsetX7 != 0 && unit.offsetX7 != 2000000) {
                        ring.frameNames[0] = new StringBuffer(strings[1]).append(unit.offsetX7).toString();
                    }
                    // The level picks a message only when it is inside MessageBox.messages; level
                    // 0 leaves the second label unset.
                    if (unit.level != 0 && unit.level < MessageBox.messages.length) {
                        ring.frameNames[1] = MessageBox.messages[unit.level];
                    }
                    EffectList.backList.addElement(ring);
                }
            } else {
                for (int i = 0; i < targets.size(); i++) {
                    Sprite target = (Sprite)targets.elementAt(i);
                    // Bursts start 30 pixels below the unit, and the last argument evaluates to
                    // true (93 ^ 106 ^ 49 is 6).
                    BurstEffect burst = new BurstEffect(unit.idX, unit.idY + 30,
                            target, 0, (93 ^ 106 ^ 49) != 0);
                    if (unit.offsetX7 != 0 && unit.offsetX7 != 2000000) {
                        burst.labels[0] = new StringBuffer(strings[1]).append(unit.offsetX7).toString();
                    }
                    if (unit.level != 0) {
                        burst.labels[1] = MessageBox.messages[unit.level];
                    }
                    EffectList.backList.addElement(burst);
                }
            }
        }

        // The cast to short wraps animTick past 32767.
        unit.animTick = (short)(unit.animTick + 1);
    }

    public final void visitActor(EnemySprite enemy) {
    }

    private static int pickStep(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] cs = encoded.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 45945 - 202; break;
                case 1: mask = 2373 - 37 ^ 0x172; break;
                case 2: mask = 1242 - 850; break;
                case 3: mask = 0x16 ^ 0x5de; break;
                case 4: mask = 0xe4 ^ 0xe71a; break;
                case 5: mask = 13839 - 518; break;
                default: mask = 37332 - 865; break;
            }
            cs[i] ^= key ^ mask;
        }
        int pos = 0;
        int n = offset;
        while (pos < cs.length) {
            char len = cs[pos++];
            out[n++] = new String(cs, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x39f ^ 0x239 ^ (26909 - 62 ^ 0x97), strings, 0);
        "".toCharArray()[504 - 498] ^= 24880 - 465;
        int keyHi = (0x3ca ^ 0x4937) << (415 - 65 ^ 0x14e) | 1481 - 26;
    }

    public static void clears() {
    }
}
