/*
 * Menu action that loads Game.menu with two fixed entries. One entry runs a RefreshScreenAction
 * and the other a TickCommand2. Both are given this opener, so they can reach the owning
 * GameState3. Unlike a menu that depends on offline mode, both entries are always present. The
 * list is handed over with 0 as the second argument.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MenuOpener3 implements MenuAction {

    public final GameState3 owner;

    public MenuOpener3(GameState3 owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector<SceneElement> vector = new Vector<SceneElement>();
        // strings[0] labels the first element and strings[1] the second, so the text table order
        // must follow the element order.
        vector.addElement(new SceneElement(strings[0], new RefreshScreenAction(this)));
        vector.addElement(new SceneElement(strings[1], new TickCommand2(this)));
        Game.menu.setItems(vector, 0);
    }

    static {
        // The class is registered before cinitclone fills strings, so the labels exist before
        // perform can run.
        Static.regClass(210);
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
                    6852;
                case 1 ->
                    15571;
                case 2 ->
                    2766;
                case 3 ->
                    28743;
                case 4 ->
                    13369;
                case 5 ->
                    33015;
                default ->
                    26845;
            };
        }
        int p = 0;
        int n = offset;
        while (p < ch.length) {
            // Each entry starts with one char holding its length, so p advances len+1 chars per
            // entry while n advances one slot from offset.
            int len = ch[p++];
            out[n++] = new String(ch, p, len).intern();
            p += len;
        }
    }

    public static void cinitclone() {
        // Size 2 matches the two labels read by perform.
        strings = new String[2];
        decodeStrings(
                "",
                4878, strings, 0);
        String sss;
        (sss = "").toCharArray()[5] = (char) (sss.toCharArray()[5] ^ 29876);
        int packed = 31863 << 16 | 1751;
    }

    public static void clears() {
    }
}
