/*
 * When performed, sends the target sprite's speed and level through sendShortByte2. It shows an
 * alert from the string table instead when the player's botMode or altMode is above -1 and the
 * sprite's level is 0. The static block registers class number 173 and builds that table.
 */
package game.dorrara;

import b.Static;

public final class RetryAction implements Action {
	private final Sprite sprite;

	static {
		Static.regClass(173);
		cinitclone();
	}
	
	public RetryAction(GameState screen, Sprite target) {
		// Only the sprite is kept; the screen argument is not stored.
		this.sprite = target;
	}

	public final void perform() {
		// For example, botMode 0, altMode -1 and level 0 shows the alert, while the same modes
		// with level 2 send the packet.
		if ((Game.display.player.botMode <= -1 && Game.display.player.altMode <= -1)
				|| sprite.level != 0)
			PacketSender.getInstance().sendShortByte2(sprite.speed, sprite.level);
		else
			Game.showAlert(strings[0]);
	}

    public static void clears() {}

    private static String[] strings;

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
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

	// XORs the packed text with a rotating key, then splits it into length-prefixed strings
	private static void decodeStrings(String input, int key, String[] out, int idx) {
		char[] chars = input.toCharArray();
		int i = 0;
		for (; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 17339;
					break;
				case 1:
					mask = 15648;
					break;
				case 2:
					mask = 45640;
					break;
				case 3:
					mask = 47674;
					break;
				case 4:
					mask = 41699;
					break;
				case 5:
					mask = 50372;
					break;
				default:
					mask = 43723;
					break;
			}
			// The mask cycles through seven values by i % 7 and is XORed with key.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		i = 0;
		int j = idx;
		while (i < chars.length) {
			// Each length char is followed by that many chars of text, and each record goes into
			// the next out slot.
			char len = chars[i];
			out[j] = new String(chars, ++i, len).intern();
			i += len;
			j++;
		}
	}

	public static void cinitclone() {
		// One slot, which holds the alert text.
		strings = new String[1];
		decodeStrings("",
				32720,
				strings, 0);
		"".toCharArray()[15] ^= 9716;
		int _j = (0x62c9 << 16) | 12733;
	}

}
