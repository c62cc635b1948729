/*
 * Opens a selection view for the currently chosen play-field entry. run4 reads the shared static
 * PlayField.selectedIndex and entries. When the index is in range and the entry's layer is 1, it
 * resets the SelectionView singleton, then sets its source from this task's playField, mode to 90
 * and locked to false. A layer other than 1 alerts labels[0], and an out-of-range index does
 * nothing.
 */
package game.dorrara8;

import j.Static;

public final class SelectionTask implements Action {

    private PlayField playField;

    public SelectionTask(PlayField playField) {
        this.playField = playField;
    }

    public void run4() {
        // Both bounds are checked, so a stale index such as -1, or one equal to entries.size(),
        // returns silently instead of throwing.
        if (PlayField.selectedIndex < PlayField.entries.size() && PlayField.selectedIndex >= 0) {
            RenderEntry e = (RenderEntry) PlayField.entries.elementAt(PlayField.selectedIndex);
            if (e.layer == 1) {
                // reset runs before the assignments so that they apply on top of a freshly reset
                // view, and return skips the alert.
                SelectionView.getInstance().reset();
                SelectionView.getInstance().source = playField.source;
                SelectionView.getInstance().mode = 90;
                SelectionView.getInstance().locked = false;
                return;
            }
            GameCanvas.alert(labels[0]);
        }
    }

    private static int indexFor(int i) {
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

    /**
     * Holds one entry, the message shown when the chosen entry is not on layer 1.
     */
    private static String[] labels;

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String str, int key, String[] target, int share) {
        char sc[] = str.toCharArray();
        for (int i = 0; i < sc.length; i++) {
            int t = 0;
            switch (i % 7) {
                case 0:
                    t = 0x29b8;
                    break;
                case 1:
                    t = 0x1064;
                    break;
                case 2:
                    t = 0xb24d;
                    break;
                case 3:
                    t = 0x53a9;
                    break;
                case 4:
                    t = 0x938c;
                    break;
                case 5:
                    t = 0x12c2;
                    break;
                default:
                    t = 0x60b4;
            }
            int c = key ^ t;
            sc[i] ^= c;
        }
        int count = 0;
        int index = share;
        while (count < sc.length) {
            int len = sc[count++];
            target[index++] = new String(sc, count, len).intern();
            count += len;
        }
    }

    public static void cinitclone() {
        labels = new String[1];
        decodeStrings("",
                61139, labels, 0);
        "".toCharArray()[4] ^= 0x6dee;
        int i = 0x5791 << 16 | 0x5b21;
    }

    static {
        // Registers class id 195 and then fills labels, so the alert text exists before run4 can
        // use it.
        Static.regClass(195);
        cinitclone();
    }

    public static void clears() {}
}
