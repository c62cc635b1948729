package game.dorrara8;

import j.Static;

import java.util.Vector;

/**
 * Shows a two-entry menu whose entries run an {@link IndexedOffsetTask}.
 */
public final class MenuBuilder4 implements Action {
    /** Index passed on to each entry's task */
    private final int index;
    /** Decoded label strings */
    private static String[] menuLabels;

    static {
        Static.regClass(268);
        cinitclone();
    }

    public MenuBuilder4(Board f, int i) {
        this.index = i;
    }

    /**
     * Builds two entries labelled with the first decoded string followed by
     * 7 and 9, each running an IndexedOffsetTask with its entry number, and
     * shows them in the menu.
     **/
    public final void run4() {
        Vector vector = new Vector();
        for (int k = 0; k < 2; k++) {
            vector.addElement(new LabeledItem(
                    new StringBuffer(menuLabels[0]).append(7 + k * 2).toString(),
                    new IndexedOffsetTask(this, k, this.index)));
        }
        Game3.menu.setItems(vector, 2);
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantD(int M) {
        switch(M) {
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
     * Decodes length-prefixed strings into labels, starting at idx
     */
    private static void decodeStrings(String name, int range, String[] labels, int idx) {
        char[] tmpChars = name.toCharArray();
        for (int i = 0; i < tmpChars.length; i++) {
            int mask = 0;
            switch (i % 7) {
                case 0:
                    mask = 0xF6FF;
                    break;
                case 1:
                    mask = 0x6898;
                    break;
                case 2:
                    mask = 0x207C;
                    break;
                case 3:
                    mask = 0x1FD2;
                    break;
                case 4:
                    mask = 0x5A63;
                    break;
                case 5:
                    mask = 0x7A86;
                    break;
                default:
                    mask = 0x9AB5;
                    break;
            }
            tmpChars[i] ^= range ^ mask;
        }
        int i = 0;
        while (i < tmpChars.length) {
            char len = tmpChars[i];
            labels[idx] = new String(tmpChars, i + 1, len).intern();
            i += len + 1;
            idx++;
        }
    }

    /**
     * Decodes the label strings.
     */
    public static void cinitclone() {
        menuLabels = new String[1];
        decodeStrings("", 54450, menuLabels, 0);
        ""
                .toCharArray()[3] ^= 0x612A;
        int temp = 0x501A << 16 | 32371;
    }

    public static void clears() {}
}
