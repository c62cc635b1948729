/*
 * An effect animator that, for each active instance, updates the fade on every resetEffect call
 * and counts ticks in elapsedTicks. When the count reaches 3, it resets a Monster owner's motion,
 * sets the owner's frameDelay, adds a background effect above the owner and, unless exp is
 * 2000000, shows strings[0] followed by exp.
 */
package game.dorrara4;

import e.Static;

/**
 * Hiệu ứng hiện text.
 */
public final class ShowTextEffect extends EffectAnimator {
    /**
     * One text prefix, filled by cinitclone when the class loads.
     */
    private static String[] strings;

    static {
        Static.regClass(116);
        cinitclone();
    }

    public final void attachEffect(Monster m) {
    }

    /**
     * Xử lý effect.
     */
    public final void resetEffect(EffectInstance sp) {
        super.resetEffect(sp);
        // An inactive instance does nothing beyond the superclass call, and its counter stays put.
        if (sp.active != 0) {
            EffectAnimator.updateFadeEffect(sp);
            // Fires once per run of the counter: starting from 0, this is the fourth active call.
            if (sp.elapsedTicks == 3) {
                if (sp.owner != null) {
                    // The cast assumes an owner with frameIndex2 equal to 1 is a Monster.
                    if (sp.owner.frameIndex2 == 1) {
                        ((Monster) sp.owner).resetMotion();
                    }
                    // 566-564 is 2.
                    sp.owner.frameDelay = 566 - 564;
                }
                // The owner is used here outside the null check above, so an instance must have an
                // owner by tick 3.
                EffectList.addBackground(sp.owner.idX, sp.owner.idY - 10, 3);
                // An exp of 2000000 suppresses only the text; the background effect is still
                // added.
                if (sp.exp != 2000000) {
                    // The text sits 15 above the owner, 5 above the background effect at 10.
                    Game.display.showText(new StringBuffer(strings[0]).append(sp.exp).toString(), 0, sp.owner.idX, sp.owner.idY - 15, -1, -2);
                }
            }
            // The short counter moves past 3 so the burst does not repeat; it would wrap to -32768
            // after 32767 and reach 3 again only after 65536 more ticks.
            sp.elapsedTicks = (short) (sp.elapsedTicks + 1);
        }
    }

    private static int indexFor(int i) {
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

    /**
     * Same length-prefixed decoding as the other tasks, with its own seven masks cycled by
     * position modulo 7.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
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
        // Each entry is a length char followed by that many chars.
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

    /**
     * Allocates the one-slot table and fills index 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x6C60, strings, 0);
        "".toCharArray()[2] ^= 0x7BE5;
        int marker = 0x3CBB << 16 | 0x369E;
    }

    public static void clears() {}
}
