/*
 * An Action that sends the held item's amount over the network when run. It does nothing if the
 * item is equipped. If the inventory already holds 12 or more items, it shows a notice and sends
 * nothing.
 */
package game.dorrara6;

import g.Static;

public final class FlushTask implements Action {

    private final Item item;

    public FlushTask(GameScreen3 s, Item p) {
        this.item = p;
    }

    public final void run2() {
        // The size check runs before the equipped check, so a full inventory shows the notice even
        // for an equipped item.
        if (Game.display.inventory.items.size() >= 12)
        {
            Game.showMessage(strings[0]);
            return;
        }

        if (item.isEquipped)
        {
            return;
        }

        // This is only reached when there are fewer than 12 items and the item is not equipped;
        // the two trailing arguments are always zero.
        Game.display.network.sendItem(item.amount, 0, 0);
    }

    /**
     * One slot, filled by cinitclone from the static initializer before any run2 can read
     * strings[0].
     */
    private static String strings[];

    // Unmasks s and splits it into length-prefixed strings stored from out[slot] on.
    private static void decodeStrings(String s, int seed, String out[], int slot)
    {
        char[] chars = s.toCharArray();

        for(int i = 0; i < chars.length; i++)
        {
            int mix;
            // The mask repeats every 7 positions: char i is XORed with seed ^ the constant for i %
            // 7, so chars 0 and 7 get the same mask.
            switch(i % 7)
            {
                case 0: // '\0'
                    mix = seed ^ 52570;
                    break;

                case 1: // '\001'
                    mix = seed ^ 42760;
                    break;

                case 2: // '\002'
                    mix = seed ^ 3681;
                    break;

                case 3: // '\003'
                    mix = seed ^ 20205;
                    break;

                case 4: // '\004'
                    mix = seed ^ 984;
                    break;

                case 5: // '\005'
                    mix = seed ^ 52587;
                    break;

                default:
                    mix = seed ^ 13612;
                    break;
            }
            chars[i] ^= mix;
        }
        
        int idx = 0;
        // Each record is a length char n followed by n chars, so idx jumps n + 1 to the next
        // record and ti moves one slot; a record of length 3 takes 4 chars.
        for(int ti = slot; idx < chars.length; idx += chars[idx] + 1, ti++)
        {
            int n = chars[idx];
            out[ti] = (new String(chars, idx + 1, n)).intern();
        }
    }

    public static void cinitclone()
    {
        strings = new String[1];

		decodeStrings("", 56330, strings, 0);
		"".toCharArray()[17] ^= 23746;
    }

    static {
        // Registers id 60 before the string table is filled.
        Static.regClass(60);
        cinitclone();
    }

    public static void clears()
    {
    }
}
