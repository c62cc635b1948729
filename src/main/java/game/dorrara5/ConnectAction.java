/*
 * Action bound to a GameScene that sends a request for the focused item. With no focused item it
 * shows the first message and stops, and while the host has a rebuild pending it returns silently.
 * Otherwise it sends the item's level with the fixed arguments 4, 0, 0 and shows the second
 * message. Both messages come from strings, which the static initializer fills through cinitclone.
 */
package game.dorrara5;

import f.Static;

public final class ConnectAction implements Action {

	private GameScene host;

	public ConnectAction(GameScene obj1) {
		super();
		host = obj1;
	}

	@Override
	public final void execute() {
		if (GameScene.focusedItem == null) {
			Game.showMessage(strings[0]);
			return;
		}
		if (host.rebuildPending) {
			return;
		}
		MessageSender.getInstance().sendShortIntsByte(GameScene.focusedItem.level, 4, 0, 0);
		Game.showMessage(strings[1]);
	}

	private static int caseNumber(int selector) {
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
		Static.regClass(47);
		cinitclone();
	}

	private static String strings[];

	/**
	 * Each char is XORed with keySeed ^ a key part picked by position mod 7. The result is then
	 * split into length-prefixed runs, which are interned into target starting at offset.
	 */
	private static void decodeInto(final String encoded, final int keySeed, final String[] target, final int offset) {
		final char chars[] = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int keyPart;
			switch (i % 7) {
			case 0:
				keyPart = 0xc625;
				break;
			case 1:
				keyPart = 0x9303;
				break;
			case 2:
				keyPart = 0xd085;
				break;
			case 3:
				keyPart = 0xc8c9;
				break;
			case 4:
				keyPart = 0xae9e;
				break;
			case 5:
				keyPart = 0x7c1b;
				break;
			default:
				keyPart = 0x274c;
				break;
			}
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
		strings = new String[2];

		decodeInto("", 0x75e0, strings, 0);
	}

	public static void clears() {
	}

}
