/*
 * An Action that checks the static MapScreen.selectedItem. With none, it shows the first decoded
 * string and sends nothing. Otherwise, if the held MapScreen's pageChanged is false, it sends the
 * item's id with 4, 0, 0 through sendIntInt and shows the second string. If pageChanged is true,
 * nothing happens. The strings are built in the static block after registering with Static under
 * 47.
 */
package game.dorrara;

import b.Static;

public final class ReconnectAction
				implements Action {

	private MapScreen owner;

	public ReconnectAction(MapScreen history) {
		owner = history;
	}

	public final void perform() {
		// selectedItem is static, so this sees the value MapScreen last stored rather than a field
		// of owner.
		if (MapScreen.selectedItem == null) {
			Game.showAlert(lookupStrings[0]);
			return;
		}
		if (!owner.pageChanged) {
			PacketSender.getInstance().sendIntInt(
							MapScreen.selectedItem.id, 4, 0, 0);
			// The alert follows the send, so it appears only when a packet went out.
			Game.showAlert(lookupStrings[1]);
		}
	}

	public static void clears() {
	}
	private static int selectValue(int key) {
		int v;
		switch (key) {
			case 5:
				v = 5;
				break;

			case 4:
				v = 4;
				break;

			case 2:
				v = 2;
				break;

			case 1:
				v = 1;
				break;

			case 3:
				v = 3;
				break;

			default:
				v = 0;
		}
		return v;
	}

	// XOR-decodes the packed table: each entry is a length char followed by that many chars
	private static void decodeStrings(String s, int n, String[] arr, int c) {
		int i;
		char[] arr2 = s.toCharArray();
		// The key cycles with i % 7 and is combined with n before XOR.
		for (i = 0; i < arr2.length; i++) {
			int v7;
			switch (i % 7) {
				case 5:
					v7 = 0x7C1B;
					break;

				case 2:
					v7 = 0xD085;
					break;

				case 1:
					v7 = 0x9303;
					break;

				case 4:
					v7 = 0xAE9E;
					break;

				case 0:
					v7 = 0xC625;
					break;

				case 3:
					v7 = 0xC8C9;
					break;

				default:
					v7 = 0x274C;
					break;
			}
			arr2[i] = (char) (arr2[i] ^ (n ^ v7));
		}
		// Each decoded length char is followed by that many chars, which become one interned entry
		// at arr[c].
		i = 0;
		while (i < arr2.length) {
			int v13 = arr2[i];
			i++;
			arr[c] = new String(arr2, i, v13).intern();
			i += v13;
			c++;
		}
	}
	private static String[] lookupStrings;

	static {
		Static.regClass(47);
		cinitclone();
	}

	public static void cinitclone() {
		// Two slots, matching indices 0 and 1 used by perform.
		lookupStrings = new String[2];
		decodeStrings("", 0x75E0, lookupStrings, 0);
		final char[] v3 = "".toCharArray();
		v3[1] ^= 0x55F3;
		int v4 = 0x4142 << 16 | 0x6958;
	}

}
