/*
 * Action for a string list screen. When run, it checks that the list cursor points at an existing
 * item and shows an alert if it does not. Otherwise it shows a confirmation and passes a
 * SendCodeAction2 built around this action. Its two messages come from a string table that is
 * decoded once, at class initialization.
 */
package game.dorrara4;

import e.Static;

public final class ListSelectAction implements Action {
    
	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}
    private static String[] strings;
    /**
     * Set only by the constructor.
     */
    public final StringListScreen list;
    
    public final void execute() {
        // The valid cursor range is 0 to size - 1. A cursor of -1, or a cursor equal to size,
        // takes the alert branch and returns. On an empty list size is 0, so every cursor value
        // fails this check.
        if (this.list.cursor < 0 || this.list.cursor >= this.list.items.size()) {
            Game.showAlert(strings[1]);
            return;
        }
        // Reached only with a valid cursor. The action passes itself to the SendCodeAction2
        // constructor.
        Game.showConfirm(strings[0], new SendCodeAction2(this));
    }
 
    
    static
    {
        // Registration and decoding run once, on class initialization, so strings is filled before
        // execute reads entries 0 and 1.
        Static.regClass(228);
        cinitclone();
    }
    

    private static int XORK( int charPos )
    {
        // Position key with period 7. Characters 0, 7, 14 and so on share one value.
        switch( charPos % 7 )
        {
            case 0:
                return 2524;
            case 1:
                return 45619;
            case 2:
                return 59321;
            case 3:
                return 7745;
            case 4:
                return 7728;
            case 5:
                return 63046;
            default:
                return 8582;
        }
    }

    // Decodes length-prefixed strings into data, beginning at index start
    private static void decodeStrings( String szBinString, int key, String[] data, int start ) {
        
        int x = 0;
        char[] szString = szBinString.toCharArray();
        
        for( ; x < szString.length; x++ )
            szString[ x ] = (char) (( szString[ x ] )^key^XORK( x ));
        
        String[] darray = data;
        
        int cnt = start;
        for( x = 0; x < szString.length; ++cnt ){
            // Each record is a length char followed by that many chars, so x advances by length +
            // 1 per string and cnt by one.
            int l = szString[ x++ ];
            darray[ cnt ] = ( new String( szString, x, l ) ).intern();
            x += l;
            continue;
        }
    }

        public static void cinitclone() {
        strings = new String[2];
        decodeStrings(
         "" +
        ""
        ,
    33006, strings, 0);
        char _strChars [] = "" .toCharArray();
        _strChars[10] ^= 28468;
        int _strSeed = (20915 << 16) | 10077;
    }
    

    public static void clears() {
    }

    public ListSelectAction(final StringListScreen list) {
        this.list = list;
    }
}
