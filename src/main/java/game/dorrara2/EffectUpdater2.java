/*
 * Advances a BattleUnit's hit animation once per call after the parent's resetState. While
 * stateFlag is set, animTick selects a layer and frame. Tick 8 spawns effects, reacts on the owner
 * and shows texts, and tick 15 ends the run.
 */
package game.dorrara2;

import c.Static;

public final class EffectUpdater2 extends SpriteEffects {
    public final void resetState(BattleUnit s) {
        super.resetState(s);
        // An inactive unit keeps its animTick unchanged.
        if (s.stateFlag == 0) return;
        // When the run ends, animTick is left at 1, not 0, because the increment below still runs;
        // later calls then return early at the stateFlag check.
        if (s.animTick == 15) {
            s.stateFlag = 0;
            s.animTick = 0;
            s.currentFrame = 0;
        } else if (s.animTick == 12 || s.animTick == 11 || s.animTick == 13 || s.animTick == 14) {
            s.layer = 5;
            s.currentFrame = 7;
        } else if (s.animTick == 10 || s.animTick == 9) {
            s.layer = 5;
            s.currentFrame = 6;
        } else if (s.animTick == 8 || s.animTick == 7) {
            s.layer = 4;
            s.currentFrame = 5;
        } else {
            s.layer = 4;
            s.currentFrame = 4;
        }

        // Tick 8 is reached once per run, so these effects and texts fire a single time.
        if (s.animTick == 8) {
            if (s.owner != null) {
                // Only owners of kind 1 are treated as EnemySprite: level 0 adds effect 11 and
                // targets this unit, and level 2 adds effect 12 and knocks the owner left.
                if (s.owner.ownerKind == 1) {
                    if (s.level == 0) {
                        EffectList.addBack(s.owner.idX, s.owner.idY - 10, 11);
                        (((EnemySprite) s.owner)).setTarget(s);
                    } else if (s.level == 2) {
                        EffectList.addBack(s.owner.idX, s.owner.idY - 10, 12);
                        ((EnemySprite) s.owner).knockLeft();
                    }
                }

                // Set for any non-null owner, whatever its kind.
                s.owner.frameCount = 2;
            }

            // Every level except 1 also adds front effect 13 at the owner.
            if (s.level != 1) {
                EffectList.addFront(s.owner.idX, s.owner.idY - 10, 13);
            }

            // The value is shown unless it is 0 or exactly 2000000.
            if (s.offsetX7 != 0 && s.offsetX7 != 2000000) {
                Game.display.showText(new StringBuffer(strings[0]).append(s.offsetX7).toString(), 0, s.owner.idX, s.owner.idY - 15, -1, -2);
            }

            // The level indexes MessageBox.messages only within its length; level 0 shows no
            // message.
            if (s.level != 0 && s.level < MessageBox.messages.length) {
                Game.display.showText(MessageBox.messages[s.level], 0, s.owner.idX, s.owner.idY - 15, 2, -2);
            }
        }

        s.animTick += 1;
    }

    private static int frameIndexFor(int s) {
        switch (s) {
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

    private static String[] strings;

    // XOR-decodes the length-prefixed string table into out[idx..]
    private static void decodeStrings(String code, int seed, String[] out, int idx) {
        final char[] chars = code.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key = 0;
            switch (i % 7) {
                case 0: key = 57431; break;
                case 1: key = 64328; break;
                case 2: key = 0xD340; break;
                case 3: key = 0x8282; break;
                case 4: key = 15899; break;
                case 5: key = 57160; break;
                default: key = 50491; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        int cursor = 0;
        int next = idx;
        while (cursor < chars.length) {
            int len = chars[cursor++];
            out[next++] = new String(chars, cursor, len).intern();
            cursor += len;
        }
    }

    static {
        // Fills the string table when the class loads, before the first resetState.
        Static.regClass(247);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 8286, strings, 0);
        "".toCharArray()[2] ^= 0x6878;
        int marker = 28234 << 16 | 18695;
    }

    public static void clears(){
        
    }
}
