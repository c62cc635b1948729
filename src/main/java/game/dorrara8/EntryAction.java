/*
 * Shows a message for the menu entry the user selected, with a SaveSettingsTask holding this
 * action as its follow-up. The static block registers the class and fills the labels table through
 * cinitclone, which run4 needs before it can build its message text.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class EntryAction implements Action {
    public final Board menu;
    /**
     * Matched to the menu's rows by position: run4 reads the element at menu.selectedIndex, so an
     * index outside this Vector throws ArrayIndexOutOfBoundsException.
     */
    private final Vector entries;
    private static String[] labels;

    static {
        Static.regClass(111);
        cinitclone();
    }

    @Override
    public final void run4() {
        ItemInfo3 info = (ItemInfo3)this.entries.elementAt(this.menu.selectedIndex);
        // The message is labels[0], the entry name, labels[1], the count and labels[2], joined in
        // that order.
        Game3.showMessage(new StringBuffer(labels[0]).append(info.name).append(labels[1]).append(info.count).append(labels[2]).toString(), new SaveSettingsTask(this));
    }

    public EntryAction(Board menu, Vector entries) {
        this.menu = menu;
        this.entries = entries;
    }

    /**
     * Maps 1 to 5 onto themselves and any other value, including 0 and negatives, onto 0.
     */
    private static int indexToShift(int index) {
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

    private static void decodeStrings(String encoded, int key, String[] result, int firstIndex) {
        char[] arr = encoded.toCharArray();

        for (int i = 0; i < arr.length; ++i) {
            // The mask repeats every seven chars, so positions 0, 7 and 14 all get the first
            // constant combined with key.
            switch (i % 7) {
                case 0:
                    arr[i] ^= key ^ 49929;
                    break;
                case 1:
                    arr[i] ^= key ^ 35515;
                    break;
                case 2:
                    arr[i] ^= key ^ 8099;
                    break;
                case 3:
                    arr[i] ^= key ^ 34221;
                    break;
                case 4:
                    arr[i] ^= key ^ 62762;
                    break;
                case 5:
                    arr[i] ^= key ^ 5333;
                    break;
                default:
                    arr[i] ^= key ^ 35402;
            }
        }

        // each entry is a length char followed by that many chars
        int offset = 0;

        for (int index = firstIndex; offset < arr.length; ++index) {
            char len = arr[offset++];
            // Example: a decoded run of 2, 'a', 'b', 1, 'c' stores "ab" at firstIndex and "c" at
            // firstIndex + 1.
            result[index] = (new String(arr, offset, len)).intern();
            offset += len;
        }
    }

    public static void cinitclone() {
        labels = new String[3];
        decodeStrings("", 26822, labels, 0);
        ""
                .toCharArray()[12] ^= 15622;
        int i = 26621 << 16 | 12302;
    }

    public static void clears() {
    }
}
