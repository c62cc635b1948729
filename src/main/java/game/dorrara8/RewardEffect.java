/*
 * Frame handler for a reward effect: at a fixed step of the effect's counter it resolves the hit
 * on its owner, spawns a back effect and may show floating gold text. resetFrame is called once
 * per frame with a SpriteActor that carries the owner, the counter and the amount, and it advances
 * that counter itself.
 */
package game.dorrara8;

import j.Static;

public final class RewardEffect extends SpriteAnimations {
    private static String[] strings;

    static {
        // Fills strings before resetFrame can read strings[0].
        Static.regClass(116);
        cinitclone();
    }

    public final void attachAnimated(Enemy enemy) {
    }

    public final void resetFrame(SpriteActor effect) {
        super.resetFrame(effect);
        // An inactive effect returns before the counter is incremented, so its timeline pauses.
        if (effect.active == 0) {
            return;
        }
        SpriteAnimations.updateHitFrame(effect);
        // Because elapsed is incremented on every active frame, this block runs once per
        // activation, on the fourth active frame when counting starts at 0.
        if (effect.elapsed == 3) {
            if (effect.owner != null) {
                // Only an owner whose frameIndex2 is 1 is cast to Enemy and gets onHit; any
                // non-null owner gets hitState 2.
                if (effect.owner.frameIndex2 == 1) {
                    ((Enemy) effect.owner).onHit();
                }
                effect.owner.hitState = 2;
            }

            // The back effect of kind 3 appears 10 pixels above the owner's position.
            EffectList.addBack(effect.owner.idX, effect.owner.idY - 10, 3);

            // Any goldAmount other than 2000000 shows the amount after strings[0], 15 pixels above
            // the owner.
            if (effect.goldAmount != 2000000) {
                GameCanvas.instance.addFloatingText(new StringBuffer(strings[0]).append(effect.goldAmount).toString(), 0, effect.owner.idX, effect.owner.idY - 15, -1, -2);
            }
        }
        effect.elapsed++;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for other values.
     */
    private static int option(int value) {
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
            default:
                return 0;
        }
    }

    // Each entry is stored as a length char followed by that many chars.
    private static void decrypt(String data, int key, String[] out, int offset) {
        // XORs each char with the key and the mask for its position modulo 7. It then splits the
        // result into entries stored from offset.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x74CE;
                    break;
                case 1:
                    mask = 0x3ABD;
                    break;
                case 2:
                    mask = 0xE670;
                    break;
                case 3:
                    mask = 0xF75E;
                    break;
                case 4:
                    mask = 0x4EB2;
                    break;
                case 5:
                    mask = 0x39B8;
                    break;
                default:
                    mask = 0x8B84;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, because resetFrame reads only strings[0].
        strings = new String[1];
        decrypt("", 0x6C60, strings, 0);
        "".toCharArray()[2] ^= 0x7BE5;
        int stamp = 0x3CBB369E;
    }

    public static void clears() {}
}
