/*
 * Drives a timed effect on an actor: resetEffect runs the base reset and, while the actor's status
 * is nonzero, updates its fade and adds one to elapsedTicks per call. On the call where
 * elapsedTicks is 3 and an owner exists, it may add a background effect and call a monster
 * reaction for owners of kind 1. It then sets the owner's frameDelay and shows floating text for
 * experience and for a sound name. The static block fills the strings table whose first entry
 * prefixes the experience text.
 */
package game.dorrara4;

import e.Static;

public final class BattleEffectHandler extends EffectAnimator {
    private static String[] strings;

    static {
        Static.regClass(44);
        cinitclone();
    }

    @Override
    public final void attachEffect(final Monster monster) {
    }

    @Override
    public final void resetEffect(final Actor fallingObject) {
        super.resetEffect(fallingObject);
        // With status 0 nothing below runs, so the tick counter stays where it is.
        if (fallingObject.status != 0) {
            EffectAnimator.updateFadeEffect(fallingObject);
            // The counter only rises, by one per call, so this branch runs on the single call that
            // sees it at 3.
            if (fallingObject.elapsedTicks == 3 && fallingObject.owner != null) {
                if (fallingObject.owner.kind == 1) {
                    // moveSpeed 0 adds background 11 and calls resetMotion, 2 adds background 12
                    // and calls startEffect, and any other value does neither; the background sits
                    // 10 pixels above the owner's idY.
                    if (fallingObject.moveSpeed == 0) {
                        EffectList.addBackground(fallingObject.owner.idX, fallingObject.owner.idY - 10, 11);
                        ((Monster) fallingObject.owner).resetMotion();
                    } else if (fallingObject.moveSpeed == 2) {
                        EffectList.addBackground(fallingObject.owner.idX, fallingObject.owner.idY - 10, 12);
                        ((Monster) fallingObject.owner).startEffect();
                    }
                }
                fallingObject.owner.frameDelay = 2;
                // Experience 0 and 2000000 show no text; for example exp 150 shows the prefix
                // followed by 150, 15 pixels above the owner.
                if (fallingObject.exp != 0 && fallingObject.exp != 2000000) {
                    Game.display.addFloatingText(new StringBuffer(strings[0]).append(fallingObject.exp).toString(), 0, fallingObject.owner.idX, fallingObject.owner.idY - 15, -1, -2);
                }
                // The bounds check keeps soundNames in range; moveSpeed 0, or any value at or past
                // its length, shows no name.
                if (fallingObject.moveSpeed != 0 && fallingObject.moveSpeed < SoundEffects.soundNames.length) {
                    Game.display.addFloatingText(SoundEffects.soundNames[fallingObject.moveSpeed], 0, fallingObject.owner.idX, fallingObject.owner.idY - 15, 2, -2);
                }
            }
            fallingObject.elapsedTicks += 1;
        }
    }

    private static int lookupValue(int key) {
        switch (key) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(final String str, final int decodeKey, final String[] outputArray, int outputIndex) {
        final char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int curDecodeKey;
            switch (i % 7) {
                case 0: {
                    curDecodeKey = 0x969E;
                    break;
                }
                case 1: {
                    curDecodeKey = 0x3AD5;
                    break;
                }
                case 2: {
                    curDecodeKey = 0x8A74;
                    break;
                }
                case 3: {
                    curDecodeKey = 0x74D2;
                    break;
                }
                case 4: {
                    curDecodeKey = 0xD655;
                    break;
                }
                case 5: {
                    curDecodeKey = 0x651A;
                    break;
                }
                default: {
                    curDecodeKey = 0x4607;
                    break;
                }
            }
            // Each char is XORed with decodeKey combined with one of seven masks picked by
            // position mod 7, so position 9 uses the mask for case 2.
            chars[i] ^= (decodeKey ^ curDecodeKey);
        }
        int i = 0;
        int k = outputIndex;
        while (i < chars.length) {
            char length = chars[i];
            i++;
            outputArray[k] = new String(chars, i, length).intern();
            i += length;
            k++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x9AAF, strings, 0);
        "".toCharArray()[7] ^= 0x68FB;
        int i = 0x13DF07BB;
    }

    public static  void clears()
    {
    }
}
