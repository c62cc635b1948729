/*
 * Runs when its menu entry is chosen and compares the player's tick count with player stat 2,
 * reached through owner.owner.player. Below that stat it only shows a message; otherwise it asks
 * for confirmation with a prompt that includes the stat value and Resources.defaultName. The three
 * texts are filled into a static array by decoding when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class BalanceCheckAction implements Action {
	public final MenuBuilder owner;

	public BalanceCheckAction(MenuBuilder owner) {
		this.owner = owner;
	}

	public final void run() {
		// When this holds, the method returns right after the message, so no confirmation is
		// offered.
		if (this.owner.owner.player.tickCount < this.owner.owner.player.getStat(2)) {

			Game.showMessage(balanceStrings[0]);
			return;
		}

		// The prompt reads balanceStrings[1], stat 2, balanceStrings[2] and then the default name.
		// Both follow-up actions receive this action as their context.
		Game.showConfirm(new StringBuffer(balanceStrings[1]).append(this.owner.owner.player.getStat(2))
				.append(balanceStrings[2]).append(Resources.defaultName).toString(),
				new UpdateTimerAction(this), new ResetTask(this));
	}

	private static String[] balanceStrings;

	static {
		Static.regClass(304);
		initStrings();
	}

	private static int balanceConstant(int i) {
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
					mask = 38131;
					break;
				case 1:
					mask = 14192;
					break;
				case 2:
					mask = 9874;
					break;
				case 3:
					mask = 31125;
					break;
				case 4:
					mask = 33275;
					break;
				case 5:
					mask = 2807;
					break;
				default:
					mask = 52279;
					break;
			}
			// Each char is XORed with the caller's key and with a mask picked by index modulo 7,
			// so the same input decodes differently for different keys.
			data[index] ^= key ^ mask;
		}

		int pos = 0;
		int slot = start;
		while (pos < data.length) {
			// Each record is one length char followed by that many chars, so decoded 2,'a','b'
			// stores "ab". Records fill consecutive slots from start, so target needs a slot for
			// every record.
			char length = data[pos];
			pos++;
			target[slot] = new String(data, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void initStrings() {
		balanceStrings = new String[3];
		decodeStrings("", 1796, balanceStrings, 0);
		"".toCharArray()[7] ^= 0x4b40;
		int value = 13485 << 16 | 9576;
	}

	public static void clearStatics() {
	}
}
