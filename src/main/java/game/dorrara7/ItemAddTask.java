/*
 * Action that buys one item. run3 subtracts the template's price from the player's bonusTimer,
 * appends the prepared entry to the pendingItems2 vector reached through its owner's owner, and
 * shows a message. The subtraction has no bound, and nothing here tests that the balance covers
 * the price. The task keeps its three references from construction and runs the same steps on
 * every call, so running it twice charges and queues twice.
 */
package game.dorrara7;

import h.Static;

public final class ItemAddTask implements Action {

    /**
     * Outer action whose own owner holds the pendingItems2 vector that run3 appends to.
     */
    private SelectItemAction2 owner;

    /**
     * Source of the price only; the entry is what gets queued.
     */
    private final ItemTemplate item;

    /**
     * Added as-is to pendingItems2; the same object is appended on each run.
     */
    private final ItemInfo5 entry;

    private static String[] strings;

    static {
        Static.regClass(0xA2);
        cinitclone();
    }

    public ItemAddTask(SelectItemAction2 owner, ItemTemplate item, ItemInfo5 entry) {
        this.owner = owner;
        this.item = item;
        this.entry = entry;
    }

    public final void run3() {
        // For example, a bonusTimer of 50 and a price of 30 leave 20, and a price of 70 would
        // leave -20.
        GameState.display.player.bonusTimer -= item.price;
        owner.owner.pendingItems2.addElement(entry);
        // Shows decoded string 0 with false as the second argument.
        GameState.showMessage(strings[0x0], false);
    }

    /**
     * Returns i for 1 through 5 and 0 for any other value.
     */
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries starting at out[start].
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0x0; i < chars.length; i++) {
            int mask;
            // Each char is unmasked with the key XOR one of seven masks picked by position mod 7.
            switch (i % 0x7) {
                case 0:
                    mask = 11482;
                    break;
                case 1:
                    mask = 24109;
                    break;
                case 2:
                    mask = 3088;
                    break;
                case 3:
                    mask = 46169;
                    break;
                case 4:
                    mask = 27249;
                    break;
                case 5:
                    mask = 60896;
                    break;
                default:
                    mask = 46425;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0x0;
        int index = start;
        while (pos < chars.length) {
            // The char at pos is the length of the entry that follows it.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Holds the one decoded string, which is used as run3's message.
        strings = new String[0x1];
        decodeStrings("", 65289, strings, 0x0);
        "".toCharArray()[0x3] ^= 0xA86;
        int packedValue = (15876 << 16) | 30712;
    }

    public static void clears() {
    }
}
