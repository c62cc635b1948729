/*
 * Confirms an amount the player typed for the item selected in the current menu tab. The typed
 * text is parsed and the input dialog is closed. Negative or unparsable amounts, and items that
 * are stackable or expiring, end with a message. Any other amount opens a confirm prompt that
 * hands the item and amount to NotifyAction2. All messages come from a static string table filled
 * when the class loads.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class AmountInputAction implements MenuAction {

    /**
     * Its mapHost supplies both the tab index and the selectedIndex used to pick the item.
     */
    private ListAddAction owner;
    private static String[] strings;

    public AmountInputAction(ListAddAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        try {
            String inputText;
            // Text such as "12" parses to 12, while empty or non-numeric text throws
            // NumberFormatException into the catch below.
            int amount = Integer.parseInt(inputText = Game.screen.inputField.getText());
            Game.closeInputDialog();
            // Zero passes this check; only values below zero are refused.
            if (amount < 0) {
                Game.showMessage(strings[(988 - 489 ^ 0x10b) - (614 - 499 ^ 0x8b)]);
                return;
            }

            ListAddAction listAddAction = this.owner;
            int currentTab = MenuScreen.getTabIndex(listAddAction.mapHost);

            // Each tab has its own Vector in pageLists, and a bad index or a failed cast also
            // falls into the catch.
            Vector inventoryTabs = (Vector) MenuScreen.pageLists.elementAt(currentTab);
            InventoryItem item = (InventoryItem) inventoryTabs.elementAt(listAddAction.mapHost.selectedIndex);

            // Either condition alone is enough to refuse the item.
            if (InventoryItem.isStackable(item.getTemplate().fields[9]) || item.expireMinutes > 0) {
                Game.showMessage(strings[(0x2eb ^ 0x6c) - (0x221 ^ 0x2d8) ^ 1306 - 907]);
                return;
            }

            // The prompt text is a prefix entry, then the amount, then a suffix entry.
            Game.showConfirm(new StringBuffer(strings[629 - 30 ^ (917 - 279 ^ 0x2b)]).append(amount)
                            .append(strings[529 - 274 - (989 - 969) ^ (0x165 ^ 0x18d)]).toString(),
                    new NotifyAction2(this, item, amount));
        } catch (Exception err) {
            // Called again here because the exception may be thrown before the earlier close has
            // run.
            Game.closeInputDialog();
            Game.showMessage(strings[768 - 358 - (238 - 156) ^ 369 - 37]);
        }
    }

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] dest, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 369 - 369; i < chars.length; i++) {
            int mask;
            switch (i % (686 - 679)) {
                case 0:
                    mask = 42435 - 52 ^ 0x1c3;
                    break;
                case 1:
                    mask = 39690 - 752;
                    break;
                case 2:
                    mask = 18275 - 84 ^ 0xb6;
                    break;
                case 3:
                    mask = 0x32f ^ 0x8445;
                    break;
                case 4:
                    mask = 38705 - 881;
                    break;
                case 5:
                    mask = 0x1c7 ^ 0xc09a;
                    break;
                default:
                    mask = 10819 - 91;
                    break;
            }
            // Each char is XORed with the key and a position mask that repeats every seven chars.
            chars[i] ^= key ^ mask;
        }
        int offset = 0xf ^ 0xf;
        int index = start;
        // For example, decoded chars [2,'a','b',1,'c'] store "ab" at start and "c" at start+1.
        while (offset < chars.length) {
            int length = chars[offset++];
            dest[index++] = new String(chars, offset, length).intern();
            offset += length;
        }
    }

    static {
        // The class is registered before cinitclone fills the string table that perform reads.
        Static.regClass(259);
        cinitclone();
    }

    /**
     * Values 1 to 5 are returned unchanged, and any other value, such as 7, gives 0.
     */
    private static int oneToFive(int value) {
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

    public static void cinitclone() {
        strings = new String[0x269 ^ 0x2a3 ^ (0x51 ^ 0x9e)];
        decodeStrings("", 42117 - 753 - (917 - 55 ^ 0x8f), strings, (0x2b3 ^ 0x9e) - (0x341 ^ 0x16c));
        "".toCharArray()[462 - 341 ^ 0x7b] ^= 0xfe ^ 0x700b;
        int packedKey = 28226 - 314 << 851 - 835 | 13575 - 66 ^ 0xa5;
    }

    /**
     * The body is empty, so the string table is left as it is.
     */
    public static void clears() {
    }
}
