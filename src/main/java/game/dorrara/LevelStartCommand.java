/*
 * Checks the name typed on a level screen. If it has 4 to 15 characters, it sends the name with
 * the screen's row, the chosen level's id, the column and the selection, then shows a message.
 * Otherwise it shows an error and sends nothing. Both texts come from a static array filled once
 * when the class loads.
 */
package game.dorrara;

import b.Static;

public final class LevelStartCommand implements Action {
	private GameLevelScreen screen;
    /**
     * Two entries, both filled by the static initializer: index 0 is shown for a bad name length
     * and index 1 after the request is sent.
     */
    private static String[] strings;
	public LevelStartCommand(final GameLevelScreen screen) {
		this.screen = screen;
	}
	
	public void perform() {
		// Both bounds are inclusive. A 3-character name shows strings[0] and returns; a
		// 15-character name passes.
		if (this.screen.player.getText().length() < 4 || this.screen.player.getText().length() > 15) {
			Game.showError(LevelStartCommand.strings[0]);
			return;
		}
		// The row comes from the screen instance, but column and selection are static fields of
		// GameLevelScreen. The id is looked up as levels[row][column].
		PacketSender.getInstance().sendStringFour(this.screen.player.getText(), this.screen.row, GameLevelScreen.levels[this.screen.row][GameLevelScreen.column].id, GameLevelScreen.column, GameLevelScreen.selection);
		Game.showMessage(LevelStartCommand.strings[1], true);
	}

    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int lookupCode(final int n) { switch (n) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }

	// XOR-decodes the packed text and splits it into length-prefixed strings starting at index i
	private static void decodeStrings(final String s, int n, final String[] array, int i) { final char[] charArray = s.toCharArray(); int j = 0; for (int length = charArray.length; j < length; ++j) { int n2 = 0; switch (j % 7) { case 0: n2 = 0xBAAE; break; case 1: n2 = 0xF452; break; case 2: n2 = 0x6F97; break; case 3: n2 = 0x843A; break; case 4: n2 = 0xB883; break; case 5: n2 = 0xCB64; break; default: n2 = 0x594C; break; } charArray[j] ^= n ^ n2; } int k = 0; int n3 = i; while (k < charArray.length) { final char c = charArray[k++]; array[n3] = new String(charArray, k, c).intern(); k += c; ++n3; } } public static void cinitclone() { LevelStartCommand.strings = new String[2]; decodeStrings("", 37298, LevelStartCommand.strings, 0); "".toCharArray()[11] ^= 8515; int n4 = 0x3F817B93; } static { Static.regClass(166); cinitclone(); }

	/**
	 * The body is empty, so calling it changes no state.
	 */
	public static void clears() {
	}
}
