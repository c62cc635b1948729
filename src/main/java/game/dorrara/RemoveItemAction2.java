/*
 * An Action that removes one entry from the held GameState's itemList. It sends an item command
 * for the ItemTemplate's subId with code 0, shows the first decoded string through
 * Game.showDialog, then removes the element at the stored index. The index is fixed at
 * construction, so earlier removals from the same list shift which entry it hits. The static block
 * registers with Static under 45 before cinitclone builds the strings.
 */
package game.dorrara;

import b.Static;

public final class RemoveItemAction2
				implements Action {

	private GameState host;
	private final ItemTemplate source;
	private final int index;
	private static String[] lookupStrings;

	static {
		Static.regClass(45);
		cinitclone();
	}

	public RemoveItemAction2(GameState host, ItemTemplate s, int idx) {
		this.host = host;
		source = s;
		index = idx;
	}

	public final void perform() {
		PacketSender.getInstance().sendItemCommand(source.subId, (byte) 0);
		Game.showDialog(lookupStrings[0], true);
		// removeElementAt throws if index is past the current size, but by then the packet and
		// dialog have already gone out.
		host.itemList.removeElementAt(index);
	}

	public static void clears() {
	}
	private static int selectValue(int key) {
		int v;
		switch (key) {
			case 0x3:
				v = 3;
				break;

			case 4:
				v = 4;
				break;

			case 1:
				v = 1;
				break;

			case 5:
				v = 5;
				break;

			case 2:
				v = 2;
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
		// The key is chosen by i % 7 and combined with n for each char.
		for (i = 0; i < arr2.length; i++) {
			int v7;
			switch (i % 7) {
				case 1:
					v7 = 0xBD87;
					break;

				case 0:
					v7 = 0xBD31;
					break;

				case 3:
					v7 = 0x8A0D;
					break;

				case 2:
					v7 = 0x7FD5;
					break;

				case 4:
					v7 = 0xBE3F;
					break;

				case 5:
					v7 = 0x8926;
					break;

				default:
					v7 = 0x8F5B;
					break;
			}
			arr2[i] = (char) (arr2[i] ^ (n ^ v7));
		}
		// A length char, then that many chars, forms each entry, stored from arr[c] upward.
		i = 0;
		while (i < arr2.length) {
			int v13 = arr2[i];
			i++;
			arr[c] = new String(arr2, i, v13).intern();
			i += v13;
			c++;
		}
	}

	public static void cinitclone() {
		// One slot, for lookupStrings[0] in perform.
		lookupStrings = new String[1];
		decodeStrings("", 0xEA0A, lookupStrings, 0);
		final char[] v3 = "".toCharArray();
		v3[2] ^= 0x2320;
		int v4 = 0x5EB << 16 | 0x16A;
	}

}
