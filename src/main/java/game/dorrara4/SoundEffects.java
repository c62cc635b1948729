/*
 * Holds an index and type pair whose lifetime starts at -1. The class also keeps a static table of
 * sound names, built once at class initialization from four decoded strings. playSound shows the
 * name chosen by its code as a display label. It passes poseNum and lifeTime in the positions
 * where Projectile5 passes x and y coordinates.
 */
package game.dorrara4;

import e.Static;

public final class SoundEffects
{
    public byte type;
	/**
	 * Both constructors leave lifetime at -1.
	 */
	public int index, lifetime = -1;

	public SoundEffects(int index, byte type)
	{
        this.index = index;
        this.type = type;
	}

	public SoundEffects()
	{
        
    }

	public static String[] soundNames;
	
	public static void playSound(final byte byte0, final int poseNum, final int lifeTime) {
        // Only positive codes produce a label, because index 0 of soundNames is a blank
        // placeholder. Codes 1 to 4 map to the decoded names.
        if (byte0 > 0) {
            Game.display.addLabel(SoundEffects.soundNames[byte0], 0, poseNum, lifeTime, 1, -2);
        }
    }
	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}

    
    static
    {
        Static.regClass(225);
        // Runs cinitclone during class initialization. The declaration of strings further down has
        // no initializer, so it does not overwrite the array assigned during this call.
        cinitclone();
    }
    

    private static int XORK( int charPos )
    {
        switch( charPos % 7 )
        {
            case 0:
                return 33313;
            case 1:
                return 9453;
            case 2:
                return 3595;
            case 3:
                return 8773;
            case 4:
                return 35117;
            case 5:
                return 65334;
            default:
                return 4549;
        }
    }


    public static void cinitclone() {
        strings = new String[4];
        decodeStrings(
        "" + "",
        8313, strings, 0);
        char _strChars [] = "" .toCharArray();
        _strChars[11] ^= 32277;
        int _strSeed = (16625 << 16) | 24356;
		// Shifting the decoded names up by one makes each code equal its table index. For example,
		// playSound with code 2 shows strings[1].
		soundNames = new String[] { "", strings[0], strings[1], strings[2], strings[3] };
    }
/**
     * Start string data
     */
     private static String strings[];


    
    /**
     * Start function decodeStrings
     */
    private static void decodeStrings( String szBinString, int key, String[] data, int start ) {
        
        int x = 0;
        char[] szString = szBinString.toCharArray();
        
        for( ; x < szString.length; x++ )
            szString[ x ] = (char) (( szString[ x ] )^key^XORK( x ));
        
        String[] darray = data;
        
        // each entry is a length char followed by that many chars
        int cnt = start;
        for( x = 0; x < szString.length; ){
            // The length char is read first, then that many chars form one interned string. x
            // advances by length + 1 and cnt by one for each record.
            int l = szString[ x++ ];
            darray[ cnt ] = ( new String( szString, x, l ) ).intern();
            cnt++;
            x += l;
            continue;
        }
        
    }

    public static void clears() {
    }

}
