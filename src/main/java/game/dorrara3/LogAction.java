package game.dorrara3;

import d.Static;

public final class LogAction implements Action {

	// Registers this class and decodes its string table.
	static {
		Static.regClass(26);
		cinitclone();
	}

	private final String        text;

	/**
	 * Constructor for the LogAction.
	 * 
	 * @param channel unused
	 * @param text text placed into the message
	 */
	public LogAction(final PacketHandler channel, final String text) {
		this.text = text;
	}

	/**
	 * Builds the message around the text and passes it to the game.
	 */
	public final void run() {
		Game2.log(new StringBuffer(LogAction.strings[0]).append(text).append(LogAction.strings[1]).append(Game2.session.user.getName()).append(LogAction.strings[2])
				.toString());
	}
	
	// Decoded string array.
	 private static String[] strings;

	
    /**
      * Initialize the static string list.
      * This method MUST be called before any strings are accessed.
      */
	public static void cinitclone() {
		strings = new String[3];
		decodeAndSplitStrings("", 0x63CD, strings, 0);
	}

	public static void clears() {
	}

    // Decrypts the characters in place with the given key and a key cycling over seven positions.
    private static void crypt(final char[] chars, final int xorValue) {
        for (int i=0; i<chars.length; i++) {
            final int key16;
            switch (i % 7) {
                case 0:
                    key16 = 0x1E42;
                    break;
                case 1:
                    key16 = 0x065E;
                    break;
                case 2:
                    key16 = 0x03FE;
                    break;
                case 3:
                    key16 = 0x9305;
                    break;
                case 4:
                    key16 = 0x8CE5;
                    break;
                case 5:
                    key16 = 0x1732;
                    break;
                default:
                    key16 = 0x389B;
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
