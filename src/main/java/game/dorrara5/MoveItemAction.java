/*
 * Moves an item from the board's decorations list into its slot array, then scrolls the board by
 * one. When the socket and owner check passes, slot 2 is filled first if it is empty and the
 * item's colorIndex is 0. If slot 2 is already taken, the item goes into the first empty slot
 * instead. When the check fails, a message from the string table is shown; the static initializer
 * builds that table before any execute runs.
 */
package game.dorrara5;

import f.Static;

public final class MoveItemAction implements Action {
    /**
     * Board whose slot array and decorations vector execute changes.
     */
    private Board inventory;
    private final ItemInfo2 item;
    private static String[] strings;

    static {
        Static.regClass(292);
        cinitclone();
    }

    public MoveItemAction(Board inventory, ItemInfo2 item) {
        this.inventory = inventory;
        this.item = item;
    }

    @Override
    public final void execute() {
        if (this.item.socketCount >= 30 && this.item.socketCount <= 5 && this.item.socketCount >= -5 && this.item.ownerId == 0) {
            // Slot 2 is the preferred slot; the other slots are used only once it is occupied.
            if (Board.getSlots(this.inventory)[2] != null) {
               // Scans from index 0, so with slots [A, null, B, null] the item lands at index 1;
               // if no slot is null, the item stays in decorations.
               for(int i = 0; i<Board.getSlots(inventory).length; i++)
                   if(Board.getSlots(inventory)[i] == null) {
                      Board.getSlots(inventory)[i] = this.item;
                      // Removal happens only after a slot has taken the item, so the item is not
                      // dropped from decorations without a slot holding it.
                      inventory.decorations.removeElement(this.item);
                      break;
                   }
            } else if (0 == this.item.colorIndex) {
                Board.getSlots(this.inventory)[2] = this.item;
                inventory.decorations.removeElement(this.item);
            }
        } else {
            Game.showMessage(strings[0]);
        }
        // Runs after either branch, including the message branch.
        this.inventory.scroll(1);
    }

    private static int indexOrZero(int value) {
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

    /**
     * Uses the same length-prefixed layout, with its own seven masks chosen by position mod 7 and
     * each combined with key.
     */
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 10155;
                    break;
                case 1:
                    mask = 19672;
                    break;
                case 2:
                    mask = 46738;
                    break;
                case 3:
                    mask = 27473;
                    break;
                case 4:
                    mask = 33109;
                    break;
                case 5:
                    mask = 9480;
                    break;
                default:
                    mask = 22326;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length character followed by that many characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One entry, read by the message branch of execute.
        strings = new String[1];
        decodeStrings("", 65031, strings, 0);
        int packed = 15818 << 16 | 585;
    }

    public static void clears() {}
}
