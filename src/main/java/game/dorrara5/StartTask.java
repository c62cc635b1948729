package game.dorrara5;

import f.Static;

/**
 * Action that sets GameWorld.pendingAction to 1, closes the current dialog and posts a message to
 * its host.
 */
public final class StartTask implements Action {
    static { Static.regClass(310); cinitclone();     }

    private static String[] stringTable;

 private GameWorld host;
    
    public StartTask(GameWorld host) {
        // host is not checked here. A null host makes execute throw after the dialog has already
        // closed.
        this.host = host;
    }
    
    @Override
	public final void execute() {
        GameWorld.pendingAction = 1;
        Game.closeDialog();
        // The message uses an empty key with stringTable[0] as its text.
        this.host.addMessage(new NamedKey("", stringTable[0]));
    }
    
    /**
     * Returns index for 1..5 and 0 otherwise.
     */
    private static int startConstant(int index) {
        switch (index) {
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
    
    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String s, int wKey, String[] sList, int i) {
        char[] chars = s.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int wK = wKey;
            switch (j % 7) {
            case 2:
                wK ^= 44840;
                break;
            case 0:
                wK ^= 50557;
                break;
            case 3:
                wK ^= 11031;
                break;
            case 6:
                wK ^= 3280;
                break;
            case 5:
                wK ^= 21263;
                break;
            case 4:
                wK ^= 3861;
                break;
            case 1:
                wK ^= 14893;
                break;
            }
            chars[j] ^= wK;
        }
        int j = 0;
        for (int k = i; j < chars.length; k++) {
            int l = chars[j++];
            String pset = new String(chars, j, l);
            sList[k] = pset.intern();
            j += l;
        }
    }
    
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 24863, stringTable, 0);
        int i = 10349 << 16 | 32698;
    }

    public static void clears() {}
}
