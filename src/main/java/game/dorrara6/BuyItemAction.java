/*
 * Completes a confirmed purchase. It adds the bought quantity to the matching entry of the map
 * unit's item list, or appends a new entry, then charges coins or gems and reports success.
 * Entries match on score, and only the first match is updated. If the existing entry would go over
 * the cap, a message is shown and the method returns before any currency is deducted.
 */
package game.dorrara6;

import g.Static;

public final class BuyItemAction implements Action {

    /**
     * Gives access to the map unit whose item list is changed.
     */
    private BuyDialogAction dialog;

    private final Item5 item;

    /**
     * Used only inside the cap check and never stored in the entry.
     */
    private final int capacity;

    private final int amount;

    private final Item5 price;

    public BuyItemAction(BuyDialogAction dialog, Item5 item, int capacity, int amount, Item5 price) {
        this.dialog = dialog;
        this.item = item;
        this.capacity = capacity;
        this.amount = amount;
        this.price = price;
    }

    public final void run2() {
        boolean flag = false;

        for (int k = 0, l = this.dialog.map.unit.items.size(); k < l; k++) {
            Item5 item = (Item5) this.dialog.map.unit.items.elementAt(k);

            if (item.score != this.item.score) {
                continue;
            }

            // the resulting total may not exceed 300
            if (item.minValue + this.capacity + this.amount > 300) {
                Game3.showMessage(decodedStrings[0]);

                return;
            }

            // Reached only when the check passed. With minValue 250, capacity 30 and amount 20 the
            // check sees 300 and passes, leaving minValue at 270. An amount of 25 would give 305
            // and be refused.
            item.minValue += this.amount;
            flag = true;

            // Stopping at the first match means any later entry with the same score is never
            // updated.
            break;
        }
        if (!flag) {
            // The cap check applies only to an existing entry. A new entry takes the amount as its
            // starting value, cast to short.
            Item5 item = new Item5();
            item.score = this.item.score;
            item.minValue = (short) this.amount;
            this.dialog.map.unit.items.addElement(item);
        }

        // Charged only after the stock change, as unit price times amount; any non-zero flag draws
        // from gems.
        if (this.price.flagByte == 0) {
            Game3.display.player.coins -= this.price.health * this.amount;
        } else {
            Game3.display.player.gems -= this.price.health * this.amount;
        }

        Game3.showMessage(decodedStrings[1]);
    }
    private static String[] decodedStrings;

    static {
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Returns i unchanged for 1 through 5 and 0 for anything else.
     */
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

    // XOR-decodes length-prefixed strings into arr, starting at index j
    private static void decodeStrings(String str, int k, String[] arr, int j) {
        char c[] = str.toCharArray();

        for (int i = 0; i < c.length; i++) {
            int j2;

            switch (i % 7) {
                case 0:
                    j2 = 62511;

                    break;

                case 1:
                    j2 = 17077;

                    break;

                case 2:
                    j2 = 37048;

                    break;

                case 3:
                    j2 = 7495;

                    break;

                case 4:
                    j2 = 7250;

                    break;

                case 5:
                    j2 = 16733;

                    break;

                default:
                    j2 = 44437;
            }

            c[i] ^= (k ^ j2);
        }

        int i = 0;

        while (i < c.length) {
            int i2 = c[i++];
            arr[j++] = new String(c, i, i2).intern();
            i += i2;
        }
    }

    public static void cinitclone() {
        // Two slots: index 0 for the over-cap message and index 1 for the success message.
        decodedStrings = new String[2];
        decodeStrings("", 10509, decodedStrings, 0);
        "".toCharArray()[5] ^= 7667;
        int i = 9400 << 16 | 0x6B71;
    }
    public static void clears() {
    }

}
