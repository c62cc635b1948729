package game.dorrara3;

import d.Static;

public final class ResumeAction implements Action {

    // Registers this class and decodes its string table.
    static {
        Static.regClass(27);
        cinitclone();
    }

    private GameScreen target;

    public ResumeAction(final GameScreen target) {
        this.target = target;
    }

    public final void run() {
        MapScreen.getInstance().showScreen(target);
        MapScreen.getInstance().setMode((byte) 3, false);
        MapScreen.getInstance().title = strings[0];
    }
	
	// Decoded string array.
	 private static String[] strings;

	
    /**
      * Initialize the static string list.
      * This method MUST be called before any strings are accessed.
      */
	public static void cinitclone() {
		strings = new String[1];
		decodeAndSplitStrings("", 0xE128, strings, 0);
	}

	public static void clears() {
	}

    // Decrypts the characters in place with the given key and a key cycling over seven positions.
    private static void crypt(final char[] chars, final int xorValue) {
        for (int i=0; i<chars.length; i++) {
            final int key16;
            switch (i % 7) {
                case 0:
                    key16 = 0xBB3A;
                    break;
                case 1:
                    key16 = 0x41A2;
                    break;
                case 2:
                    key16 = 0xEA5D;
                    break;
                case 3:
                    key16 = 0xC358;
                    break;
                case 4:
                    key16 = 0x654B;
                    break;
                case 5:
                    key16 = 0xE99D;
                    break;
                default:
                    key16 = 0x9227;
                    break;
            }
            chars[i] ^= xorValue ^ key16;
        }
    }
    
    // Decrypts the input and splits it into length-prefixed substrings.
    private static void decodeAndSplitStrings(final String strs, final int xorValue, final String[] out, final int offset) {
        final char[] chars = strs.toCharArray();
        crypt(chars, xorValue);
        int idx = 0;
        int slot = offset;
        while (idx < chars.length) {
            final int len = chars[idx++];
            // String constructor: new String(char[] value, int offset, int count)
            out[slot++] = new String(chars, idx, len).intern();
            idx += len;
        }
    }
}
