/*
 * Refuses to proceed while the hero's lastTick is negative and shows an alert instead. Otherwise
 * it sends the value 1 through one of two PacketSender methods, picked by the current
 * ActorSprite2.actionCodes entry, and then closes the menu. The alert text comes from the static
 * strings table built at class load.
 */
package dorrara.game;

import i.Static;

public final class TimeCheckAction implements MenuAction {

	private ConfirmDialogCommand command;
	private static String[] strings;

	static {
		Static.regClass(83);
		cinitclone();
	}

	public TimeCheckAction(ConfirmDialogCommand tracker) {
		this.command = tracker;
	}

	public final void execute() {
		// A negative lastTick stops here, before any packet is sent or the menu is closed.
		if (Game.screen.hero.lastTick < 0L) {
			Game.showAlert(TimeCheckAction.strings[(0x321 ^ 0x2cc)
					- (0x1fb ^ 0x2f) ^ (0x2b7 ^ 0x2ae)]);
			return;
		}
		CharacterSprite hero = Game.screen.hero;

		hero.lastTick = hero.lastTick;

		// 59 - 34 ^ 0xc is 25 ^ 12, which is 21. Code 21 takes sendByteFlushed and any other code
		// takes sendByteNoFlushB, both with the value 1. An actionIndex outside the array throws
		// ArrayIndexOutOfBoundsException.
		if (ActorSprite2.actionCodes[ActorSprite2.actionIndex] == (59 - 34 ^ 0xc)) {
			PacketSender.getInstance().sendByteFlushed(444 - 443);
		} else {
			PacketSender.getInstance().sendByteNoFlushB(0x22f ^ 0x22e);
		}

		// Closes the menu only after the packet call has returned.
		Game.closeMenu();
	}
	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 0x16d ^ 0x16c;
		case 2:
			return 0x29e ^ 0x29c;
		case 3:
			return 644 - 379 ^ 0x10a;
		case 4:
			return 0x1ed ^ 0x1e9;
		case 5:
			return 222 - 168 ^ 0x33;
		default:
			return 598 - 598;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key,
			String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 663 - 663; index < chars.length; index++) {
			int mask;
			// 404 - 331 ^ 0x4e is 73 ^ 78, which is 7, so the mask cycle has seven positions.
			switch (index % (404 - 331 ^ 0x4e)) {
			case 0:
				mask = 26982 - 673;
				break;
			case 1:
				mask = 55214 - 179 ^ 0x16d;
				break;
			case 2:
				mask = 9434 - 214;
				break;
			case 3:
				mask = 37428 - 453 ^ 0x14e;
				break;
			case 4:
				mask = 62912 - 935;
				break;
			case 5:
				mask = 39825 - 166;
				break;
			default:
				mask = 1439 - 858;
			}
			// key is fixed per call, so only the positional mask varies from char to char.
			chars[index] ^= (key ^ mask);
		}
		int index = 997 - 997;
		int slot = offset;
		// Consumes one length char and then that many chars per record, filling slots upward from
		// offset until the chars run out.
		while (index < chars.length) {
			char len = chars[index];
			index++;
			target[slot] = new String(chars, index, len).intern();
			index += len;
			slot++;
		}
	}
	public static void cinitclone() {
		strings = new String[913 - 476 ^ (0x334 ^ 0x280)];
		// The offset argument, 484 ^ 484, is 0, so decoding begins at the first slot of the newly
		// allocated table.
		decodeStrings("",
				920 - 772 ^ (40379 - 198 ^ 0x12a),
				strings, 1150 - 666 ^ 1055 - 571);
		""
				.toCharArray()[473 - 372 ^ 0x61] ^= 16318 - 114;
		int seed = 28911 - 264 << 43 - 27 | 1257 - 546;
	}

	public static void clears() {
	}
}
