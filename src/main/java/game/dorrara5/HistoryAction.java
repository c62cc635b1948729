/*
 * Builds a menu of up to two entries for a screen and hands it to the shared HUD when executed.
 * The entry labels come from the strings table, which the static initializer fills through
 * cinitclone before any instance can run. The first entry's StopAction and the second entry's
 * SelectAction2 both point back at this object. The screen and vector are held by reference, so
 * their state when execute runs decides which entries appear.
 */
package game.dorrara5;

import java.util.Vector;

public final class HistoryAction implements Action {

    private static String[] strings;

    static {
        f.Static.regClass(31);
        // Runs at class initialization, so strings is filled before execute can index into it.
        cinitclone();
    }

    public HistoryAction(MenuScreen2 screen, Vector entries) {
        this.screen = screen;
        this.entries = entries;
    }

    public final void execute() {
        // Clears the shared screen's details flag before the new menu replaces what is shown.
        screen.showDetails = false;
        Vector vector = new Vector();
        // Both tests read live state at execute time; with no coins and no selection the HUD
        // receives an empty vector.
        if (MenuScreen2.coinCount > 0L) {
            vector.addElement(new MenuItem(strings[0], new StopAction(this)));
        }
        // A selectedIndex of -1 or lower counts as no selection even when entries exist.
        if (entries.size() > 0 && screen.selectedIndex >= 0) {
            vector.addElement(new MenuItem(strings[1], new SelectAction2(this)));
        }
        Game.hud.setItems(vector, 2);
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectLimit(int level) {
        switch (level) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // unmasks the packed string and splits it into length-prefixed entries of out
    private static void decodeStrings(String s, int xorKey, String[] out, int start) {
        // Each char is XORed with xorKey and with one of seven masks chosen by k % 7.
        char[] data = s.toCharArray();
        for (int k = 0; k < data.length; k++) {
            int cyclicMask;
            switch (k % 7) {
                case 0: cyclicMask = 0xaf59; break;
                case 1: cyclicMask = 0x1cc; break;
                case 2: cyclicMask = 0x5277; break;
                case 3: cyclicMask = 0x8070; break;
                case 4: cyclicMask = 0x305; break;
                case 5: cyclicMask = 0xa27f; break;
                default: cyclicMask = 0x1fd6; break;
            }
            data[k] = (char)(data[k] ^ xorKey ^ cyclicMask);
        }
        int pos = 0;
        int idx = start;
        // The unmasked chars are read as records made of a length char and then that many chars,
        // so [2,x,y,1,z] puts "xy" in out[start] and "z" in out[start+1]. The out array must have
        // room for every record, and a length that runs past the end makes the String constructor
        // throw.
        while (pos < data.length) {
            int len = data[pos++];
            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings(
            "",
            0xe542,
            strings,
            0);
        char[] cs = "".toCharArray();
        int tmp = (0x225b << 16) | 0x7bea;
    }

    public static void clears() {
    }

    public final MenuScreen2 screen;
    private final Vector entries;
}
