/*
 * Charges the player for an item and hands the item over, as an action: execute takes the sprite
 * data's timer value off the player's gold, appends the item to the item list of the tile info
 * action's cursor, and shows the first entry of a static string table. Class initialization fills
 * that table through cinitclone and decodeStrings before any execute call can read it.
 */
package game.dorrara5;

import f.Static;

public final class ItemDropTask implements Action {

	static {
		Static.regClass(223);
	}

	private TileInfoAction state;
	private final SpriteData itemInfo;
	private final ItemInfo2 item;

	public ItemDropTask(TileInfoAction state, SpriteData itemInfo, ItemInfo2 item) {
		this.state = state;
		this.itemInfo = itemInfo;
		this.item = item;
	}

	@Override
	public final void execute() {
		final GameCanvas player = Game.display.player;
		// The cost is the sprite data's timer field, so a player with 120 gold and a timer of 45
		// is left with 75.
		player.gold -= itemInfo.timer;

		state.cursor.items.addElement(item);
		Game.showMessage(strings[0], false);
	}

	private static String[] strings;

	static {
		cinitclone();
	}

	private static int caseValue(int value) {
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

	/**
	 * Each character is XORed with the key mixed with one of seven constants, chosen by index
	 * modulo 7, so the mask repeats every seven characters; the result is then split into entries
	 * written to out from offset onward.
	 */
	private static void decodeStrings(String encoded, int key, String[] out, int offset) {
		final char[] chars = encoded.toCharArray();
		for (int idx = 0; idx < chars.length; idx++) {
			int decodeTemp = key;
			final int mod = idx % 7;
			switch (mod) {
			    case 0:
			        decodeTemp ^= 0xa0e1;
			        break;
			    case 1:
			        decodeTemp ^= 0x59ca;
			        break;
			    case 2:
			        decodeTemp ^= 0xe206;
			        break;
			    case 3:
			        decodeTemp ^= 0x6236;
			        break;
			    case 4:
			        decodeTemp ^= 0xafe8;
			        break;
			    case 5:
			        decodeTemp ^= 0xbff0;
			        break;
			    default:
			        decodeTemp ^= 0xc48;
			}
			chars[idx] ^= decodeTemp;
		}
		int position = 0;
		int outIdx = offset;

		// each entry is a length character followed by that many characters
		while (position < chars.length) {
			final char length = chars[position++];
			// Interning makes equal decoded entries share one String instance.
			out[outIdx++] = (new String(chars, position, length)).intern();
			position += length;
		}
	}

	public static void cinitclone() {
		// The one-slot table must exist before decoding, because decodeStrings writes into it from
		// slot 0.
		strings = new String[1];
		decodeStrings("", 0xa32a, strings, 0);
		final char[] chars = "".toCharArray();
		int secret = 0x73183254;
	}

	public static void clears() {
	}
}
