/*
 * When run, either sends the target frame's timer and layer or shows the first text of its string
 * table. The Board2 given to the constructor is not kept; only the SpriteFrame2 is held.
 */
package game.dorrara3;

import d.Static;

public final class ConditionalAction2 implements Action {
	private final SpriteFrame2 target;
	private static String[] strings;
	static {
		Static.regClass(173);
		cinitclone();
	}

	public ConditionalAction2(Board2 game, SpriteFrame2 stShopItem) {
		this.target = stShopItem;
	}

	/**
	 * && binds tighter than ||, so the send happens when both health and stamina are -1 or lower,
	 * or whenever layer is nonzero. For example, health 10 with layer 0 shows the message instead,
	 * while health 10 with layer 2 sends.
	 */
	public final void execute() {
		if (Game2.display.player.health <= -1
				&& Game2.display.player.stamina <= -1
				|| this.target.layer != 0) {
			PacketSender2.getInstance().sendShortByteRaw(this.target.timer, this.target.layer);
			return;
		}
		Game2.showMessage(strings[0]);
	}

	/**
	 * Returns its input for 1 through 5 and 0 for anything else.
	 */
	private static int lookupValue(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 5) {
			return 5;
		}
		return 0;
	}

	/**
	 * XORs each char with value and a constant picked by index mod 7, then splits the chars into
	 * entries placed in arr starting at startIdx. A length that overruns the array throws.
	 */
	private static void decodeStrings(String key, int value, String[] arr, int startIdx) {
		char[] chars = key.toCharArray();
		for (int i = 360 - 360; i < chars.length; i++) {
			int n;
			switch (i % (48 - 41)) {
			case 0: {
				n = 17339;
				break;
			}
			case 1: {
				n = 15648;
				break;
			}
			case 2: {
				n = 45640;
				break;
			}
			case 3: {
				n = 47674;
				break;
			}
			case 4: {
				n = 41699;
				break;
			}
			case 5: {
				n = 50372;
				break;
			}
			default: {
				n = 43723;
				break;
			}
			}
			chars[i] ^= value ^ n;
		}
		// each entry is a length char followed by that many chars
		int n2 = 0;
		int n3 = startIdx;
		while (n2 < chars.length) {
			int n4 = chars[n2++];
			arr[n3] = new String(chars, n2, n4).intern();
			n2 += n4;
			++n3;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 32720, strings, 0);
		""
				.toCharArray()[15] ^= 9716;
		int n = (25289 << 16) | 12733;
	}

	public static void clears() {
	}
}
