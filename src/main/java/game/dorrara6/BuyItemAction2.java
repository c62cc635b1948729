/*
 * Completes a purchase into the panel of the owner's context. It adds the bought amount to the
 * first entry with the same score, or appends a new entry if none matches. It then subtracts price
 * times amount from one of two player balances and shows a message. If an existing stack would
 * pass 300, a message is shown and nothing is changed. Message texts come from a string table
 * filled once in the static initializer.
 */
package game.dorrara6;

import g.Static;

public final class BuyItemAction2 implements Action {
    private QuantityAction owner;
    private final StatBlock item;
    /**
     * Added to the existing count, together with amount, in the 300 cap check.
     */
    private final int limit;
    private final int amount;
    /**
     * health is the unit cost; flagByte picks which player balance is charged.
     */
    private final StatBlock price;

    public BuyItemAction2(QuantityAction owner, StatBlock item, int limit, int amount, StatBlock price) {
        this.owner = owner;
        this.item = item;
        this.limit = limit;
        this.amount = amount;
        this.price = price;
    }

    public final void run2() {
        boolean added = false;
        TileClickHandler context = owner.context;
        int count = context.panel.entries.size();
        for (int i = 0; i < count; i = i + 1) {
            StatBlock existing = (StatBlock) context.panel.entries.elementAt(i);
            if (existing.score != item.score) {
                continue;
            }
            // Example: existing 250, limit 20 and amount 40 give 310, which is over 300, so
            // nothing is added or charged.
            if ((existing.minValue + limit + amount) > 300) {
                Game.showMessage(strings[0]);
                return;
            }
            existing.minValue += amount;
            added = true;
            break;
        }
        // The 300 cap is checked only against existing entries, so a new entry starts at amount
        // alone.
        if (!added) {
            StatBlock created = new StatBlock();
            created.score = item.score;
            created.minValue = (short) amount;
            context.panel.entries.addElement(created);
        }
        // flagByte 0 charges elapsedTicks, with the product computed in int and widened to long;
        // any other value charges offsetX. For example, unit cost 15 and amount 4 subtract 60.
        if (price.flagByte == 0) {
            Game.display.player.elapsedTicks -= (long) (price.health * amount);
        } else {
            Game.display.player.offsetX -= price.health * amount;
        }
        Game.showMessage(strings[1]);
    }

    private static String[] strings;

    static {
        // Registration and string setup run when the class loads, before run2 can read strings.
        Static.regClass(0x114);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int seed) {
        switch (seed) {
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

    // Unpacks length-prefixed strings from the encoded data into the array, starting at the given offset.
    private static void decodeStrings(String data, int xorKey, String[] array, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i = i + 1) {
            // Each char is XORed with the key and with a value chosen by its position mod 7.
            chars[i] ^= xorKey ^ (((i % 7) == 0) ? 57262 : ((i % 7) == 1) ? 1879 : ((i % 7) == 2) ? 44235 : ((i % 7) == 3) ? 11043 : ((i % 7) == 4) ? 6258 : ((i % 7) == 5) ? 52936 : 23131);
        }
        int position = 0;
        int count = offset;
        // Once unmasked, each string is a length char followed by that many chars. Reading stops
        // only when the data runs out, so the array needs a slot for every string.
        while (position < chars.length) {
            char length = chars[position];
            position++;
            String decoded = new String(chars, position, length);
            array[count] = decoded.intern();
            position += length;
            count++;
        }
    }

    public static void cinitclone() {
        // Two slots: run2 shows index 0 when the cap is hit and index 1 on success.
        strings = new String[2];
        decodeStrings("", 3257, strings, 0);
        "".toCharArray()[5] ^= 30491;
        int value = (20268 << 16) | 17651;
    }

    public static void clears() {
    }
}
