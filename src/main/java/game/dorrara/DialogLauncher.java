/*
 * Action that looks up the game item selected on the model's tabbed screen and opens the shared
 * Game.debugMode prompt. The prompt shows the first entry of the class's string table, and its
 * confirm action is a PageJumpAction built from this launcher and that item. The static
 * initializer registers the class and fills the one-entry string table through decodeStrings, so
 * the table is ready before perform can read it.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class DialogLauncher implements Action {
    static { Static.regClass(306); cinitclone();     }

    /**
     * Returns indices 1 through 5 unchanged and anything else as 0, e.g. 4 gives 4 and 9 gives 0.
     */
    private static int dialogConstant(int index) {
        switch (index) {
            case 3:
                return 3;
            case 1:
                return 1;
            case 5:
                return 5;
            case 2:
                return 2;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    private static String[] stringTable;

 public final MainMenu2 model;
    
    public DialogLauncher(MainMenu2 model) {
        this.model = model;
    }
    
    @Override
	public final void perform() {
        // The item is taken from the tab list for the screen's current tab, at the screen's
        // selected index; an index past the end of that list makes elementAt throw.
        GameItem item = (GameItem) ((Vector) TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(this.model.screen))).elementAt(this.model.screen.selected);
        // setup runs before the screen switch, so the prompt text and confirm action are in place
        // when the screen first becomes current.
        Game.debugMode.setup(stringTable[0], new PageJumpAction(this, item), 3, 10, true);
        Game.currentScreen = Game.debugMode;
    }
    
    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String s, int wKey, String[] sList, int i) {
        char[] cs = s.toCharArray();
        for (int j = 0; j < cs.length; j++) {
            int wK = wKey;
            // Each char's key is the base key XORed with one of seven constants picked by position
            // modulo 7, so chars 1 and 8 both use wKey ^ 59477.
            switch (j % 7) {
            case 6:
                wK ^= 15796;
                break;
            case 1:
                wK ^= 59477;
                break;
            case 4:
                wK ^= 44005;
                break;
            case 3:
                wK ^= 7341;
                break;
            case 2:
                wK ^= 60494;
                break;
            case 0:
                wK ^= 30495;
                break;
            case 5:
                wK ^= 64351;
                break;
            }
            cs[j] ^= wK;
        }
        int j = 0;
        // Each entry is one char holding its length l, followed by l chars; entries fill sList
        // from slot i onward, and a length running past the array end makes the String constructor
        // throw.
        for (int k = i; j < cs.length; k++) {
            int l = cs[j++];
            String st = new String(cs, j, l);
            sList[k] = st.intern();
            j += l;
        }
    }
    
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 51327, stringTable, 0);
        "".toCharArray()[11] ^= 10112;
        int i = 27953 << 16 | 4470;
    }

    public static void clears() {}
}
