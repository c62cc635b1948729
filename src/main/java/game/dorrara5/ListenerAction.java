/*
 * Action made from a Board and an index, of which it keeps only the index. It opens Game.context
 * with the first decoded string and a new SplitStackAction carrying this action and the index,
 * passing 3, 10 and true. It then records that context as Game.loaded.
 */
package game.dorrara5;

import f.Static;

public final class ListenerAction implements Action {

	/**
	 * Passed unchanged to each SplitStackAction this action creates.
	 */
	private final int index;

	public ListenerAction(Board obj1, int i) {
		super();
		index = i;
	}

	@Override
	public final void execute() {
		Game.context.open(strings[0], new SplitStackAction(this, index), 3, 10, true);
		Game.loaded = Game.context;
	}

	private static int caseIndex(int selector) {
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
		Static.regClass(48);
		cinitclone();
	}

	private static String strings[];

	private static void decodeInto(final String encoded, final int keySeed, final String[] target, final int offset) {
		final char chars[] = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int keyPart;
			switch (i % 7) {
			case 0:
				keyPart = 0x90b4;
				break;
			case 1:
				keyPart = 0xb02b;
				break;
			case 2:
				keyPart = 0xbccb;
				break;
			case 3:
				keyPart = 0xcc04;
				break;
			case 4:
				keyPart = 0xc408;
				break;
			case 5:
				keyPart = 0x8a50;
				break;
			default:
				keyPart = 0x385f;
				break;
			}
			chars[i] ^= (char) (keySeed ^ keyPart);
		}
		int i = 0;
		int idx = offset;
		while (i < chars.length) {
			// Each run starts with one char giving its length, so a run of n chars uses n + 1
			// input chars.
			final int len = chars[i++];
			target[idx++] = new String(chars, i, len).intern();
			i += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];

		decodeInto("", 0xffc4, strings, 512);
	}

	public static void clears() {
	}

}
