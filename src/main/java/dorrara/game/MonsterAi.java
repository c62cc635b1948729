/*
 * Drives a monster's attack animation one tick per animate call. The sprite's frameIndex2 is the
 * tick counter that picks the frame and render order, and on tick 3 one projectile is launched at
 * each sprite in the target vector. The constructor flag chooses how it is launched: as a bolt
 * registered through GameScreen2.addBolt, or as an ArcProjectile appended to
 * EffectList.backEffects. setTargets stores the caller's vector itself, so later changes to it
 * reach the next launch. The static block fills stringTable26 before any arc label is built from
 * it.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MonsterAi extends UnitAnimator {

    /**
     * Starts empty, so a launch before setTargets fires nothing; setTargets replaces it wholesale.
     */
    private Vector entries = new Vector();

    private boolean useGroup;

    public MonsterAi(boolean wave) {
        this.useGroup = wave;
    }

    public final void setTargets(Vector entries) {
        this.entries = entries;
    }

    public final void animate(CharacterSprite sprite) {
        // Ticks map to frames as 0-1 to 4 and 2-3 to 5 with order 4, then 4-5 to 6 and 6-17 to 7
        // with order 5. Tick 18 rewinds the phase, counter and frame, and the increment at the end
        // makes the next call tick 1.
        sprite.renderOrder = 4;
        if (sprite.frameIndex2 == 18) {
            sprite.phase = 0;
            sprite.frameIndex2 = 0;
            sprite.currentFrame = 0;
        } else if (sprite.frameIndex2 >= 6 && sprite.frameIndex2 < 18) {
            sprite.renderOrder = 5;
            sprite.currentFrame = 7;
        } else if (sprite.frameIndex2 == 5
                || sprite.frameIndex2 == 4) {
            sprite.renderOrder = 5;
            sprite.currentFrame = 6;
        } else if (sprite.frameIndex2 == 3
                || sprite.frameIndex2 == 2) {
            sprite.renderOrder = 4;
            sprite.currentFrame = 5;
        } else {
            sprite.renderOrder = 4;
            sprite.currentFrame = 4;
        }

        // On the release frame, fire at every queued target.
        if (sprite.frameIndex2 == 3) {
            // The launch point is the sprite's position plus offsets indexed by maxHealth, which
            // must be a valid index into both offset arrays.
            if (!this.useGroup) {
                for (int i = 0; i < this.entries.size(); i++) {
                    GameScreen2.addBolt(
                            5,
                            sprite,
                            (Sprite) this.entries.elementAt(i),
                            sprite.idX + deathSoundIds[sprite.maxHealth],
                            sprite.idY + spawnSoundIds[sprite.maxHealth],
                            sprite.animTimer,
                            sprite.layer9);
                }
            } else {
                for (int i = 0; i < this.entries.size(); i++) {
                    Sprite itarget = (Sprite) this.entries.elementAt(i);
                    ArcProjectile arc = new ArcProjectile(
                            sprite.idX + deathSoundIds[sprite.maxHealth],
                            sprite.idY + spawnSoundIds[sprite.maxHealth],
                            sprite, itarget, (byte) 4);
                    // Labels are set only for meaningful values: an animTimer of 0 or 2000000 gets
                    // no text, and layer9 must be nonzero and inside the soundNames table.
                    if (sprite.animTimer != 0 && sprite.animTimer != 2000000) {
                        arc.labels[0] = new StringBuffer(stringTable26[0]).append(sprite.animTimer).toString();
                    }
                    if (sprite.layer9 != 0 && sprite.layer9 < EffectPlayer.soundNames.length) {
                        arc.labels[1] = EffectPlayer.soundNames[sprite.layer9];
                    }
                    EffectList.backEffects.addElement(arc);
                }
            }
        }
        sprite.frameIndex2++;
    }

    public final void animateMonster(Monster monster) {
    }

    private static int constantFor(int i) {
        switch (i) {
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

    private static String[] stringTable26;

    // Unpacks length-prefixed strings from the masked data into buffer, starting at offset.
    private static void decodeStrings168(String data, int mask, String[] buffer, int offset) {
        char[] chars = data.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with mask ^ delta, and delta cycles through seven constants by
            // index mod 7.
            int modulo = index % 7;
            int delta;
            switch (modulo) {
                case 0:
                    delta = 50937;
                    break;
                case 1:
                    delta = 19165;
                    break;
                case 2:
                    delta = 3929;
                    break;
                case 3:
                    delta = 57435;
                    break;
                case 4:
                    delta = 47876;
                    break;
                case 5:
                    delta = 17901;
                    break;
                default:
                    delta = 1784;
                    break;
            }
            chars[index] ^= (char) (mask ^ delta);
        }
        int index2 = 0;
        int i = offset;
        while (index2 < chars.length) {
            // Each string is a length char followed by that many chars. For example, unmasked
            // chars [2,'a','b',1,'c'] yield "ab" at offset and "c" at offset+1.
            int length = chars[index2++];
            buffer[i++] = new String(chars, index2, length).intern();
            index2 += length;
        }
    }

    static {
        // The class is registered with Static before the table is filled; the table must hold its
        // one entry before animate builds an arc label.
        Static.regClass(198);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable26 = new String[1];
        decodeStrings168("", 39996, stringTable26, 0);
        "".toCharArray()[12] ^= 10595;
        int packed = 4347 << 16 | 26518;
    }

    public static void clears() {
    }
}
