/*
 * Validates a number typed into the game's input dialog: it parses the text, closes the dialog,
 * and either reports the allowed range or asks for confirmation with an EquipAction carrying the
 * number. Message fragments come from six decoded strings filled once by the static block, and any
 * failure shows the last one.
 */
package game.dorrara4;

import e.Static;

public final class NumberInputAction implements Action {
	public final ItemListTask scene;
	private final Item4 owner;
	private static String[] strings;

	static {
		Static.regClass(80);
		cinitclone();
	}

	public NumberInputAction(final ItemListTask scene, final Item4 owner) {
		this.scene = scene;
		this.owner = owner;
	}

	public final void run() {
		String entered = "";
		try {
			final int parseInt = Integer.parseInt((entered = Game.input.label
					.getText()));
			Game.closeDialog();
			// Accepted values are above extraCount and below total; for example, extraCount 2 and
			// total 10 accept 3 to 9, while 2 or 10 show the range message built from those two
			// bounds.
			if (parseInt < 0 || parseInt <= this.owner.extraCount
					|| parseInt >= this.owner.total) {
				Game.showMessage(new StringBuffer(
						NumberInputAction.strings[0])
						.append(this.owner.extraCount)
						.append(NumberInputAction.strings[1])
						.append(this.owner.total).toString());
				return;
			}
			Game.showConfirm(new StringBuffer(
					NumberInputAction.strings[2])
					.append(this.owner.getTemplate().name)
					.append(NumberInputAction.strings[3])
					.append(parseInt)
					.append(NumberInputAction.strings[4])
					.toString(), new EquipAction(this, parseInt));
		} catch (Exception ex) {
			Game.closeDialog();
			Game.showMessage(NumberInputAction.strings[5]);
		}
	}

	private static int constantFor(final int i) {
		switch (i) {
		case 1:
			return 12 ^ 13;
		case 2:
			return 799 - 797;
		case 3:
			return 115 ^ 112;
		case 4:
			return 807 - 803;
		case 5:
			return 0x66 ^ 0x63;
		default:
			return 388 - 388;
		}
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(final String encoded, final int key,
			final String[] out, final int start) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 0xA6E9;
				break;
			case 1:
				mask = 0xBAD5;
				break;
			case 2:
				mask = 12967;
				break;
			case 3:
				mask = 0x474D;
				break;
			case 4:
				mask = 0x934C;
				break;
			case 5:
				mask = 10688;
				break;
			default:
				mask = 0x75BB;
				break;
			}
			chars[index] ^= key ^ mask;
		}
		int index = 0;
		int position = start;
		while (index < chars.length) {
			final char len = chars[index];
			index++;
			out[position] = new String(chars, index, len).intern();
			index += len;
			position++;
		}
	}

	public static void cinitclone() {
		// Six slots match the indices 0 to 5 that run reads.
		NumberInputAction.strings = new String[6];
		NumberInputAction.decodeStrings(
				"",
				14050,
				NumberInputAction.strings,
				0);
		"".toCharArray()[5] ^= 0x6159;
		int seed = 0x4A1B << 16 | 0x3F59;
	}

	public static void clears() {
	}

}
