/*
 * Resets the owning world's renderer and then posts a notice with decodedStrings[0], passing true
 * to GameState.showNotice. The static block calls Static.regClass(49) before cinitclone fills
 * decodedStrings, so the string is in place before run3 can be called on any instance.
 */
package game.dorrara7;

import h.Static;

public final class GameRefresher implements Command2 {
	private GameWorld owner;

	public GameRefresher(GameWorld gameWorld) {
		this.owner = gameWorld;
	}

	@Override
	public final void run3() {
		this.owner.renderer.reset();
		GameState.showNotice(decodedStrings[0], true);

	}

	private static String[] decodedStrings;

	private static int codeFor(int variable) {
		int local = 0;
		switch (variable) {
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

	// XOR-decodes src, then splits it into length-prefixed strings stored from target[startIndex] on
	static private void decodeInto(String src, int key, String[] target, int startIndex) {
		char[] encoded = src.toCharArray();
		for (int i = 0; i < encoded.length; i++) {
			int CAESAR_KEY;
			switch (i % 7) {
			case 0:
				CAESAR_KEY = 50853;
				break;
			case 1:
				CAESAR_KEY = 31781;
				break;
			case 2:
				CAESAR_KEY = 39422;
				break;
			case 3:
				CAESAR_KEY = 64994;
				break;
			case 4:
				CAESAR_KEY = 39230;
				break;
			case 5:
				CAESAR_KEY = 20515;
				break;
			default:
				CAESAR_KEY = 21762;
				break;
			}
			// The per-position value repeats with period 7 and is XORed with key; for i = 10, the
			// i % 7 = 3 value applies.
			encoded[i] ^= CAESAR_KEY ^ key;
		}

		int j = 0;
		while (j < encoded.length) {
			// Each run starts with a length char, and reading stops once j reaches the array end,
			// so an empty source stores nothing.
			int STR_LEN_ENC = encoded[j];
			j++;
			target[startIndex] = new String(encoded, j, STR_LEN_ENC).intern();
			j += STR_LEN_ENC;
			startIndex++;
		}
	}

	public static void cinitclone() {
		// One slot, matching the single index that run3 reads.
		decodedStrings = new String[1];

		char[] encoded = "".toCharArray();
		decodeInto("", 64289, decodedStrings, 0);
		encoded[3] = (char) (encoded[3] ^ 31245);

		int var3 = 635 << 16 | 5294;

	}

	public static void clears() {
	}

	static {
		Static.regClass(49);
		cinitclone();
	}
}
