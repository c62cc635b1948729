/*
 * Action that compares the player's amount for index 2 with the player's bufferSize, then either
 * shows a short message or opens a dialog with two follow-up actions. Its three display strings
 * are filled once, when the class loads: the static block calls Static.regClass(304) and then
 * cinitclone, which decodes them into the strings array that perform reads.
 */
package dorrara.game;

import i.Static;

public final class BalanceCheckCommand implements Action {
	public final MainMenu2 game;
    private static String[] strings;
    static {
        Static.regClass(304);
        cinitclone();
    }

	public BalanceCheckCommand(MainMenu2 game) {
		this.game = game;
	}
	public final void perform() {
		// A bufferSize below the amount takes the message branch; an equal or larger one opens the
		// dialog.
		if ( game.game.player.bufferSize < game.game.player.getAmount(2) ) {
			Game.showMessage( strings[0] );
		} else {
			// The dialog text joins strings[1], the amount, strings[2] and Resources.versionString
			// in that order; ResourceDrainer and ResetTask each receive this command.
			Game.showDialog( new StringBuffer( strings[1] ).append( game.game.player.getAmount(2) ).append( strings[2] ).append( Resources.versionString ).toString(), new ResourceDrainer( this ), new ResetTask( this ) );
		}
	}
	/**
	 * Returns n for 1 through 5 and 0 for every other value.
	 */
	private static int keyPart(int n) {
		switch (n) {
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
	// Unmasks the encoded block and splits it into length-prefixed strings stored from start on.
	private static void decodeInto(String key, int index, String[] target, int start) {
        char[] chars = key.toCharArray();
        // Each char is XORed with one of seven masks, chosen by its position modulo 7, combined
        // with index; running the same XOR again restores the char.
        for (int  i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 38131;
                    break;
                case 1:
                    mask = 14192;
                    break;
                case 2:
                    mask = 9874;
                    break;
                case 3:
                    mask = 31125;
                    break;
                case 4:
                    mask = 33275;
                    break;
                case 5:
                    mask = 2807;
                    break;
                default:
                    mask = 52279;
            }	
            chars[i] ^= mask ^ index;
        }
        int pos = 0;
        int slot = start;
        // The unmasked chars are read as records, each a length char followed by that many chars,
        // and each record fills the next slot. A length that runs past the end makes new String
        // throw.
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
            ++slot;
        }
	}
    public static void cinitclone() {
        // The array must have a slot for every record in the block, or decodeInto writes past its
        // end.
        strings = new String[3];
        decodeInto("", 1796, strings, 0);
        "".toCharArray()[7] ^= 19264;
        int nn = 13485 << 16 | 9576;
    }

	public static void clears() {		
	}
}
