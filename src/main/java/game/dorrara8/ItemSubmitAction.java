/*
 * Action that sends the items staged in a GameState3's slots, along with per-type counts, through
 * PacketSender, then empties the slots and the entry list and refreshes the panel. Before sending
 * it checks two thresholds and shows a message instead if either fails. The counts go into a
 * six-byte array indexed by the last digit of each entry's object name, looked up through
 * GameAssets.findById. Its messages come from a static string table filled by cinitclone via
 * decodeStrings.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class ItemSubmitAction implements Action
{
    private GameState3 fGui;
    private static String[] stringTable;
    
    static {
        Static.regClass(291);
        cinitclone();
    }
    
    public ItemSubmitAction(final GameState3 gui) {
        this.fGui = gui;
    }
    
    @Override
    public final void perform() {
        // The first check uses countItems(true) with a fixed minimum of 5. Falling short shows a
        // message and returns before anything is sent or cleared.
        if (this.fGui.countItems(true) < 5) {
            Game3.showMessage(ItemSubmitAction.stringTable[0]);
            return;
        }
        if (this.fGui.countItems(false) < GameState3.minItems) {
            // The message puts the current GameState3.minItems value between two table strings, so
            // a change to that static field shows up here.
            Game3.showMessage(new StringBuffer(ItemSubmitAction.stringTable[1]).append(GameState3.minItems).append(ItemSubmitAction.stringTable[2]).toString());
            return;
        }
        // slot 2 goes first, then the remaining filled slots in order
        final Vector vector = new Vector();
        if (GameState3.slots(this.fGui)[2] != null) {
            vector.addElement(GameState3.slots(this.fGui)[2]);
        }
        // Slot 2 is skipped because it was already added first, so no item is queued twice.
        for (int n = 0; n < GameState3.slots(this.fGui).length; ++n) {
            if (n != 2 && GameState3.slots(this.fGui)[n] != null) {
                vector.addElement(GameState3.slots(this.fGui)[n]);
            }
        }
        // the last digit of each item's name picks its position in the array
        final byte[] array = new byte[6];
        for (int size = this.fGui.entries.size(), i = 0; i < size; ++i) {
            final InventoryEntry entry;
            final ObjectData data = GameAssets.findById((entry = (InventoryEntry)this.fGui.entries.elementAt(i)).itemId);
            // A name ending in "3" writes to index 2. A final digit outside 1..6 makes the index
            // fall outside the six-entry array, and a non-digit makes parseInt throw. Two entries
            // with the same digit overwrite each other, and the byte cast wraps counts above 127.
            array[Integer.parseInt(data.name.substring(data.name.length() - 1)) - 1] = (byte)entry.count;
        }
        PacketSender.getInstance().sendItems(vector, array);
        Game3.showNotice(ItemSubmitAction.stringTable[3], false);
        // The slots are cleared only after the send call returns, so the vector already holds the
        // item references it needs.
        for (int j = 0; j < GameState3.slots(this.fGui).length; ++j) {
            GameState3.slots(this.fGui)[j] = null;
        }
        if (this.fGui.entries != null) {
            this.fGui.entries.removeAllElements();
        }
        // Redraws the panel so that it shows the emptied slots and entry list.
        this.fGui.screen.panel.refresh();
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
        final char[] c = s.toCharArray();
        // The key for each char is n XORed with one of seven fixed values picked by index mod 7.
        for (int i = 0; i < c.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 53121;
                    break;
                }
                case 1: {
                    n3 = 0xDE73;
                    break;
                }
                case 2: {
                    n3 = 14605;
                    break;
                }
                case 3: {
                    n3 = 60532;
                    break;
                }
                case 4: {
                    n3 = 0x8E90;
                    break;
                }
                case 5: {
                    n3 = 0x156F;
                    break;
                }
                default: {
                    n3 = 0x97C1;
                    break;
                }
            }
            c[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        // Splits the decoded chars into length-prefixed records and writes them to consecutive
        // entries starting at n2.
        while (n4 < c.length) {
            final char c2 = c[n4++];
            array[n2] = new String(c, n4, c2).intern();
            n4 += c2;
            ++n2;
        }
    }
    
    public static void cinitclone() {
        ItemSubmitAction.stringTable = new String[4];
        decodeStrings("", 0x956C, ItemSubmitAction.stringTable, 0);
        "".toCharArray()[11] ^= 0x4439;
        final int i = 850 << 16 | 0x5674;
    }
    
    public static void clears() {
    }
}
