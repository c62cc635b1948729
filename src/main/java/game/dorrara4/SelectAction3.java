/*
 * An action that asks for confirmation before handing off to a RemoveItemAction. The prompt is
 * built from two strings in stringTable around the label of the currently selected item in the
 * given ItemListScreen5 scene. The class id is registered and the table filled in the static
 * block, before any instance exists.
 */
package game.dorrara4;

import e.Static;

public final class SelectAction3 implements Action {

    private static String[] stringTable;

    static {
        // Runs before the scene field is ever set, so the table is ready for the first perform.
        Static.regClass(126);
        cinitclone();
    }

    public final ItemListScreen5 scene;

    public SelectAction3(ItemListScreen5 scene) {
        this.scene = scene;
    }

    public void perform() {
        // The selection comes from the static ItemListScreen5.selectedIndex, not from the scene
        // instance, and is read at perform time. An index outside the scene's items throws.
        // RemoveItemAction receives this action, from which the scene can be reached.
        Game.showConfirm(new StringBuffer(stringTable[0]).append(((NamedEntity) scene.items.elementAt(ItemListScreen5.selectedIndex)).label).append(stringTable[1]).toString(), new RemoveItemAction(this));
    }

    private static int mapCode(int index) {
        switch (index) {
            default:  return 0;
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
        }
    }

    /**
     * XORs each char with the seed and one of seven constants by position mod 7, then splits the
     * result into length-prefixed segments stored from start.
     */
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask = 0;
            switch (i % 7) {
                case 0: mask = seed ^ 51596;  break;
                case 1: mask = seed ^ 6953; break;
                case 2: mask = seed ^ 55323; break;
                case 3: mask = seed ^ 55267; break;
                case 4: mask = seed ^ 22550; break;
                case 5: mask = seed ^ 15338; break;
                default: mask = seed ^ 3272; break;
            }
            chars[i] ^= mask;
        }
        int pos = 0;
        int idx = start;
        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[2];
        decodeStrings("", 60417, stringTable, 0);
        "".toCharArray()[8] ^= 32643;
        int seed = (636 << 16) | 21828;
    }

    public static void clears() {
    }
}
