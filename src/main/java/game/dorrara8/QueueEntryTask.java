/*
 * Action that charges the cost of a unit and queues an item. It subtracts the unit's timer value
 * from the gold of the canvas's current menu and appends the given entry to the owner's effects2
 * list. It then shows an alert with the first string of a table filled once when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class QueueEntryTask
implements Action {
    private final GameItem entry;
    private Player2 owner;
    private final ItemInfo4 unit;
    private static String[] stringTable;

    public QueueEntryTask(Player2 player2, ItemInfo4 itemInfo4, GameItem gameItem) {
        this.owner = player2;
        this.unit = itemInfo4;
        this.entry = gameItem;
    }

    public final void run4() {
        // The amount taken is the unit's timer field, and it comes off before the entry is added
        // and the alert shown.
        GameCanvas.display.currentMenu.gold -= this.unit.timer;
        this.owner.owner.effects2.addElement(this.entry);
        GameCanvas.showAlert(stringTable[0], false);
    }

    private static int indexToValue(int n) {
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

    /**
     * Each char is XORed with the key and one of seven masks chosen by position modulo 7. The
     * result is then split into length-prefixed entries, each interned and stored in the next
     * table slot starting at slot.
     */
    private static void decryptStrings(String data, int key, String[] table, int slot) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask = i % 7 == 0 ? 2009 : (i % 7 == 1 ? 39738 : (i % 7 == 2 ? 52601 : (i % 7 == 3 ? 11547 : (i % 7 == 4 ? 43459 : (i % 7 == 5 ? 33965 : 45615)))));
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int header = 1;
        while (pos < chars.length) {
            int length = chars[pos];
            table[slot] = new String(chars, pos + header, length).intern();
            pos += header + length;
            ++slot;
        }
    }

    /**
     * Allocates the one-slot table and fills it from slot 0. run4 reads that slot, so this must
     * happen before any task runs, which the static initializer ensures.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        QueueEntryTask.decryptStrings("", 31077, stringTable, 0);
        char[] chars = "".toCharArray();
        chars[12] ^= 32423;
        int seed = 426 << 16 | 30492;
    }

    static {
        Static.regClass(220);
        cinitclone();
    }

    public static void clears() {
    }
}
