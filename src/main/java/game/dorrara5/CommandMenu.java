/*
 * Shows a three-entry menu when run as an Action. Each entry pairs a label from the static strings
 * table with its own action object built around this menu, and the list goes to the shared
 * Game.dialog. The static initializer fills the label table once, so execute depends on it having
 * run.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class CommandMenu implements Action {

    public final GameWorld screen;

    public CommandMenu(GameWorld gameWorld) {
        this.screen = gameWorld;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem(strings[0], new ScoreDialogTask(this)));
        items.addElement(new MenuItem(strings[1], new PurchaseCommand(this)));
        items.addElement(new MenuItem(strings[2], new PurchaseAction2(this)));
        Game.dialog.setItems(items, 3);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other code.
     */
    private static int codeToDelay(int code) {
        switch (code) {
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
     * XORs every char with key and a mask that repeats every seven positions. It then splits the
     * result into runs whose first char is the run length, interning each run into out starting at
     * offset.
     */
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] chars = s.toCharArray();
        int i = 0;
        int seg;

        for (seg = 0; i < chars.length; ++i) {
            seg = i % 7;
            int mask;

            switch (seg) {
            case 0: mask = 12544; break;
            case 1: mask = 63493; break;
            case 2: mask = 37283; break;
            case 3: mask = 8085; break;
            case 4: mask = 59230; break;
            case 5: mask = 39881; break;
            default: mask = 41738; break;
            }

            char c = chars[i];

            chars[i] = (char) (c ^ key ^ mask);
        }

        i = 0;
        seg = offset;

        while (i < chars.length) {
            char len = chars[i++];
            out[seg++] = (new String(chars, i, len)).intern();
            i += len;
        }
    }

    private static String[] strings;

    public static void clears() {
    }

    /**
     * Allocates the three label slots that execute reads by index 0 to 2, then decodes into them.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 60020, strings, 0);
    }

    static {  Static.regClass(54);
 cinitclone(); }
}
