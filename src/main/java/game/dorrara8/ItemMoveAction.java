/*
 * Action that moves one GameItem from a Board's item list into the board's slot array, then
 * switches the board to mode 1. Slot 2 gets special handling: if it is occupied the item goes to
 * the first empty slot, and if it is empty only an item with typeIndex 0 is placed there. The
 * user-facing text comes from a static string table filled by cinitclone through decodeStrings
 * when the class is initialised.
 */
package game.dorrara8;

import j.Static;

public final class ItemMoveAction implements Action
{
    private Board fPanel;
    private final GameItem item;
    private static String[] stringTable;
    
    static {
        Static.regClass(292);
        cinitclone();
    }
    
    /**
     * Keeps the board and the item. perform works on the board's slot array and items vector
     * through these references rather than on copies.
     */
    public ItemMoveAction(final Board panel, final GameItem item) {
        this.fPanel = panel;
        this.item = item;
    }
    
    @Override
    public final void perform() {
        if (this.item.charges < 30 || this.item.charges > 5 || this.item.charges < -5 || this.item.owner != 0) {
            Game3.showMessage(ItemMoveAction.stringTable[0]);
        }
        else if (Board.slots(this.fPanel)[0x2C ^ 0x2E] != null) {
            // The item goes into the lowest-index null slot. If every slot is filled, the loop
            // ends without placing or removing anything.
            for (int i = 0; i < Board.slots(this.fPanel).length; ++i) {
                if (Board.slots(this.fPanel)[i] == null) {
                    Board.slots(this.fPanel)[i] = this.item;
                    // Taking the item out of the board's list as soon as it is placed means it is
                    // never held both in a slot and in the list. The break stops it being copied
                    // into later empty slots.
                    this.fPanel.items.removeElement(this.item);
                    break;
                }
            }
        }
        else if (0 == this.item.typeIndex) {
            Board.slots(this.fPanel)[2] = this.item;
            this.fPanel.items.removeElement(this.item);
        }
        // Runs after every branch, including the message branch, so the board always returns to
        // mode 1.
        this.fPanel.setMode(1);
    }
    
    private static int lookupConstant(final int n) {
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
            default: {
                return 0;
            }
        }
    }
    
    // XOR-decodes a packed run of length-prefixed strings into the table
    private static void decodeStrings(final String s, final int n, final String[] array, int n2) {
        // Each char is XORed with n combined with one of seven fixed values chosen by its index
        // mod 7, so index 7 reuses the value of index 0.
        final char[] c = s.toCharArray();
        for (int i = 0; i < c.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 0x27AB;
                    break;
                }
                case 1: {
                    n3 = 0x4CD8;
                    break;
                }
                case 2: {
                    n3 = 0xB692;
                    break;
                }
                case 3: {
                    n3 = 0x6B51;
                    break;
                }
                case 4: {
                    n3 = 33109;
                    break;
                }
                case 5: {
                    n3 = 9480;
                    break;
                }
                default: {
                    n3 = 0x5736;
                    break;
                }
            }
            c[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        // After decoding, each record is one length char followed by that many chars. For example
        // [2,'a','b',1,'c'] fills two consecutive entries from n2 with "ab" and "c".
        while (n4 < c.length) {
            final char c2 = c[n4++];
            array[n2] = new String(c, n4, c2).intern();
            n4 += c2;
            ++n2;
        }
    }
    
    public static void cinitclone() {
        ItemMoveAction.stringTable = new String[1];
        decodeStrings("", 65031, ItemMoveAction.stringTable, 0);
        "".toCharArray()[16] ^= 9932;
        final int i = 15818 << 16 | 0x249;
    }
    
    public static void clears() {
    }
}
