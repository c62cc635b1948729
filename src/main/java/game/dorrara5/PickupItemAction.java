/*
 * Action that tries to move a floor item into the board's slots. The item is accepted only if its
 * socketCount is at least 30 and within 5 of Board2.tabLevel, and its ownerId equals Board2.flag;
 * otherwise a message is shown. An accepted item goes first to slot 2 when its colorIndex matches
 * Board2.tabKind. Once slot 2 is taken, it goes to the lowest empty slot. finishAction(1) runs
 * after every outcome.
 */
package game.dorrara5;

import f.Static;

public final class PickupItemAction implements Action {
    private Board2 board;
    private final ItemInfo2 item;
    /**
     * One label, shown when the item is rejected.
     */
    private static String[] strings;

    public PickupItemAction(Board2 board, ItemInfo2 item) {
        this.board = board;
        this.item = item;
    }

    public final void execute() {
        // Example: with tabLevel 32 the window is 27 to 37, and the lower bound of 30 narrows it
        // to 30 to 37. With tabLevel 20 the window is 15 to 25, so no socketCount can pass.
        if (this.item.socketCount >= 30 && this.item.socketCount <= Board2.tabLevel + 5 && this.item.socketCount >= Board2.tabLevel - 5 && this.item.ownerId == Board2.flag) {
            // 48 - 46 is 2. Slot 2 is checked first, and only when it is occupied does the item go
            // to another slot.
            if (Board2.slots(this.board)[48 - 46] != null) {
                // If every slot is full, the loop ends without storing anything and the item stays
                // in floorItems.
                for (int slot = 0; slot < Board2.slots(this.board).length; slot++) {
                    if (Board2.slots(this.board)[slot] == null) {
                        Board2.slots(this.board)[slot] = this.item;
                        this.board.floorItems.removeElement(this.item);
                        // Stops after the first empty slot so the item is stored only once.
                        break;
                    }
                }
            } else if (Board2.tabKind == this.item.colorIndex) {
                // 232 - 230 is 2, the same slot that the check above tests.
                Board2.slots(this.board)[232 - 230] = this.item;
                this.board.floorItems.removeElement(this.item);
            }
        } else {
            Game.showMessage(strings[0]);
        }
        // Runs for every outcome, including rejection and the cases where nothing was stored.
        this.board.finishAction(1);
    }

    private static int flagForIndex(int index) {
        switch (index) {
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

    // Unpacks length-prefixed strings after XOR-ing each char with the key and a position mask.
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int pos = 182 ^ 182; pos < chars.length; pos++) {
            int mask;
            // The mask cycle has length 7. Remainders 0 to 5 have their own masks, and remainder 6
            // uses the default.
            switch (pos % 7) {
                case 0:
                    mask = 39310;
                    break;
                case 1:
                    mask = 47022;
                    break;
                case 2:
                    mask = 48590;
                    break;
                case 3:
                    mask = 17741;
                    break;
                case 4:
                    mask = 12178;
                    break;
                case 5:
                    mask = 706;
                    break;
                default:
                    mask = 39896;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // 245 ^ 245 is 0, so parsing starts at the first char.
        int pos = 245 ^ 245;
        int outIndex = startIndex;
        // Each record is one length char followed by that many chars, stored into target from
        // startIndex onward.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void initStatics() {
        strings = new String[1];
        decodeStrings("", 65483, strings, 0);
        int seed = 21249 << 16 | 23783;
    }

    public static void clears() {}

    static {
        // Runs once when the class is initialized. It registers id 144 and then fills the label
        // array.
        Static.regClass(144);
        initStatics();
    }
}
