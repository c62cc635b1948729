/*
 * Action that tries to move one pending item into the owner's slot array. The item is first
 * checked against the context's current row and kind and a floor of 30; a failing item only
 * triggers a message. A passing item goes to slot 2 when that slot is empty and the variant
 * matches, otherwise to the lowest free slot, and is then removed from pendingItems. The static
 * block fills the message table before any run can read it.
 */
package game.dorrara7;

import h.Static;

public final class ItemMoveCommand implements Action {
    private GameContext owner;
    private final ItemInfo5 item;
    private static String[] strings;

    static {
        // Static.regClass runs before initStatics, and strings must be filled before run3 reads
        // strings[0].
        Static.regClass(144);
        initStatics();
    }

    public ItemMoveCommand(GameContext gameContext, ItemInfo5 itemInfo5) {
        this.owner = gameContext;
        this.item = itemInfo5;
    }

    public final void run3() {
        // Rejects when colorCode is under 30, more than 5 away from currentRow, or of another
        // kind; with currentRow 40, codes 35 to 45 pass and 46 fails.
        if (this.item.colorCode < 30 || this.item.colorCode > GameContext.currentRow + 5 || this.item.colorCode < GameContext.currentRow - 5 || this.item.kindId != GameContext.currentKind) {
            Game3.showText(strings[0]);
        } else if (GameContext.getSlots(this.owner)[2] != null) {
            for (int i = 0; i < GameContext.getSlots(this.owner).length; i++) {
                if (GameContext.getSlots(this.owner)[i] == null) {
                    GameContext.getSlots(this.owner)[i] = this.item;
                    this.owner.pendingItems.removeElement(this.item);
                    break;
                }
            }
        } else if (GameContext.currentVariant == this.item.variant) {
            GameContext.getSlots(this.owner)[2] = this.item;
            this.owner.pendingItems.removeElement(this.item);
        }
        // Runs on every path, including the rejection branch.
        this.owner.refreshAfter(1);
    }


    public static void initStatics() {
        strings = new String[1];
        decodeStrings("", 65483, strings, 0);
        String str = "";
        str.toCharArray()[14] = (char) (str.toCharArray()[14] ^ 14341);
        int packed = 0x53015CE7;
    }

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decodeStrings(String str, int key, String[] out, int start) {
        int mask;
        char[] charArray = str.toCharArray();
        // The mask cycles with period 7 on position, so pos 9 uses the pos 2 mask; each char is
        // XORed with both the key and that mask.
        for (int pos = 0; pos < charArray.length; pos++) {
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
            charArray[pos] = (char) ((charArray[pos] ^ key) ^ mask);
        }
        int offset = 0;
        // Each decoded entry is interned and stored at consecutive indices counting up from start.
        while (offset < charArray.length) {
            int begin = offset + 1;
            int length = charArray[offset];
            out[start] = new String(charArray, begin, length).intern();
            offset = begin + length;
            start++;
        }
    }

    private static int lookupCode(int i) {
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

    public static void clearStatics() {
    }
}
