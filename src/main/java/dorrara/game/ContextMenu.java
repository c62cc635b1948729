/*
 * Menu action that replaces the game menu's contents with a short list of labelled entries. The
 * first entry, backed by an ItemActionHandler, is always present. A second entry, backed by an
 * InputPoller, is added only when the game is not offline. Both handlers receive this instance, so
 * they can reach the owning MapScreen through owner.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ContextMenu implements MenuAction {

    public final MapScreen owner;

    public ContextMenu(MapScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector<SceneElement> vector = new Vector<SceneElement>();
        vector.addElement(new SceneElement(strings[0], new ItemActionHandler(this)));
        // In offline mode the list holds a single element, so strings[1] is never shown.
        if (!Game.offline) {
            vector.addElement(new SceneElement(strings[1], new InputPoller(this)));
        }
        Game.menu.setItems(vector, 3);
        // activeMenu is reset only after the new items are in place in Game.menu.
        Game.activeMenu = null;
    }

    static {
        // Registration runs before cinitclone, so both labels are filled before perform can be
        // called.
        Static.regClass(214);
        cinitclone();
    }
    private static String[] strings;

    private static int constantForCase(int i) {
        return switch (i) {
            case 1 ->
                1;
            case 2 ->
                2;
            case 3 ->
                3;
            case 4 ->
                4;
            case 5 ->
                5;
            default ->
                0;
        };
    }

    // XORs the packed table with a rotating key, then splits it into length-prefixed entries
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        char[] ch = s.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            ch[i] ^= key ^ switch (i % 7) {
                case 0 ->
                    17212;
                case 1 ->
                    2383;
                case 2 ->
                    37792;
                case 3 ->
                    14608;
                case 4 ->
                    7801;
                case 5 ->
                    37100;
                default ->
                    48149;
            };
        }
        int p = 0;
        int n = offset;
        while (p < ch.length) {
            int len = ch[p++];
            out[n++] = new String(ch, p, len).intern();
            p += len;
        }
    }

    public static void cinitclone() {
        // Two slots, matching the strings[0] and strings[1] labels read by perform.
        strings = new String[2];
        decodeStrings(
                "",
                32433, strings, 0);
        String sss;
        (sss = "").toCharArray()[0] = (char) (sss.toCharArray()[0] ^ 20495);
        int packed = 12450 << 16 | 26248;
    }

    public static void clears() {
    }
}
