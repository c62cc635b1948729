/*
 * Applies a queued item choice: execute lowers the player's gold by the item's timer value,
 * appends the prepared entry to the owning task's menu items, and shows a message taken from the
 * string table. The static block registers the class and fills stringTable through cinitclone
 * before any instance exists, so execute can index it directly. The owner, item and entry come
 * only from the constructor.
 */
package game.dorrara5;

import f.Static;

public final class QueuedTask implements Action {
    static {
        Static.regClass(162);
        cinitclone();
    }
    private SelectItemTask owner;
    private final SpriteData item;
    private final ItemInfo2 entry;
    private static String[] stringTable;

    public QueuedTask(SelectItemTask owner, SpriteData item, ItemInfo2 entry) {
        this.owner = owner;
        this.item = item;
        this.entry = entry;
    }

    public final void execute() {
        GameCanvas state = Game.display.player;
        // The timer value is widened to long before it is subtracted, and gold is reduced whatever
        // its current value.
        state.gold -= (long) this.item.timer;
        SelectItemTask task = this.owner;
        // The entry is added only after the charge, so both changes happen in the same call.
        task.menu.items.addElement(this.entry);
        // The second argument evaluates to false.
        Game.showMessage(stringTable[303 - 3 ^ 0xbc ^ (835 - 468 ^ 0xff)], (0x3dc ^ 0x3dc) != 0);
    }

    private static int mapIndexToValue(int index) {
        switch (index) {
            case 1:
                return 547 - 49 ^ 0x1f3;
            case 2:
                return 421 - 128 ^ 0x127;
            case 3:
                return 768 - 765;
            case 4:
                return 595 - 194 ^ 0x195;
            case 5:
                return 608 - 334 ^ 0x117;
            default:
                return 0xe4 ^ 0xe4;
        }
    }

    // XORs the packed table with a rotating key, then splits it into length-prefixed entries.
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 877 - 877; index < chars.length; ++index) {
            int mask;
            switch (index % (269 - 43 ^ 0xe5)) {
                case 0:
                    mask = 11641 - 92 ^ 0x1c7;
                    break;
                case 1:
                    mask = 24671 - 562;
                    break;
                case 2:
                    mask = 3374 - 205 ^ 0x71;
                    break;
                case 3:
                    mask = 46340 - 171;
                    break;
                case 4:
                    mask = 28232 - 983;
                    break;
                case 5:
                    mask = 61186 - 342 ^ 0x4c;
                    break;
                default:
                    mask = 46480 - 55;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        int index = 590 - 590;
        int outIndex = start;
        // Each entry is stored from the start offset onward, so the table sized in cinitclone must
        // hold them all.
        while (index < chars.length) {
            char len = chars[index++];
            out[outIndex++] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void cinitclone() {
        // The array is sized before the entries are written; more entries than slots would throw
        // inside the static block.
        stringTable = new String[(500 - 22 ^ 0xf3) - (101 - 11 ^ 0x176)];
        decodeStrings("",
                60 - 20 ^ 0x98 ^ (65155 - 127 ^ 0x1bd), stringTable, (805 - 51 ^ 0x56) - (0x150 ^ 0x3f4));
        int value = (16220 - 301 ^ 0x2b) << (0x2b2 ^ 0x2a2) | 30560 - 58 ^ 0xde;
    }

    public static void clears() {
    }
}
