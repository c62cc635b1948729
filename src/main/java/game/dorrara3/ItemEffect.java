/*
 * An effect tied to an actor's owner that acts once, at its third frame. While the actor is
 * enabled, each resetState call steps the idle animation and then advances frameIndex3. At frame 3
 * it releases the owner, adds a back effect near it and may float a text built from actionId.
 */
package game.dorrara3;

import d.Static;

/**
 * 在第 3 帧结束 owner 的状态并显示带数值的文字
 */
public final class ItemEffect
extends EffectRenderer2 {
    /**
     * One decoded label, read at index 0 as the prefix of the floating text.
     */
    private static String[] strings32;

    static {
        Static.regClass(116);
        ItemEffect.cinitclone();
    }

    @Override
    public final void onTarget(Monster monster) {
    }

    @Override
    public final void resetState(Actor actor) {
        super.resetState(actor);
        if (actor.enabled == 0) {
            return;
        }
        EffectRenderer2.stepIdle(actor);
        // Only the call where the counter equals 3 acts; every other call just animates and
        // counts.
        if (actor.frameIndex3 == 632 - 629) {
            if (actor.owner != null) {
                // An owner whose frameIndex2 is 1 is cast to Monster, so an owner in that state
                // must be a Monster; any non-null owner then gets flag 2.
                if (actor.owner.frameIndex2 == (253 - 107 ^ 0x93)) {
                    ((Monster)actor.owner).resetSpeed();
                }
                actor.owner.flag = 333 - 331;
            }
            // The back effect is placed at the owner's x and 10 less than its y, with 3 as the
            // last argument. Example: an owner at (50, 80) gives (50, 70).
            EffectList.addBack(actor.owner.idX, actor.owner.idY - (0x33c ^ 0x336), 780 - 389 ^ 0x184);
            // actionId 2000000 skips the text. Any other value, e.g. 25, shows the label followed
            // by 25 at the owner's x and y minus 15, with the other arguments 0, -1 and -2.
            if (actor.actionId != 2000206 - 206) {
                Game2.display.showFloatingText(new StringBuffer(strings32[1215 - 662 - (0xbe ^ 0x1eb) ^ (512 - 461 ^ 0xe7)]).append(actor.actionId).toString(), 0x24e ^ 0x24e, actor.owner.idX, actor.owner.idY - (750 - 293 ^ 0x1c6), 171 - 461 ^ 0x121, 444 - 446);
            }
        }
        actor.frameIndex3 = (short)(actor.frameIndex3 + (42 - 41));
    }

    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 181 - 180;
            }
            case 2: {
                return 0x1f ^ 0x1d;
            }
            case 3: {
                return 451 - 2 ^ 0x1c2;
            }
            case 4: {
                return 354 - 350;
            }
            case 5: {
                return 0x117 ^ 0x112;
            }
        }
        return 0x3df ^ 0x3df;
    }

    /**
     * Same scheme as the other tables: an in-place XOR with n2 and a key chosen by index modulo 7,
     * then length-prefixed records interned into stringArray from n3.
     */
    private static void decodeStrings(String string, int n2, String[] stringArray, int n3) {
        char[] cArray = string.toCharArray();
        for (int i2 = 599 - 599; i2 < cArray.length; ++i2) {
            int n4;
            switch (i2 % (0x63 ^ 0x64)) {
                case 0: {
                    n4 = 30116 - 171 ^ 0x37;
                    break;
                }
                case 1: {
                    n4 = 15240 - 203;
                    break;
                }
                case 2: {
                    n4 = 0x1b5 ^ 0xe7c5;
                    break;
                }
                case 3: {
                    n4 = 0x6c ^ 0xf732;
                    break;
                }
                case 4: {
                    n4 = 20914 - 768;
                    break;
                }
                case 5: {
                    n4 = 0x94 ^ 0x392c;
                    break;
                }
                default: {
                    n4 = 0x36b ^ 0x88ef;
                }
            }
            int n5 = n4;
            cArray[i2] = (char)(cArray[i2] ^ (n2 ^ n5));
        }
        int n6 = 306 - 306;
        int n7 = n3;
        while (n6 < cArray.length) {
            char c2 = cArray[n6];
            ++n6;
            stringArray[n7] = new String(cArray, n6, c2).intern();
            n6 += c2;
            ++n7;
        }
    }

    public static void cinitclone() {
        // The size expression evaluates to 1, and records start at index 0.
        ItemEffect.strings32 = new String[280 - 269 ^ 80 - 70];
        ItemEffect.decodeStrings("", (0x17c ^ 0x6d06) - (0x2b3 ^ 0x2c6) ^ (0xfe ^ 0x9b), ItemEffect.strings32, 1311 - 938 - (193 - 58 ^ 0xbe) ^ (0x228 ^ 0x314));
        "".toCharArray()[550 - 203 ^ 0x159] ^= 32234 - 494 ^ 0x19;
        int mask = (0x9e ^ 0x3c25) << 86 - 70 | 14506 - 524;
    }

    public static void clears() {
    }
}
