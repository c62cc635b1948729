package game.dorrara6;

import g.Static;

public final class ExitGameAction implements Action {
	private MainMenuScreen game;
	private static String[] strings;

	static {
		Static.regClass(158);
		cinitclone();
	}

	public ExitGameAction(MainMenuScreen c) {
		game = c;
	}

	public final void run2() {
		Game.display.flush();
		PacketSender.getInstance().sendNoFlush2();
		// The alert is chosen before the flip: strings[0] is shown when isPaused was true, and
		// strings[1] when it was false.
		Game.showAlert(BattleUnit.isPaused ? strings[0] : strings[1]);
		BattleUnit.isPaused = !BattleUnit.isPaused;
		// buildMenu runs only after the flag has been flipped.
		game.buildMenu();
	}

	// Decodes length-prefixed entries from the packed text into out, starting at offset
	private static void decodeStrings(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 13829;
				break;
			case 1:
				mask = 41641;
				break;
			case 2:
				mask = 57298;
				break;
			case 3:
				mask = 7539;
				break;
			case 4:
				mask = 43196;
				break;
			case 5:
				mask = 5533;
				break;
			default:
				mask = 26017;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Each pass reads one length char and then that many text chars, filling out from offset
		// upward until the decoded chars run out.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 62517, strings, 0);
		"".toCharArray()[11] ^= 31200;
		int packed = 0x24496ADF;
	}

	public static void clears() {
	}
}
