/*
 * Adds an item to the inventory when the player triggers this action. It refuses, with a message,
 * when the player already holds 12 or more items, and does nothing for identified items. Loading
 * the class registers it and fills the message table that perform reads.
 */
package game.dorrara;

import b.Static;

public final class BuildOrderCommand implements Action {
    static {
        Static.regClass(194);
        // The strings array is filled during class initialisation, so it is ready before any
        // instance can run perform.
        cinitclone();
    }

    private final GameItem item;

    /**
     * The board argument is accepted but not stored; only the item is kept.
     */
    public BuildOrderCommand(final Board board, final GameItem item) {
        this.item = item;
    }

    @Override
    public final void perform() {
        // The cap counts the player's held items, not the inventory being added to. At 12 or more
        // the message shows and nothing is added.
        if (Game.display.player.items.size() >= 12) {
            Game.showMessage(BuildOrderCommand.strings[0]);
            return;
        }

        if (item.identified) {
            return;
        }
        Game.display.inventory.addItem(item.weight, 0, 0);
    }

    private static String[] strings;

    private static int md(int md) {
        // Returns 1 to 5 unchanged and 0 for any other value, including negatives.
        switch (md) {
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

    public static void clears() {
    }

    // Decodes length-prefixed strings XOR-ed with a rotating key.
    private static void loadStrings(String data, int key, String[] arr,
                                    int startIndex) {
        char[] chars = data.toCharArray();

        // The per-position value repeats every 7 chars, so chars 0, 7 and 14 share one value, and
        // each char is also XOR-ed with the caller's key.
        for (int i = 0; i < chars.length; i++) {
            int xValue;
            switch (i % 7) {
                case 0:
                    xValue = 10881;
                    break;
                case 1:
                    xValue = 60949;
                    break;
                case 2:
                    xValue = 48674;
                    break;
                case 3:
                    xValue = 37350;
                    break;
                case 4:
                    xValue = 56636;
                    break;
                case 5:
                    xValue = 22385;
                    break;
                default:
                    xValue = 17550;
                    break;
            }
            chars[i] ^= key ^ xValue;
        }

        int index = 0, strIndex = startIndex;
        // Each record is a length char followed by that many chars. For example, 2,a,b,1,c yields
        // "ab" at startIndex and "c" at startIndex+1.
        while (index < chars.length) {
            int len = chars[index++];
            arr[strIndex++] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        loadStrings("",
                34654,
                strings, 0);
        "".toCharArray()[15] ^= 7323;
        int i = 30455 << 16 | 15577;
    }
}
