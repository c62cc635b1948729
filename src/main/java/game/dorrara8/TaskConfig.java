package game.dorrara8;

import j.Static;

import java.util.Vector;

/**
 * Shows a menu with an optional first entry and a fixed second entry.
 */
public final class TaskConfig implements Action {
    /** Parent panel */
    public final ListPanel panel;
    /** Menu item strings */
    private static String[] menuLabels;

    static {
        Static.regClass(269);
        cinitclone();
    }

    /** Creates a new menu action for a list panel
     * @param panel the list panel
     */
    public TaskConfig(ListPanel panel) {
        this.panel = panel;
    }

    /** Shows the menu; the first entry only appears when the panel's selected index is not 0.
     */
    public final void run4() {
        Vector vector = new Vector();
        if(ListPanel.getSelectedIndex(this.panel) != 0) {
            vector.addElement(new LabeledItem(menuLabels[0], new RemoveTask(this)));
        }
        vector.addElement(new LabeledItem(menuLabels[1], new TaskRunner2(this)));
        Game3.menu.setItems(vector, 0);
    }

    /** Constant lookup
     **/
    private static int selectConstantG(int T) {
        switch(T) {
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

    /** Decodes length-prefixed strings into labels, starting at idx
     */
    private static void decodeStrings(String name, int range, String[] labels, int idx) {
        char[] temp = name.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x68CD;
                    break;
                case 1:
                    mask = 0x336E;
                    break;
                case 2:
                    mask = 0x47AB;
                    break;
                case 3:
                    mask = 7449;
                    break;
                case 4:
                    mask = 0x44B;
                    break;
                case 5:
                    mask = 0xB021;
                    break;
                default:
                    mask = 18745;
                    break;
            }
            temp[i] ^= (char)(range ^ mask);
        }
        int i = 0;
        while (i < temp.length) {
            char length = temp[i];
            labels[idx] = new String(temp, i + 1, length).intern();
            i += length + 1;
            idx++;
        }
    }

    /** Decodes the menu strings.
     */
    public static void cinitclone() {
        menuLabels = new String[2];
        decodeStrings("", 58374, menuLabels, 0);
        ""
                .toCharArray()[11] ^= 0x4138;
        int temp = 9460 << 16 | 2988;
    }

    public static void clears() {}
}
