/*
 * Reacts to the map screen's focused item. With nothing focused, run3 shows decodedStrings[0].
 * Otherwise, unless the owning screen is busy, it sends the item id with 4, 0, 0 through the
 * ServerSender singleton and shows decodedStrings[1]. The static block calls Static.regClass(47)
 * and fills both strings via cinitclone.
 */
package game.dorrara7;

import h.Static;

public final class WindowAlerter implements Command2 {
	private MapScreen owner;
	private static String[] decodedStrings;

	public WindowAlerter(MapScreen mapScreen) {
		this.owner = mapScreen;
	}

	@Override
	public final void run3() {
		if (MapScreen.focusItem == null) {
			GameState.showMessage(decodedStrings[0]);
		} else if (!this.owner.busy) {
			ServerSender.getInstance().sendIntsBlock(MapScreen.focusItem.id, 4, 0, 0);
			GameState.showMessage(decodedStrings[1]);
		}
	}

	// XOR-decodes src, then splits it into length-prefixed strings stored from dst[index] on
	static private void decodeInto(String src, int key, String[] dst, int index) {
		char[] array = src.toCharArray();
		for (int i = 0; i < array.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 50725;
				break;
			case 1:
				mask = 37635;
				break;
			case 2:
				mask = 53381;
				break;
			case 3:
				mask = 51401;
				break;
			case 4:
				mask = 44702;
				break;
			case 5:
				mask = 31771;
				break;
			default:
				mask = 10060;
				break;
			}
			// The mask is picked by i % 7 and XORed with key, so index 7 reuses the index 0 mask.
			array[i] = (char) (array[i] ^ (mask ^ key));
		}
		int read = 0;
		while (read < array.length) {
			int n = array[read];
			read++;
			dst[index] = new String(array, read, n).intern();
			read += n;
			index++;
		}
	}

	static private int codeFor(int variable) {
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

	public static void clears() {
	}

	public static void cinitclone() {
		// Two slots, one for each message that run3 reads.
		decodedStrings = new String[2];

		char[] encoded = "".toCharArray();
		decodeInto("", 30176, decodedStrings, 0);
		encoded[1] = (char) (encoded[1] ^ 22003);

		int key = 16706 << 16 | 26968;

	}

	static {
		Static.regClass(47);
		cinitclone();
	}
}
