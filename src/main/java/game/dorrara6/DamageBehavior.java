/*
 * Runs a damage reaction for a battle unit while it is busy. After the base reset and an idle
 * update, on one tick it bumps the parent's timer, queues a hit effect above the parent and may
 * show a floating number built from the unit's frameTime. The static block registers the class and
 * then fills a one-entry string table, so the table is ready before any call.
 */
package game.dorrara6;

import g.Static;

public final class DamageBehavior
extends UnitAnimation {
    /**
     * Filled by cinitclone; entry 0 is the prefix shown before the damage number.
     */
    private static String[] strings;

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        // With busy at zero, nothing past the base reset and idle update runs, and frameCounter is
        // not advanced.
        if (unit.busy == 0) {
            return;
        }
        UnitAnimation.updateIdle(unit);
        // The counter rises by one on each busy call, so this block fires once per run, on the
        // call where the count reaches 3.
        if (unit.frameCounter == 3) {
            if (unit.parent != null) {
                // The cast to Monster2 is made only when the parent's frameIndex2 is 1.
                if (unit.parent.frameIndex2 == 1) {
                    ((Monster2)unit.parent).resetBounce();
                }
                unit.parent.frameTimer = 2;
            }
            // The effect is placed 10 pixels above the parent's position, with type 3.
            EffectList.addToBack(unit.parent.idX, unit.parent.idY - 10, 3);
            // A frameTime of 2000000 shows no text. Any other value, for example 35, is shown as
            // the prefix followed by 35, 15 pixels above the parent.
            if (unit.frameTime != 2000000) {
                Game.display.showText(new StringBuffer(strings[0]).append(unit.frameTime).toString(), 0, unit.parent.idX, unit.parent.idY - 15, -1, -2);
            }
        }
        // Advanced on every busy call, so any step keyed to one counter value runs once per run.
        unit.frameCounter = (short)(unit.frameCounter + 1);
    }

    /**
     * This behavior needs no per-monster setup.
     */
    @Override
    public final void attachTo(Monster2 monster) {
    }

    // Returns the argument when it is 1 to 5, else 0.
    private static final int smallIndex(int n) {
        switch (n) {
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

    // Unscrambles the packed block and splits it into length-prefixed strings.
    private static final void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mix;
            // Each char is XORed with key XOR one of seven constants, chosen by the char's
            // position modulo 7; applying the same XOR again restores the char.
            switch (i % 7) {
                case 0: {
                    mix = 0x74CE;
                    break;
                }
                case 1: {
                    mix = 0x3ABD;
                    break;
                }
                case 2: {
                    mix = 0xE670;
                    break;
                }
                case 3: {
                    mix = 0xF75E;
                    break;
                }
                case 4: {
                    mix = 0x4EB2;
                    break;
                }
                case 5: {
                    mix = 0x39B8;
                    break;
                }
                default: {
                    mix = 0x8B84;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mix));
        }
        // The unscrambled chars form records: one char holding a length n, then n chars of text.
        // Each record fills the next slot of out, starting at offset.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            int length;
            // Interning lets equal strings share one instance.
            out[index] = new String(chars, pos + 1, length = (int)chars[pos++]).intern();
            ++index;
            pos += length;
        }
    }

    /**
     * Sizes the table for one entry and fills it from the packed block with this class's key.
     */
    public static void cinitclone() {
        strings = new String[1];
        DamageBehavior.decodeStrings("", 27744, strings, 0);
        "".toCharArray()[2] ^= 0x7BE5;
        int mask = 0x3CBB369E;
    }

    public static void clears() {
    }

    static {
        // Registers the class under id 116 before its strings are built.
        Static.regClass(116);
        cinitclone();
    }
}
