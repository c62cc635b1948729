/*
 * Action that checks the text in a MapScreen menu and submits it with the current map selection.
 * run4 accepts text of 4 to 15 characters and sends it through the PacketSender singleton, then
 * shows a prompt. Any other length shows a message instead. Both strings come from the table the
 * static initializer fills.
 */
package game.dorrara8;

import j.Static;

public final class SubmitAction implements Action {
	private MapScreen model;

	public SubmitAction(final MapScreen _model) {
		this.model = _model;
	}

	public final void run4() {
		final MapScreen model = this.model;
		// Bounds are inclusive: 3 characters are rejected, 15 accepted and 16 rejected.
		if (model.menu.getText().length() >= 4 && model.menu.getText().length() <= 15) {
			// row is per instance, while column and selection are shared statics. The cell type
			// comes from the tile at that row and column.
			PacketSender.getInstance().sendClientStats(model.menu.getText(), model.row, MapScreen.tiles[model.row][MapScreen.column].cellType, MapScreen.column, MapScreen.selection);
			GameCanvas.showPrompt(stringTable[1], true);
			// The return stops the error message from also showing after a send.
			return;
		}
		GameCanvas.showMessage(stringTable[0]);
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int valueForCase(final int value) {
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

	// XOR-decodes length-prefixed strings into arr, starting at arrOffset.
	private static void decodeStrings(final String encBits, final int keyBase, final String[] arr, final int arrOffset) {
		final char[] charBits = encBits.toCharArray();
		for (int loop1 = 0, length = charBits.length; loop1 < length; ++loop1) {
			int xorCode = 0;
			// Same scheme as the other decoders, with this class's own seven constants.
			switch (loop1 % 7) {
			case 0: {
				xorCode = 47790;
				break;
			}
			case 1: {
				xorCode = 62546;
				break;
			}
			case 2: {
				xorCode = 28567;
				break;
			}
			case 3: {
				xorCode = 33850;
				break;
			}
			case 4: {
				xorCode = 47235;
				break;
			}
			case 5: {
				xorCode = 52068;
				break;
			}
			default: {
				xorCode = 22860;
				break;
			}
			}
			charBits[loop1] ^= (char) (keyBase ^ xorCode);
		}
		int start = 0;
		final int len = charBits.length;
		int curString = arrOffset;
		while (start < len) {
			final char strLen2 = charBits[start++];
			arr[curString++] = new String(charBits, start, strLen2).intern();
			start += strLen2;
		}
	}

	public static void cinitclone() {
		// Index 1 holds the prompt shown after sending and index 0 the length error.
		stringTable = new String[2];
		decodeStrings("", 37298, stringTable, 0);
		final char[] charBits = "".toCharArray();
		charBits[11] ^= 8515;
		int safetyInt = 1065450387;
	}

	public static void clears() {
	}

	static {
		Static.regClass(166);
		cinitclone();
	}

	private static String[] stringTable;
}
