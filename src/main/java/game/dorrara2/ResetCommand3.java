/*
 * Switches the shared MapScreen to the owner's game screen, sets its mode to 0 with the flag
 * false, and sets its title from a decoded string table. The static block registers the class with
 * Static.regClass(256) and then fills that table through cinitclone. The order matters, because
 * execute reads strings and would fail on a null table.
 */
package game.dorrara2;

import c.Static;

public final class ResetCommand3 implements Command2 {
    private GameScreen2 owner;
    private static String[] strings;
    
    static {
        Static.regClass(256);
        cinitclone();
    }
    
    public ResetCommand3(GameScreen2 owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // The screen is attached before setMode runs, so the mode change applies with this owner
        // in place.
        MapScreen.getInstance().setGameScreen(this.owner);
        MapScreen.getInstance().setMode((byte) 0, false);
        MapScreen.getInstance().title = strings[499 - 107 ^ 0x15E ^ 602 - 155 ^ 0x169];
    }

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantA(int step) {
		switch (step) {
		case 0x0001:
			return 0x0133 ^ 0x0132;
		case 0x0002:
			return 0x01CE ^ 0x01CC;
		case 0x0003:
			return 0x00F3 ^ 0x00F0;
		case 0x0004:
			return 4;
		case 0x0005:
			return 0x02BB ^ 0x02BE;
		default:
			return 0;
		}
	}

	// Decodes the XOR-masked string table into out, starting at outOffset.
	private static void decodeStrings(String encoded, int seed, String[] out, int outOffset) {
		char[] chars = encoded.toCharArray();

		// Every char is XORed with the seed combined with a position-based mask from a repeating
		// cycle.
		for (int i = 0x0157 ^ 0x0157; i < chars.length; i++) {
			int mask;
			switch (i % (0x02C2 ^ 0x02C5)) {
			case 0x0000:
				mask = 0x0341 ^ 0x0000F456;
				break;
			case 0x0001:
				mask = 0x01F0 ^ 0x0000D320;
				break;
			case 0x0002:
				mask = 0x030C ^ 0x00004300;
				break;
			case 0x0003:
				mask = 18533 - 221;
				break;
			case 0x0004:
				mask = 64038 - 483;
				break;
			case 0x0005:
				mask = 0x03E1 ^ 0x0403;
				break;
			default:
				mask = 0x030C ^ 0x000050F3;
				break;
			}
			chars[i] ^= (seed ^ mask);
		}

		// Decoding starts at char 0 and reads length-prefixed strings: a length char, then that
		// many chars, each interned into out.
		int pos = 260 - 260;
		int outIndex = outOffset;
		while (pos < chars.length) {
			char len = chars[pos];
			pos++;

			out[outIndex] = new String(chars, pos, len).intern();
			pos += len;
			outIndex++;
		}
	}
    
    public static void clears() { }
    public static void cinitclone() {
    	String _clinit_string = "";
    	// Allocates a one-slot table and decodes it with seed 38876.
    	strings = new String[1];
    	char[] chars = _clinit_string.toCharArray();
    	decodeStrings(_clinit_string, 38876, strings, 0);
    	int _clinit_count = chars[345 - 338] ^ 13799;
    	int _clinit_huggy = 0x47F42422;
    }
}
