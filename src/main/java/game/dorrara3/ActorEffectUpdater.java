/*
 * Advances an actor's timed effect each time its state is reset, and on one fixed frame applies
 * the effect's outcome to the actor's owner: a visual added through EffectList, a Monster speed
 * reset or secondary effect, a HUD mode change and floating text. resetState first calls the
 * superclass, then EffectRenderer2.stepIdle, then checks a per-actor frame counter that it
 * increments itself. The prefix for the floating text comes from a string table built once when
 * the class loads.
 */
package game.dorrara3;

import d.Static;

public final class ActorEffectUpdater extends EffectRenderer2 {
    private static String[] strings;

    static {
        // Registration with Static and the building of the string table both happen at class load,
        // so strings is filled before any resetState call reads strings[0].
        Static.regClass(44);
        cinitclone();
    }

    public final void onTarget(Monster monster) {
    }

    public final void resetState(Actor effect) {
        super.resetState(effect);
        // Inactive actors return here, after the superclass reset but before the idle step and the
        // counter increment, so their frame count does not change.
        if (effect.active == 0) {
            return;
        }
        EffectRenderer2.stepIdle(effect);
        // Fires only on the call that finds frameIndex3 equal to 3. The increment at the end then
        // moves the counter past 3, so the outcome is applied once unless something else lowers
        // the counter.
        if (effect.frameIndex3 == 3 && effect.owner != null) {
            // The cast assumes that category 1 owners are Monster instances. Axis 0 or 2 adds
            // visual 11 or 12 drawn 10 pixels above the owner; other axis values add no visual
            // here.
            if (effect.owner.category == 1) {
                if (effect.axis == 0) {
                    EffectList.addBack(effect.owner.idX, effect.owner.idY - 10, 11);
                    ((Monster) effect.owner).resetSpeed();
                } else if (effect.axis == 2) {
                    EffectList.addBack(effect.owner.idX, effect.owner.idY - 10, 12);
                    ((Monster) effect.owner).applySecondaryEffect();
                }
            }
            effect.owner.hud = 2;
            // Zero and 2000000 produce no number text; any other actionId is shown appended to the
            // table string.
            if (effect.actionId != 0 && effect.actionId != 2000000) {
                Game2.display.addFloatingText(new StringBuffer(strings[0]).append(effect.actionId)
                        .toString(), 0, effect.owner.idX, effect.owner.idY - 15, -1, -2);
            }
            // The bounds check keeps axis inside Effect2.names; axis 0 gets no name text.
            if (effect.axis != 0 && effect.axis < Effect2.names.length) {
                Game2.display.addFloatingText(Effect2.names[effect.axis], 0, effect.owner.idX, effect.owner.idY - 15, 2, -2);
            }
        }
        effect.frameIndex3 += 1;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input, so 7 or -1 both give 0.
     */
    private static int boundedIndex(int value) {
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

    // Decodes the packed, length-prefixed strings into the table starting at offset.
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with the key combined with one of seven masks, chosen by position
        // modulo 7, so position 8 reuses the mask of position 1.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x969e;
                    break;
                case 1:
                    mask = 0x3ad5;
                    break;
                case 2:
                    mask = 0x8a74;
                    break;
                case 3:
                    mask = 0x74d2;
                    break;
                case 4:
                    mask = 0xd655;
                    break;
                case 5:
                    mask = 0x651a;
                    break;
                default:
                    mask = 0x4607;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // The first decoded char of each record is its length. slot advances once per record,
            // so table needs room for every record from offset onward.
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x9aaf, strings, 0);
        "".toCharArray()[7] ^= 26875;
        int seed = 0x13df07bb;
    }

    public static void clears() {}
}
