/*
 * Reads a number from the context text field. If it does not exceed the player's autoPending
 * count, it is sent with the owner's mapWidth and the dialog closes; otherwise a message naming
 * the limit is shown. Its three messages come from str, unpacked at class load by decodeStrings.
 */
package game.dorrara5;

import f.Static;

public final class QuantityAction
 implements Action {

	private Board2 owner;
	private static String str[];

	public QuantityAction(Board2 owner) {
		this.owner = owner;
	}

	public void execute() {
		String s;
		// Empty text is ignored without any message, and the dialog stays open.
		if (((s = Game.context.textField.getText())).equals(""))
			return;
		try {
			int i;
			// Over the limit, for example 7 with autoPending 5, the message is str[0] + 5 +
			// str[1], and the dialog stays open.
			if ((i = Integer.parseInt(s)) > Game.display.player.autoPending) {
				Game.showMessage((new StringBuffer(str[1081 - 453 - (0x3ad ^ 0x1d9)])).append(Game.display.player.autoPending).append(str[(0x2c0 ^ 0x66) - (834 - 157)]).toString());
			} else {
				MessageSender.getInstance().sendByteShortFlushK(owner.mapWidth, i);
				Game.closeDialog();
			}
		} catch (Exception _ex) {
			// Any exception in the try block shows str[2]. That includes a NumberFormatException
			// for non-numeric text or a failure while sending or closing.
			Game.showMessage(str[(603 - 338 ^ 0xa7) - (823 - 642) ^ (519 - 311 ^ 0x2b)]);
		}
	}

	private static int boundedValue(int i) {
		switch (i) {
		case 1:
			return 557 - 323 ^ 0xeb;

		case 2:
			return 167 - 77 ^ 0x58;

		case 3:
			return 0x19b ^ 0x198;

		case 4:
			return 53 - 49;

		case 5:
			return 209 - 204;
		}
		return 0x3b1 ^ 0x3b1;
	}

	// Unpacks length-prefixed strings from s into as, starting at index j.
	private static void decodeStrings(String s, int i, String as[], int j) {
		char ac[] = s.toCharArray();
		// The XOR mask combines i with a key picked by position mod 7. The unmasked chars are then
		// read as length-prefixed records, each interned into the next slot starting at j.
		for (int l = 0x3e6 ^ 0x3e6; l < ac.length; l++) {
			int i1;
			switch (l % (0x242 ^ 0x245)) {
			case 0: // '\0'
				i1 = 46152 - 336 ;
				break;

			case 1: // '\001'
				i1 = 0x1d ^ 0x307a;
				break;

			case 2: // '\002'
				i1 =  13138 - 6 ^ 0xe3;
				break;

			case 3: // '\003'
				i1 =  0x397 ^ 0xb09a;
				break;

			case 4: // '\004'
				i1 = 26925 - 858 ;
				break;

			case 5: // '\005'
				i1 = 0x312 ^ 0x35ec;
				break;

			default:
				i1 = 25864 - 413 ^ 0x18d;
				break;
			}
			ac[l] ^= (char)(i ^ i1);
		}

		int k = 0x67 ^ 0x67;
		for (int j1 = j; k < ac.length; j1++) {
			char c = ac[k++];
			as[j1] = (new String(ac, k, c)).intern();
			k += c;
		}

	}

	public static void clears() {
	}

	static {
		Static.regClass(139);
		cinitclone();
	}

	public static void cinitclone() {
		// Three slots, filled starting at index 0.
		str = new String[1450-880 - (0x361 ^ 0x156)];
		decodeStrings("",
				59993 - 805 - (0x3d6 ^ 0x2b3) ^ (0x270 ^ 0x250), str,
				1147 - 550 - (767 - 496) ^ (617 - 238 ^ 0x3d));
		int l = (0x269 ^ 0x8c6) << (0x327 ^ 0x337) | 29524 - 21 ^ 0x13c;
	}
}
