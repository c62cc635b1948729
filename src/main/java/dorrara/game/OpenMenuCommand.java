/*
 * Menu action that, when run, opens a two-entry menu through Game.menuPanel.showMenu: first the
 * SceneElement captured at construction, then a new element labelled strings[0] whose action is a
 * RefreshScreenAction2 built from this command.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

/**
 * Shows a menu holding the given element and one further entry.
 */
public final class OpenMenuCommand implements MenuAction {

    // element shown first in the menu.
    private final SceneElement menu;
    private static String[] strings;

    static {
        // Class load runs this before any execute, so strings[0] exists when execute builds the
        // second entry.
        Static.regClass(156);
        cinitclone();
    }

    public OpenMenuCommand(LoginScreen s, SceneElement e) {
        // Only the element is kept, and the same element instance is shown on every execute.
        this.menu = e;
    }

    public final void execute() {
        // A new Vector on each call, so opening the menu again starts from the same two entries.
        Vector v = new Vector();
        v.addElement(this.menu);
        v.addElement(new SceneElement(strings[0], new RefreshScreenAction2(this)));
        Game.menuPanel.showMenu(v, 0);
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String src, int key, String[] out, int outStart) {
        char[] buf = src.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xfbd2; break;
                case 1: mask = 0xee8b; break;
                case 2: mask = 0xb9c2; break;
                case 3: mask = 0xb492; break;
                case 4: mask = 0xc100; break;
                case 5: mask = 0x9846; break;
                default: mask = 0x27cd; break;
            }
            buf[i] ^= key ^ mask;
        }
        int pos = 0;
        for (int idx = outStart; pos < buf.length; idx++) {
            int len = buf[pos++];
            out[idx] = new String(buf, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 23878, strings, 0);
        "".toCharArray()[2] ^= 0x1c6f;
        int packed = 12860 << 16 | 22164;
    }

    public static void clears() {
    }

}
