/*
 * Acts on the board tile under the shared cursor. A tile whose flag is 1 opens the fortune wheel
 * screen, set up with the owner's overlay; any other tile shows a fixed alert. The cursor and the
 * tile list are static on GameBoard, so the owner passed in only supplies the overlay.
 */
package dorrara;

import unnamed.Static;

public final class SelectionCommand implements Action {
	private GameBoard owner;

	public SelectionCommand(GameBoard owner) {
		this.owner = owner;
	}

	@Override
	public final void run5() {
		// A cursor of -1, or one equal to the tile count, returns with no effect, which keeps
		// elementAt within range.
		if (GameBoard.cursor >= GameBoard.tiles.size() || GameBoard.cursor < 0) {
			return;
		}

		RenderItem item = (RenderItem) GameBoard.tiles.elementAt(GameBoard.cursor);

		if (item.flag == 1) {
			FortuneWheelScreen.getInstance().onEnter();
			// These fields are set after onEnter, so they replace any values onEnter gave them.
			FortuneWheelScreen.getInstance().overlay = this.owner.overlay;
			FortuneWheelScreen.getInstance().heading = 90;
			// (83 ^ 83) is 0, so finished is set to false.
			FortuneWheelScreen.getInstance().finished = (83 ^ 83) != 0;
		} else {
			Game.showAlert(stringTable[0]);
		}
	}

	private static int mapIndex(final int i) {
		switch (i) {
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

	private static String[] stringTable;

	static {
		Static.regClass(195);
		cinitclone();
	}

	// Each decoded entry is a length character followed by that many characters.
	private static void decodeStrings(final String src, int mask, final String[] dest, final int offset) {
		char[] chars = src.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 7) {
				case 0:
					key = 10680;
					break;
				case 1:
					key = 4196;
					break;
				case 2:
					key = 45645;
					break;
				case 3:
					key = 21417;
					break;
				case 4:
					key = 37772;
					break;
				case 5:
					key = 4802;
					break;
				default:
					key = 24756;
					break;
			}
			// Each position takes one of seven keys by i % 7, and every position is combined with
			// the same mask.
			chars[i] = (char) (chars[i] ^ mask ^ key);
			++i;
		}
		int index = 0;
		int pos = offset;
		while (index < chars.length) {
			final int length = chars[index++];
			dest[pos++] = new String(chars, index, length).intern();
			index += length;
		}
	}


	public static void cinitclone() {
		stringTable = new String[1];

		decodeStrings(
				"",
				61139,
				stringTable,
				0
		);

		"".toCharArray()[4] ^= 28142;
		int packed = (22417 << 16) | 23329;
	}

	public static void clears() {
	}

}
