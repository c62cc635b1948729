/*
 * Completes a purchase from a menu: it deducts the item's index from the current menu's
 * bufferSize, appends the bought inventory entry to the target's item list and shows a message
 * taken from a one-entry string table. The table is built when the class loads, right after the
 * class registers with Static, so both happen before any perform call can run.
 */
package dorrara.game;

import i.Static;

public final class ItemPurchase implements MenuAction {

    @Override
    public final void perform() {

        // Both the deduction and the append are unconditional; nothing here checks for an earlier
        // purchase, so running perform twice deducts twice and appends the entry twice.
        Game.display.currentMenu.bufferSize -= this.item.index;
        this.world.target.items.addElement(this.entry);
        // 136 - 136 != 0 evaluates to false, so the message is shown with its flag off.
        Game.showMessage(stringTable[0], 136 - 136 != 0);
    }

    /**
     * Only its target's item list is used, and it is dereferenced without a null check.
     */
    private UnitActionTask world;
    /**
     * Only its index is read, as the amount taken from bufferSize.
     */
    private final SkillDef item;
    /**
     * Appended as is to the target's items; the same object is added on each perform.
     */
    private final InventoryItem entry;
    private static String[] stringTable;

    static {
        Static.regClass(220);
        cinitclone();
    }

    public ItemPurchase(UnitActionTask world, SkillDef item, InventoryItem entry) {
        this.world = world;
        this.item = item;
        this.entry = entry;
    }

    private static int codeFor(final int n) {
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
                return 502 ^ 502;
            }
        }
    }

    public static void clears() {
    }

    // Decodes the packed table: every entry is a length char followed by that many chars.
    private static void unpackStrings(final String s, int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            // The key for each char cycles through seven constants by position, each combined with
            // the seed n passed in from cinitclone.
            switch (i % 7) {
                case 0: {
                    n3 = 2009;
                    break;
                }
                case 1: {
                    n3 = 39738;
                    break;
                }
                case 2: {
                    n3 = 52601;
                    break;
                }
                case 3: {
                    n3 = 11547;
                    break;
                }
                case 4: {
                    n3 = 43459;
                    break;
                }
                case 5: {
                    n3 = 33965;
                    break;
                }
                default: {
                    n3 = 45615;
                    break;
                }
            }
            final char[] array2 = charArray;
            final int n4 = i;
            array2[n4] ^= n ^ n3;
        }
        int n5 = 0;
        int n6 = n2;
        // Each entry starts with a char holding its length; n5 skips past it and the entry's
        // chars, and n6 moves to the next slot.
        while (n5 < charArray.length) {
            final int n7 = charArray[n5++];
            array[n6] = new String(charArray, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    /**
     * Allocates the one-slot table and decodes into it from slot 0; it runs from the static
     * initializer and, being public, replaces the table if called again.
     */
    public static void cinitclone() {
        ItemPurchase.stringTable = new String[1];
        unpackStrings("", 31077, ItemPurchase.stringTable, 0);
        "".toCharArray()[12] ^= 32423;

        int n = 30492;
        final int n2 = 16;
        n |= 426 << n2;

    }

}
