/*
 * Removes the selected row from the owner's menu list and reports the removal over the network.
 * execute reads the label of the selected BattleUnit and sends it, then deletes that index from
 * the items and posX vectors. It then moves the shared ListOwner selection up one row, regroups
 * the list, recomputes the scroll limit and shows a message taken from strings[0].
 */
package game.dorrara2;

import c.Static;

public final class RemoveEntryAction implements Action {
    private Board2 owner;
    private static String[] strings;
    
    public RemoveEntryAction(final Board2 owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // The label must be read before the removals below, because they shift every later element
        // down one index.
        NetworkSender.getInstance().sendUTFOnly(((BattleUnit)this.owner.menu.items.elementAt(ListOwner.selectedIndex)).label);
        // items and posX are parallel vectors, so both lose the same index to stay aligned.
        this.owner.menu.items.removeElementAt(ListOwner.selectedIndex);
        this.owner.menu.posX.removeElementAt(ListOwner.selectedIndex);
        // The selection moves to the previous row and is clamped at 0: removing row 3 selects row
        // 2, while removing row 0 keeps row 0.
        if (--ListOwner.selectedIndex < 0) {
            ListOwner.selectedIndex = 0;
        }
        ListOwner.regroup(this.owner.menu);
        // 203 ^ 235 is 32, so the limit is the total row height minus the view height, plus 32; 5
        // rows of 20 in a view of 100 give 100 - 68 = 32.
        ListOwner.maxScroll = this.owner.menu.items.size() * ListOwner.getRowHeight(this.owner.menu) - (ListOwner.getViewHeight(this.owner.menu) - (203 ^ 235));
        // A list shorter than the view would give a negative limit, so it is clamped to 0.
        if (ListOwner.maxScroll < 0) {
            ListOwner.maxScroll = 0;
        }
        Game3.showMessage(RemoveEntryAction.strings[0]);
    }
    
    /**
     * Maps 1 through 5 to themselves and any other input to 0.
     */
    private static int indexConstant(final int n) {
        switch (n ^ 0 ^ 0) {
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
    
    // XOR-decodes the data, then splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            // The mask repeats every seven chars and is XORed with key before each char is
            // flipped.
            switch (pos % 7) {
                case 0: {
                    mask = 12011;
                    break;
                }
                case 1: {
                    mask = 53643;
                    break;
                }
                case 2: {
                    mask = 35734;
                    break;
                }
                case 3: {
                    mask = 42173;
                    break;
                }
                case 4: {
                    mask = 12246;
                    break;
                }
                case 5: {
                    mask = 22643;
                    break;
                }
                default: {
                    mask = 60721;
                    break;
                }
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each entry is a length char followed by that many chars, stored in consecutive slots
        // starting at offset.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    /**
     * Sets up the one-slot table holding the message that execute shows after a removal.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 27831, strings, 0);
        "".toCharArray()[16] ^= 29144;
        final int marker = 14765 << 16 | 1154;
    }
    
    public static void clears() {
    }
    
    static {
        // Runs when the class initializes, so strings[0] is set before execute can show it.
        Static.regClass(15);
        cinitclone();
    }
}
