/*
 * Action that shows a notice on its owner screen with the palette timer's label and remaining
 * minutes, and does nothing if no timer is set. The string table it reads is filled once, when the
 * class is initialized, by decodeStrings. It uses entries 0 to 2 of that table.
 */
package game.dorrara4;

import e.Static;

public final class CountdownNotifier implements Action {
	
	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}
    private static String[] strings;
    private Screen owner;

    
    static
    {
        // Registers the class number and then fills the string table, so the table is set before
        // any execute call reads it.
        Static.regClass(226);
        cinitclone();
    }
    

    private static int XORK( int charPos )
    {
        // The position key repeats every 7 characters, so character 9 gets the same value as
        // character 2, since 9 % 7 = 2.
        switch( charPos % 7 )
        {
            case 0:
                return 40640;
            case 1:
                return 58341;
            case 2:
                return 13046;
            case 3:
                return 62;
            case 4:
                return 54512;
            case 5:
                return 23668;
            default:
                return 54529;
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
            // Each record is one length char followed by that many chars. For example, a decoded
            // length of 3 makes the next 3 chars one interned string and moves x 4 past the start
            // of the record.
            int l = szString[ x++ ];
            darray[ cnt ] = ( new String( szString, x, l ) ).intern();
            x += l;
            continue;
        }
    }

   
    public final void execute() {
        // The timer fields below are read only after this null check.
        if (Screen.palette.timer != null) {
            // Remaining minutes is minutes minus the whole minutes elapsed, with the millisecond
            // difference divided by 60000 and truncated. For example, minutes 10 with 150000 ms
            // elapsed gives 10 - 2 = 8. The result is not clamped, so it goes negative once the
            // time is past.
            Screen.showNotice(this.owner, String.valueOf(String.valueOf(TextUtil.joinLines(Screen.palette.timer.label, strings[0]))) + TextUtil.joinLines(String.valueOf(strings[1]) + (Screen.palette.timer.minutes - (System.currentTimeMillis() - Screen.palette.timer.startTime) / 60000L) + strings[2], strings[0]), 80, 120);
        }
    }
    
    public CountdownNotifier(final Screen owner) {
        this.owner = owner;
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings(
         "" +
        ""
        ,
    10493, strings, 0);
        char _strChars [] = "" .toCharArray();
        _strChars[8] ^= 2723;
        int _strSeed = (18892 << 16) | 19275;
    }
    

    public static void clears() {
    }
}
