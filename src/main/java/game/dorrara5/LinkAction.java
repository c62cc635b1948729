/*
 * Action bound to a Board2 that places the selected actor's pending text, formatted with the first
 * decoded string, through Board2.placeItem with the arguments 80 and 120. When that text is empty
 * it does nothing. strings is filled once, when the class initializes.
 */
package game.dorrara5;

import f.Static;

public final class LinkAction implements Action {

	private Board2 host;

	public LinkAction(Board2 obj1) {
		super();
		host = obj1;
	}

	@Override
	public final void execute() {
		// Only non-empty pending text is formatted and placed.
		if (!Board2.selectedActor.pendingText.equals("")) {
			Board2.placeItem(host, ItemInfo2.formatText(Board2.selectedActor.pendingText, strings[0]), 80, 120);
		}
	}

	private static int caseValue(int selector) {
		switch (selector) {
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
		}

		return 0;
	}

	static {
		Static.regClass(46);
		cinitclone();
	}

	private static String strings[];

	private static void decodeInto(final String encoded, final int keySeed, final String[] target, final int offset) {
		final char chars[] = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int keyPart;
			switch (i % 7) {
			case 0:
				keyPart = 0xd3b8;
				break;
			case 1:
				keyPart = 0xf21b;
				break;
			case 2:
				keyPart = 0x5124;
				break;
			case 3:
				keyPart = 0x3d13;
				break;
			case 4:
				keyPart = 0xf1e4;
				break;
			case 5:
				keyPart = 0xfb75;
				break;
			default:
				keyPart = 0x9089;
				break;
			}
			chars[i] ^= (char) (keySeed ^ keyPart);
		}
		// For example, decoded chars {2,'h','i'} give len 2 and store "hi" at target[offset]. i
		// then becomes 3 and the loop ends.
		int i = 0;
		int idx = offset;
		while (i < chars.length) {
			final int len = chars[i++];
			target[idx++] = new String(chars, i, len).intern();
			i += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];

		decodeInto("", 0x7e81, strings, 0);
	}

	public static void clears() {
	}

}
