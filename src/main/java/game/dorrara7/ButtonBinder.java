/*
 * Binds a numbered slot to a popup: run3 opens the shared GameState.debugMode popup with
 * decodedStrings[0] and a BuyCountAction carrying this binder and its slot, then marks that popup
 * active. The static block calls Static.regClass(48) and then fills decodedStrings via cinitclone
 * and decodeInto, before any instance can run.
 */
package game.dorrara7;

import h.Static;

public final class ButtonBinder implements Command2 {
	private final int slot;
	private static String[] decodedStrings;

	public ButtonBinder(ActionMenu2 owner, int buttonId) {
		this.slot = buttonId;
	}

	public final void run3() {
		GameState.debugMode.open(decodedStrings[0], new BuyCountAction(this, this.slot), 3, 10, true);
		GameState.activePopup = GameState.debugMode;
	}

	// XOR-decodes src, then splits it into length-prefixed strings stored from target[startIndex] on
	static private void decodeInto(String src, int key, String[] target, int startIndex) {
		char[] encoded = src.toCharArray();
		for (int i = 0; i < encoded.length; i++) {
			int CAESAR_KEY;
			switch (i % 7) {
			case 0:
				CAESAR_KEY = 37044;
				break;
			case 1:
				CAESAR_KEY = 45099;
				break;
			case 2:
				CAESAR_KEY = 48331;
				break;
			case 3:
				CAESAR_KEY = 52228;
				break;
			case 4:
				CAESAR_KEY = 50184;
				break;
			case 5:
				CAESAR_KEY = 35408;
				break;
			default:
				CAESAR_KEY = 14431;
				break;
			}
			// The mask cycles every 7 chars (i = 8 takes the i % 7 = 1 value) and is combined with
			// key, so XORing twice with the same values restores the input.
			encoded[i] ^= CAESAR_KEY ^ key;
		}

		int j = 0;
		while (j < encoded.length) {
			int STR_LEN_ENC = encoded[j];
			j++;
			target[startIndex] = new String(encoded, j, STR_LEN_ENC).intern();
			j += STR_LEN_ENC;
			startIndex++;
		}
	}

	/**
	 * Returns slot for 1 to 5, and 0 otherwise: codeFor(3) is 3, codeFor(9) is 0.
	 */
	private static int codeFor(int slot) {
		int local = 0;
		switch (slot) {
		case 1:
			local = 1;
			break;
		case 2:
			local = 2;
			break;
		case 3:
			local = 3;
			break;
		case 4:
			local = 4;
			break;
		case 5:
			local = 5;
			break;
		}
		return local;
	}

	public static void clears() {
	}

	public static void cinitclone() {
		decodedStrings = new String[1];

		char[] encoded = "".toCharArray();
		decodeInto("", 65476, decodedStrings, 0);
		encoded[8] = (char) (encoded[8] ^ 1960);

		int var3 = 26246 << 16 | 24334;

	}

	static {
		Static.regClass(48);
		cinitclone();
	}
}
