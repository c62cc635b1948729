package game.dorrara5;

import f.Static;

import java.util.Vector;

/**
 * Hides the owner's details and puts two options on the HUD.
 */
public final class MenuCommandSetup implements Action {
    public final MenuScreen2 owner;
    private static String[] stringTable;

    public MenuCommandSetup(MenuScreen2 inventoryScreen) {
        this.owner = inventoryScreen;
    }

    public final void execute() {
        // The details are hidden before the HUD shows the options.
        owner.showDetails = false;
        Vector options;
        (options = new Vector()).addElement(
                new MenuItem(stringTable[0], new SelectAction3(this)));
        options.addElement(new MenuItem(stringTable[1], new SelectionAction(this)));
        // Both options' actions hold this setup, which gives them access to owner.
        Game.hud.setItems(options, 0);
    }

    /**
     * Returns n for 1..5 and 0 otherwise, where 124 - 121 = 3.
     */
    private static int menuConstant(int n) {
        switch (n) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 124 - 121;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings
    private static void fillStringTable(String data, int key, String[] table, int base) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 characters and is combined with key before each character
            // is XORed.
            switch (i % 7) {
                case 0:
                    mask = 3557;
                    break;
                case 1:
                    mask = 31965;
                    break;
                case 2:
                    mask = 37308;
                    break;
                case 3:
                    mask = 11343;
                    break;
                case 4:
                    mask = 7918;
                    break;
                case 5:
                    mask = 5573;
                    break;
                default:
                    mask = 29854;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int p = 0;
        int idx = base;
        while (p < chars.length) {
            // Each entry is one length character and its text, filling table from base upward.
            // Data cut short throws.
            int len = chars[p];
            p++;
            table[idx] = new String(chars, p, len).intern();
            p += len;
            idx++;
        }
    }

    static {
        Static.regClass(120);
        cinitclone();
    }

    public static void cinitclone() {
        // Two slots, one for each option label in execute.
        stringTable = new String[2];
        fillStringTable("", 33064, stringTable, 0);
        int i = 6746 << 16 | 26080;
    }

    public static void clears() {
    }
}
