/*
 * Handles a move request against the scene's current target. When the target character is idle, a
 * player without a party (partyId -1) opens the battle view for their own charId and stores the
 * target's id as GameScene.mode. A player in a party instead sends action 0 for the target. A busy
 * target shows strings[0], which is decoded once at class load.
 */
package game.dorrara;

import b.Static;

public final class MoveCommand implements Action {
	private GameScene owner;
	private static String[] strings;

	static {
		Static.regClass(243);
		cinitclone();
	}

	public MoveCommand(GameScene owner) {
		this.owner = owner;
	}

	public final void perform() {
		// Either a positive busyTimer or the busy flag blocks the move; target must be a
		// CharacterSprite or the cast throws ClassCastException.
		if (((CharacterSprite) owner.target).busyTimer <= 0 && !((CharacterSprite) owner.target).busy) {
			if (owner.player.partyId == -1) {
				owner.battleView.showFor((int) owner.player.charId);
				GameScene.mode = owner.target.charId;
			} else {
				owner.battleView.sendAction(owner.target.charId, 0);
			}
		} else {
			Game.showMessage(strings[0]);
		}
	}

	// Returns the value itself for 1 to 5, otherwise 0
	private static int boundedValue(int value) {
		switch (value) {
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

	// Unpacks the encoded string table: each entry is a length char followed by that many chars
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 24920;
				break;
			case 1:
				mask = 51501;
				break;
			case 2:
				mask = 15770;
				break;
			case 3:
				mask = 56908;
				break;
			case 4:
				mask = 31041;
				break;
			case 5:
				mask = 25508;
				break;
			default:
				mask = 36029;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		// strings holds a single entry, which only perform reads.
		decodeStrings("", 57211, strings, 0);
		"".toCharArray()[3] ^= 24732;
		int unused = 30505 << 16 | 13509;
	}

	public static void clears() {}
}
