/*
 * A command whose execute sets the soft keys, labelled with strings[0], with an InitMenuAction and
 * a CloseScreenAction both bound to this hook. The static initializer registers the class as 123
 * and then runs cinitclone to fill strings, so strings is set before any execute.
 */
package game.dorrara2;

import c.Static;

public final class StartupHook implements Command2 {
	private static String[] strings;

	static {
		Static.regClass(123);
		cinitclone();
	}
	
	/**
	 * The screen argument is not kept.
	 */
	public StartupHook(GameScreen2 g) {}
    
    public final void execute() {
        Game.setSoftKeys(strings[0], new InitMenuAction(this), new CloseScreenAction(this));		
	}
	private static int codeForIndex(int idx) {
        switch (idx)
        {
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
	
	/**
	 * Each char is XORed with a mask chosen by its position mod 7 and with key. The result is then
	 * read as length-prefixed entries, written into out from index i on. If an entry's length runs
	 * past the end of the array, new String throws.
	 */
	private static void decodeStrings(String encoded, int key, String[] out, int i) {
        char[] chars = encoded.toCharArray();
        
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 47262;
                    break;
                case 1:
                    mask = 36600;
                    break;
                case 2:
                    mask = 27785;
                    break;
                case 3:
                    mask = 26413;
                    break;
                case 4:
                    mask = 21248;
                    break;
                case 5:
                    mask = 23949;
                    break;
                default:
                    mask = 41190;
                    break;
            }
            chars[pos] = (char)(chars[pos] ^ mask ^ key);
        }
        
        // each entry is a length char followed by that many chars
        for (int pos = 0; pos < chars.length;) {
            int l = chars[pos++];
            out[i++] = new String(chars, pos, l).intern();
            pos += l;
        }
    }
	
	public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 29588, strings, 0);
        "".toCharArray()[2] ^= 16746 ^ 0x1de;
    }

	public static void clears() {
	 }
}
