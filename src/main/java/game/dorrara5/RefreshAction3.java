/*
 * Action bound to a GameWorld that flushes the host's network output and then shows the first
 * decoded string as a message, with the flag true. The static initializer registers the class and
 * fills strings through cinitclone.
 */
package game.dorrara5;

import f.Static;

public final class RefreshAction3 implements Action {

	private GameWorld host;

	public RefreshAction3(GameWorld obj1) {
		super();
		host = obj1;
	}

	@Override
	public final void execute() {
		// The flush comes before the message is shown.
		host.network.sendFlushOnly();
		Game.showMessage(strings[0], true);
	}

	private static int caseLevel(int selector) {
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
		Static.regClass(49);
		cinitclone();
	}

	private static String strings[];

	private static void decodeInto(final String encoded, final int keySeed, final String[] target, final int offset) {
		final char chars[] = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int keyPart;
			switch (i % 7) {
			case 0:
				keyPart = 0xc6a5;
				break;
			case 1:
				keyPart = 0x7c25;
				break;
			case 2:
				keyPart = 0x99fe;
				break;
			case 3:
				keyPart = 0xfde2;
				break;
			case 4:
				keyPart = 0x993e;
				break;
			case 5:
				keyPart = 0x5023;
				break;
			default:
				keyPart = 0x5502;
				break;
			}
			// The mask for position i is keySeed ^ keyPart. For example, i = 8 gives 8 % 7 = 1, so
			// 0x7c25 is used.
			chars[i] ^= (char) (keySeed ^ keyPart);
		}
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

		decodeInto("", 0xfb21, strings, 0);
	}

	public static void clears() {
	}

}
