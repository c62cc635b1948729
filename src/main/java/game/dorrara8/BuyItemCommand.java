/*
 * Action that completes a purchase by adding delta units of item to the owner's board item list
 * and charging the player. An existing entry with the same valueC has its valueB raised by delta,
 * unless maxCount plus its current valueB plus delta passes 300; in that case an alert is shown
 * and nothing changes. With no matching entry, a new ObjectData is appended. The price is
 * unit.count times delta, taken from coins when unit.extra is 0 and from credits otherwise, and
 * then a second alert is shown.
 */
package game.dorrara8;

import j.Static;

public final class BuyItemCommand implements Action {
    private PurchaseAction3 owner;
    private final ObjectData item;
    /**
     * Used only in the limit check, where it is added to the existing entry's valueB.
     */
    private final int maxCount;
    /**
     * Units bought: added to the entry's count and multiplied by unit.count for the price.
     */
    private final int delta;
    /**
     * Supplies the per-unit price (count) and the currency choice (extra).
     */
    private final ObjectData unit;
    private static String[] strings;

    static {
        // Static.regClass is called with 276 before the strings table is built, so the table
        // exists before any run4 indexes it.
        Static.regClass(276);
        cinitclone();
    }

   @Override
    public final void run4() {
        // n stays 0 unless a matching entry is updated; 0 after the loop means a new entry must be
        // appended.
        int n = 494 - 166 ^ 0x148;
        Label_0184: {
            // The list size is read once, and the loop stops at the first entry whose valueC
            // matches.
            for (int i = 717 - 428 ^ 0x121, size = this.owner.position.board.items.size(); i < size; ++i) {
                final ObjectData objectData = (ObjectData)this.owner.position.board.items.elementAt(i);
                if (objectData.valueC == this.item.valueC) {
                    // Example: maxCount 10, valueB 280 and delta 20 give 310, which is above 300,
                    // so the alert is shown and the method returns without charging.
                    if (this.maxCount + objectData.valueB + this.delta > (308 - 273 ^ 0x10f)) {
                        GameCanvas.alert(strings[800 - 280 ^ 0x1ee ^ (699 - 137 ^ 0x1d4)]);
                        return;
                    }
                    final ObjectData objectData2 = objectData;
                    objectData2.valueB += this.delta;
                    n = 0x3c9 ^ 0x3c8;
                    break Label_0184;
                }
            }
        }
        if (n == 0) {
            final ObjectData objectData3;
            (objectData3 = new ObjectData()).valueC = this.item.valueC;
            // valueB is a short, so delta is narrowed; a new entry gets no limit check.
            objectData3.valueB = (short)this.delta;
            this.owner.position.board.items.addElement(objectData3);
        }
        // extra 0 selects coins; any other value selects credits.
        if (this.unit.extra == 0) {
            // The product is computed as an int and then widened to long for the coins field.
            GameCanvas.display.player.coins -= (long) (this.unit.count * this.delta);
        }
        else {
            GameCanvas.display.player.credits -= this.unit.count * this.delta;
        }
        // Reached on both the update path and the append path; the limit alert returns before this
        // point.
        GameCanvas.alert(strings[(352 - 136 ^ 0x1bc) - (262 - 98 ^ 0xb7) ^ 938 - 602]);
    }
    
    public BuyItemCommand(final PurchaseAction3 vncpaintdialog, final ObjectData vncobject, final int n, final int n2, final ObjectData vncobject2) {
        this.owner = vncpaintdialog;
        this.item = vncobject;
        this.maxCount = n;
        this.delta = n2;
        this.unit = vncobject2;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 0x2fd ^ 0x2fc;
            case 2:
                return 448 - 446;
            case 3:
                return 0x2fb ^ 0x2f8;
            case 4:
                return 0x31d ^ 0x319;
            case 5:
                return 548 - 543;
            default:
                return 0x36a ^ 0x36a;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] cs = s.toCharArray();
        for (int pos = 721 - 348 ^ 0x175; pos < cs.length; pos++) {
            int mask;
            // Each char is XORed with key and with a mask chosen by its position in a cycle of 7,
            // where the default case covers position 6.
            switch (pos % (565 - 327 ^ 0xe9)) {
                case 0:
                    mask = 0x2fb ^ 0xdd55;
                    break;
                case 1:
                    mask = 2840 - 961;
                    break;
                case 2:
                    mask = 44304 - 69;
                    break;
                case 3:
                    mask = 0x30d ^ 0x282e;
                    break;
                case 4:
                    mask = 6794 - 169 ^ 0x193;
                    break;
                case 5:
                    mask = 53181 - 21 ^ 0x160;
                    break;
                default:
                    mask = 23794 - 311 ^ 0x1e0;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0x150 ^ 0x150;
        int slot = offset;
        // After unmasking, each record is one char giving a length followed by that many chars;
        // each string is interned and stored in the next slot from offset on, and a length running
        // past the end makes the String constructor throw.
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[slot] = new String(cs, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Allocates the strings table and fills it through decodeStrings; it is called from the static
     * block.
     */
    public static void cinitclone() {
        strings = new String[1804 - 923 - (1367 - 945) ^ (198 - 14 ^ 0x171)];
        decodeStrings("",
                0x1d4 ^ 0x136 ^ (3961 - 393 ^ 0x1ab), strings, (0x17c ^ 0x1a) - (0x3e7 ^ 0x281));
        ""
                .toCharArray()[798 - 793] ^= 30989 - 486 ^ 0x3c;
        int i = (20513 - 427 ^ 0x15a) << 233 - 217 | 0xfc ^ 0x440f;
    }

    public static void clears() {}
}
