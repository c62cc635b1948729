/*
 * Per-frame update for an effect animation attached to a character sprite. Each update runs the
 * base idle update, stops if the sprite is inactive, and runs the hurt update. When the frame
 * counter is 3 it applies one-shot results to the owner: for an owner whose cameraX is 1, a front
 * effect plus a speed reset or an alternate effect chosen by layer9, and then the hud value and up
 * to two floating texts. The counter advances after every active update, so the frame-3 branch
 * fires only on the update where the counter reads 3.
 */
package dorrara.game;

import i.Static;

public final class EffectTicker extends AnimationBase {

    /**
     * Text table filled at class load by cinitclone; entry 0 prefixes the numeric floating text.
     */
    private static String[] strings;

    static {
        Static.regClass(44);
        cinitclone();
    }

    /**
     * Does nothing for this effect.
     *
     * @param spellType
     */
    public final void onAttach(Monster spellType) {
    }

    /**
     * Advances the effect; on frame 3 applies it to the owner and shows its
     * texts.
     *
     * @param info
     */
    public final void updateIdle(CharacterSprite info) {
        super.updateIdle(info);
        // An inactive sprite skips the hurt update, and its frame counter stays unchanged because
        // the increment at the end is skipped too.
        if (info.active == 0) {
            return;
        }
        AnimationBase.updateHurt(info);
        if (info.frameIndex2 == 3) {
            if (info.owner != null) {
                // Only owners with cameraX 1 get a front effect, and the cast below requires such
                // an owner to be a Monster, otherwise it throws ClassCastException.
                if (info.owner.cameraX == 1) {

                    if (info.layer9 == 0) {
                        // layer9 0 adds front effect 11 ten pixels above the owner and resets its
                        // speed, layer9 2 adds effect 12 and applies the alternate effect, and any
                        // other value adds nothing here.
                        EffectList.addFront(info.owner.idX,
                                info.owner.idY - 10, 11);
                        ((Monster) info.owner).resetSpeed();
                    } else if (info.layer9 == 2) {
                        EffectList.addFront(info.owner.idX,
                                info.owner.idY - 10, 12);
                        ((Monster) info.owner).applyAltEffect();
                    }
                }
                // Set for every owner at frame 3, whatever its cameraX.
                info.owner.hud = 2;
                // 0 and 2000000 are left out. For example, animTimer 35 shows strings[0] followed
                // by 35, fifteen pixels above the owner.
                if (info.animTimer != 0
                        && info.animTimer != 2000000) {
                    Game.display.showFloatingText(new StringBuffer(strings[0]).append(info.animTimer)
                            .toString(), 0, info.owner.idX,
                            info.owner.idY - 15, -1, -2);
                }
                // The bounds check keeps layer9 a valid index into EffectPlayer.soundNames, and
                // because 0 is skipped, entry 0 is never shown.
                if (info.layer9 != 0
                        && info.layer9 < EffectPlayer.soundNames.length) {
                    Game.display.showFloatingText(EffectPlayer.soundNames[info.layer9],
                            0, info.owner.idX, info.owner.idY - 15,
                            2, -2);
                }
            }
        }
        // Counts every active update, including the one that reached frame 3.
        info.frameIndex2 += 1;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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

    /**
     * Rewrites the chars in place by XORing each one with num1 and one of seven masks picked by
     * index mod 7. The result is then read as runs of one length char followed by that many chars,
     * and each run is stored interned from slot leng upward.
     */
    private static void decodeStrings(String string,
            int num1, String strings[], int leng) {
        char[] chars = string.toCharArray();
        for (int i = 0;
                i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x969E;
                    break;
                case 1:
                    mask = 0x3AD5;
                    break;
                case 2:
                    mask = 0x8A74;
                    break;
                case 3:
                    mask = 0x74D2;
                    break;
                case 4:
                    mask = 0xD655;
                    break;
                case 5:
                    mask = 0x651A;
                    break;
                default:
                    mask = 0x4607;
                    break;
            }
            chars[i] ^= num1 ^ mask;
        }
        for (int off = 0, strCount = leng;
                off
                < chars.length; strCount++) {
            int strLen = chars[off++];
            strings[strCount] = new String(chars, off,
                    strLen).intern();
            off += strLen;
        }
    }

    /**
     * Sizes the table to one slot and fills it through decodeStrings; the static block runs it
     * before updateIdle can read strings[0].
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x9AAF, strings,
                0);
        "".toCharArray()[7] ^= 26875;
        int length = (0x13DF
                << 16) | 0x7BB;
    }

    public static void clears() {
    }
}
