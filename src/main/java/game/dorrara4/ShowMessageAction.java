/*
 * Shows one fixed message when run. The ConfirmCommand passed to the constructor is not kept. The
 * message text is decoded into a one-slot static array when the class loads, so the array must
 * hold one record.
 */
package game.dorrara4;

import e.Static;

public final class ShowMessageAction implements Action {
	public ShowMessageAction(ConfirmCommand command) {
	}

	@Override
	public final void run() {
		// Only slot 0 exists, because initStrings allocates a single-entry array.
		Game.showMessage(messageStrings[0]);
	}

	private static String[] messageStrings;

	static {
		Static.regClass(303);
		initStrings();
	}

	private static int messageConstant(int i) {
		switch (i) {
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

	// XOR-unmasks the data with a seven-entry key table, then splits it into length-prefixed strings.
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		char[] data = encoded.toCharArray();
		for (int index = 0; index < data.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 12098;
					break;
				case 1:
					mask = 26649;
					break;
				case 2:
					mask = 51788;
					break;
				case 3:
					mask = 46248;
					break;
				case 4:
					mask = 28466;
					break;
				case 5:
					mask = 9379;
					break;
				default:
					mask = 24270;
					break;
			}
			// The per-position mask and the key are XORed together onto each char.
			data[index] ^= key ^ mask;
		}

		int pos = 0;
		int slot = start;
		while (pos < data.length) {
			// The length prefix decides where each string ends and where the next record begins.
			char length = data[pos];
			pos++;
			target[slot] = new String(data, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void initStrings() {
		messageStrings = new String[1];
		decodeStrings("", 53590, messageStrings, 0);
		"".toCharArray()[11] ^= 0x546;
		int value = 26115 << 16 | 0x2424;
	}

	public static void clearStatics() {
	}
}
