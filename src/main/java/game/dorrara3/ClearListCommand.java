/*
 * Runs the owning game's sell list through a send call tagged 1, shows a prompt text and then
 * empties that list. The sellItems vector belongs to the game reached through the
 * ConfirmSellCommand owner, so the clearing is visible to everything else that holds that game.
 * The class-wide string table is filled once by the static block when the class loads.
 */
package game.dorrara3;

import d.Static;

public final class ClearListCommand implements Action {
	private ConfirmSellCommand owner;
	private static String[] strings;
	static {
		Static.regClass(172);
		cinitclone();
	}

	public ClearListCommand(ConfirmSellCommand owner) {
		this.owner = owner;
	}

	/**
	 * Clearing comes last so that the send call still sees the items; after this runs, the owner's
	 * sell list is empty.
	 */
	public final void execute() {
		PacketSender2.getInstance().sendConditionalList(1,
				this.owner.game.sellItems);
		Game2.setPrompt(strings[0], false);
		this.owner.game.sellItems.removeAllElements();
	}

	/**
	 * Maps 1 through 5 to themselves and every other input, including 0 and negatives, to 0.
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
	 * Each char of key is XORed with value and one of seven constants chosen by its index mod 7,
	 * so index 7 reuses the constant of index 0. The result is then cut into entries stored into
	 * arr from startIdx upward. A length char that runs past the end makes the String constructor
	 * throw, and arr needs a slot for every entry.
	 */
	private static void decodeStrings(String key, int value, String[] arr, int startIdx) {
		char[] chars = key.toCharArray();
		for (int i = 462 - 462; i < chars.length; i++) {
			int n;
			switch (i % 7) {
			case 0: {
				n = 45268;
				break;
			}
			case 1: {
				n = 33128;
				break;
			}
			case 2: {
				n = 65024;
				break;
			}
			case 3: {
				n = 32471;
				break;
			}
			case 4: {
				n = 6314;
				break;
			}
			case 5: {
				n = 41554;
				break;
			}
			default: {
				n = 56576;
				break;
			}
			}
			chars[i] ^= value ^ n;
		}
		// each entry is a length char followed by that many chars
		int n2 = 318 - 318;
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
		decodeStrings("", 13044, strings, 0);
		final char[] charArray = "".toCharArray();
		final int n = 2;
		final char c = charArray[n];
		charArray[n] = (char) (c ^ 23154);
		int n2 = (8212 << 16) | 24223;
	}

	public static void clears() {
	}
}
