/*
 * Confirms the choice of one item from a list. When run, it reads the entry under the shared
 * board's cursor from the item vector and builds a prompt from table strings around that entry's
 * title and quantity. It then shows a confirmation dialog whose handler is given this action. The
 * static initializer registers the class and fills the three-entry string table before any
 * instance can run.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ItemSelectAction3 implements Action {

    /**
     * Shared with whatever moves the selection; its cursor field is read only when run2 executes,
     * so the index used is the one current at that moment.
     */
    public final Board cursor;
    private final Vector items;
    private static String[] lookupStrings;

    static {
        Static.regClass(111);
        cinitclone();
    }

    public ItemSelectAction3(final Board cursor, final Vector items) {
        this.cursor = cursor;
        this.items = items;
    }

    @Override
    public final void run2() {
        // The cursor must lie in 0..items.size()-1 or elementAt throws, and every element reached
        // this way must be an ItemData2 or the cast fails.
        final ItemData2 itemData2 = (ItemData2) this.items.elementAt(this.cursor.cursor);
        // The prompt is laid out as table entry 0, title, entry 1, quantity, entry 2.
        // ItemSelectConfirm is handed this action, so the confirm handler holds the same cursor
        // and item vector.
        Game.showConfirm(new StringBuffer(ItemSelectAction3.lookupStrings[0]).append(itemData2.title).append(ItemSelectAction3.lookupStrings[1]).append(itemData2.quantity).append(ItemSelectAction3.lookupStrings[2]).toString(), new ItemSelectConfirm(this));
    }

    /**
     * Maps the codes 1 through 5 to themselves and anything else, such as 0, 6 or -1, to 0.
     */
    private static int codeToValue(final int n) {
        int n2 = 0;
        switch (n) {
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 2;
                break;
            }
            case 3: {
                n2 = 3;
                break;
            }
            case 4: {
                n2 = 4;
                break;
            }
            case 5: {
                n2 = 5;
                break;
            }
            default: {
                n2 = 0;
                break;
            }
        }
        return n2;
    }

    // decodes the packed table: each entry is a length char followed by that many chars
    private static void decryptStrings(final String string, final int n, final String[] array, final int n2) {
        // Each char is XORed with n combined with one of seven constants picked by its index mod
        // 7, so index 9 uses the same constant as index 2.
        final char[] charArray = string.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 49929;
                    break;
                }
                case 1: {
                    n3 = 35515;
                    break;
                }
                case 2: {
                    n3 = 8099;
                    break;
                }
                case 3: {
                    n3 = 34221;
                    break;
                }
                case 4: {
                    n3 = 62762;
                    break;
                }
                case 5: {
                    n3 = 5333;
                    break;
                }
                default: {
                    n3 = 35402;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n5 = 0;
        int j = n2;
        // Entries are stored from index n2 onward; the target array must have room for all of them
        // or the store throws.
        while (n5 < charArray.length) {
            final char c = charArray[n5];
            ++n5;
            array[j] = new String(charArray, n5, (int)c).intern();
            n5 += c;
            ++j;
        }
    }

    public static void cinitclone() {
        // Sized for exactly the three entries that run2 reads.
        ItemSelectAction3.lookupStrings = new String[3];
        decryptStrings("", 26822, ItemSelectAction3.lookupStrings, 0);
        "".toCharArray()[12] ^= 15622;
        final int marker = 0x67fd300e;
    }

    public static void clears() {
    }
}
