/*
 * Action tied to a MenuScreen2 that turns off the screen's details view and replaces the HUD items
 * with a two-entry menu. Each entry wraps a further action that receives this object. The labels
 * come from a static array that is decoded from a packed string when the class loads.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class MainMenuAction3 implements Action {
    public MainMenuAction3(MenuScreen2 menuscreen) {
        menu = menuscreen;
    }

    public final void execute() {
        menu.showDetails = false;
        Vector vector = new Vector();
        // Label 0 is paired with SelectItemAction4 and label 1 with ItemSelectTask, in that order
        // in the vector.
        vector.addElement(new MenuItem(menuLabels[0], new SelectItemAction4(this)));
        vector.addElement(new MenuItem(menuLabels[1], new ItemSelectTask(this)));
        // Passes the new vector to the HUD together with the index 0.
        Game.hud.setItems(vector, 0);
    }

    public final MenuScreen2 menu;
    private static String[] menuLabels;
    static {
        // The class is registered first, and then the labels are decoded, before any menu can be
        // built.
        Static.regClass(302);
        cinitclone();
    }
    
    private static int decodeIndex(int i) {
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
        }
        return 0;
    }

    // XOR-decodes a block of length-prefixed strings into the array, starting at offset
    private static void decryptStrings(String s, int i, String[] strings,
            int offset) {
        char[] buf = s.toCharArray();
        // Each char is XORed with i ^ key, where key is chosen from seven constants by index
        // modulo 7; for example, index 7 wraps back to the case 0 key.
        for (int idx = 0; idx < buf.length; idx++) {
            int key;
            switch (idx % 7) {
            case 0:
                key = 1745;
                break;
            case 1:
                key = 36729;
                break;
            case 2:
                key = 58079;
                break;
            case 3:
                key = 7955;
                break;
            case 4:
                key = 14821;
                break;
            case 5:
                key = 3170;
                break;
            case 6:
            default:
                key = 59415;
                break;
            }
            buf[idx] ^= (char) (i ^ key);
        }

        int pos = 0;
        int count = offset;
        // Reads records made of a length char followed by that many chars, storing one interned
        // string per record from strings[offset] onward.
        for (; pos < buf.length; count++) {
            int len = buf[pos++];
            strings[count] = new String(buf, pos, len).intern();
            pos += len;
        }

    }

    public static void cinitclone() {
    	// Two slots, one for each menu label that execute uses.
    	menuLabels = new String[2];
    	decryptStrings("",
    			29937, menuLabels, 0);
    	int s = 5000 << 16 | 0x3c93;
    }
    public static void clears() {}
}
