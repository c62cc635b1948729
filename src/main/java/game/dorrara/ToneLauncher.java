/*
 * Action that holds a host scene, an array of note data and a duration. When performed, it opens
 * the shared Game.debugMode prompt with the first string-table entry and a TargetAction3 that
 * receives this launcher, the notes and the duration, and then makes that prompt the current
 * screen. The static initializer registers the class and fills the one-entry table before perform
 * can read it.
 */
package game.dorrara;

import b.Static;

public final class ToneLauncher implements Action {
    static { Static.regClass(307); cinitclone();     }

    private static String[] stringTable;

 public final GameScene host;
    /**
     * Passed on to TargetAction3 as given; this class never reads or changes its contents.
     */
    private final short[] noteData;
    private final int duration;
    
    public ToneLauncher(GameScene host, short[] noteData, int duration) {
        this.host = host;
        this.noteData = noteData;
        this.duration = duration;
    }
    
    @Override
	public final void perform() {
        // Input mode 0 with a 25-char limit; setup runs before the screen switch so the prompt is
        // ready when it first becomes current.
        Game.debugMode.setup(stringTable[0], new TargetAction3(this, this.noteData, this.duration), 0, 25, true);
        Game.currentScreen = Game.debugMode;
    }
    
    /**
     * Returns indices 1 through 5 unchanged and anything else as 0, e.g. 2 gives 2 and 7 gives 0.
     */
    private static int toneConstant(int index) {
        switch (index) {
            case 2:
                return 2;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
    
    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String s, int wKey, String[] sList, int i) {
        char[] cs = s.toCharArray();
        int j = 0;
        while (j < cs.length) {
            int wK = wKey;
            // The seven position constants repeat every seven chars, so chars 1 and 8 both use
            // wKey ^ 53779.
            switch (j % 7) {
            case 1:
                wK ^= 53779;
                break;
            case 4:
                wK ^= 25071;
                break;
            case 3:
                wK ^= 25408;
                break;
            case 6:
                wK ^= 39381;
                break;
            case 0:
                wK ^= 16488;
                break;
            case 2:
                wK ^= 39318;
                break;
            case 5:
                wK ^= 64440;
                break;
            }
            cs[j] ^= wK;
            j++;
        }
        j = 0;
        // Each entry is a length char followed by that many chars, stored interned from slot i
        // onward.
        for (int k = i; j < cs.length; k++) {
            int l = cs[j++];
            String st = new String(cs, j, l);
            sList[k] = st.intern();
            j += l;
        }
    }
    
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 4826, stringTable, 0);
        "".toCharArray()[2] ^= 12585;
        int i = 12560 << 16 | 22534;
    }

    public static void clears() {}
}
