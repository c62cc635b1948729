/*
 * Reads a number typed into the game's input panel and checks it against the current item's count
 * and limit. If it passes, asks the player to confirm and hands the number to a RefreshCommand.
 * Messages come from the strings table, which the static initializer allocates before any instance
 * exists.
 */
package dorrara;

import unnamed.Static;

public final class IndexInputDialog implements Action {
	static {
		Static.regClass(80);
		cinitclone();
	}

	public final ListView target;
	private final Item context;
	private static String[] strings;

	private static int switchValue(int selector) {
		switch(selector) {
		case 1:
			return 0xd ^ 0xc;
		case 2:
			return 0x323 ^ 0x321;
		case 3:
			return 379 - 264 ^ 0x70;
		case 4:
			return 807 - 803;
		case 5:
			return 55 - 50;
		default:
			return 388 - 388;
		}
	}

	public IndexInputDialog(ListView screen, Item item) {
		this.target = screen;
		this.context = item;
	}

	public final void run5() {
		int targetIndex;
		try {
			targetIndex = Integer.parseInt(Game.inputPanel.field.getText());
			Game.hideProgress();
			// Accepted values lie strictly between count and limit. With count 3 and limit 10, the
			// values 4 to 9 pass, while 3 and 10 get a message quoting both bounds.
			if(targetIndex < 0 || targetIndex <= this.context.count || targetIndex >= this.context.limit) {
				Game.showMessage(new StringBuffer(strings[399 - 1 ^ 0xc1 ^ (177 - 176 ^ 0x14e)]).append(this.context.count).append(strings[0x224 ^ 0x7e ^ (1009 - 173 ^ 0x11f)]).append(this.context.limit).toString());
				return;
			}

			Game.showConfirm(new StringBuffer(strings[765 - 104 ^ (0x32b ^ 0x1bc)]).append(this.context.getInfo().name).append(strings[1025 - 337 - (1419 - 734)]).append(targetIndex).append(strings[0x32b ^ 0x252 ^ (539 - 342 ^ 0x1b8)]).toString(), new RefreshCommand(this, targetIndex));
		} catch (Exception e) {
			// Reached when parseInt rejects non-numeric text or when any later call throws.
			// Progress is hidden again here because a parse failure skips the earlier
			// hideProgress.
			Game.hideProgress();
			Game.showMessage(strings[1659 - 727 - (1541 - 614)]);
		}

	}

	// XOR-decodes length-prefixed strings from source into target, starting at offset
	private static void fillStrings(String source, int key, String[] target, int offset) {
		// Every char is XORed with key and with a mask picked by its position mod 7.
		char[] chars = source.toCharArray();

		for(int pos = 0x37a ^ 0x37a; pos < chars.length; ++pos) {
			int mask;
			switch(pos % (0x226 ^ 0x221)) {
			case 0:
				mask = 0x368 ^ 0xa581;
				break;
			case 1:
				mask = 48354 - 353 ^ 0x154;
				break;
			case 2:
				mask = 13802 - 835;
				break;
			case 3:
				mask = 0xdb ^ 0x4796;
				break;
			case 4:
				mask = 0x35b ^ 0x9017;
				break;
			case 5:
				mask = 11684 - 996;
				break;
			default:
				mask = 30384 - 298 ^ 0x3d;
			}

			chars[pos] ^= key ^ mask;
		}

		int index = 564 - 564;

		// The decoded chars form records of one length char followed by that many chars, each
		// stored in the next slot from offset: {2,'a','b',1,'c'} yields "ab" then "c".
		for(int slot = offset; index < chars.length; ++slot) {
			char length = chars[index];
			String value = new String(chars, index + 1, length);
			target[slot] = value.intern();
			index += length + 1;
		}

	}

	public static void clears() {
	}

	public static void cinitclone() {
		strings = new String[(1252 - 282 ^ 0x1c2) - (200 - 92 ^ 0x125) ^ (0xa7 ^ 0x1e)];
		fillStrings("", 14358 - 148 - (984 - 824), strings, 761 - 573 - (1112 - 995) ^ (249 - 87 ^ 0xe5));
		"".toCharArray()[0x3a7 ^ 0x3a2] ^= 25231 - 187 ^ 0x8d;
		int packed = 19095 - 124 << 164 - 148 | 16594 - 400 ^ 0x1b;
	}
}
