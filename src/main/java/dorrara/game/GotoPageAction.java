/*
 * Checks a number typed into the game's input dialog against bounds taken from an inventory item.
 * It then either shows an alert or asks for confirmation, passing the value on to a SlotTask. The
 * six message fragments come from a static strings table, which the static initializer fills
 * before execute can read it.
 */
package dorrara.game;

import i.Static;

public final class GotoPageAction implements MenuAction {

	public final NumberInputTask target;
	/**
	 * Item whose enchantLevel and goldValue bound the accepted number, and whose template name
	 * appears in the confirmation text.
	 */
	private final InventoryItem context;
	private static String[] strings;

	static {
		Static.regClass(80);
		cinitclone();
	}

	public GotoPageAction(NumberInputTask targetTask, InventoryItem context) {
		this.target = targetTask;
		this.context = context;
	}

	public final void execute() {
		try {
			int parseInt = Integer.parseInt(
					Game.inputDialog.textField.getText());
			Game.closeDialog();

			// Only values strictly between the two fields pass. With enchantLevel 3 and goldValue
			// 10, the values 4 through 9 go on, while 3 and 10 get the alert built from entries 0
			// and 1 with both bounds appended.
			if (parseInt < 0 || parseInt <= context.enchantLevel
					|| parseInt >= context.goldValue) {
				Game.showAlert((new StringBuffer(GotoPageAction.strings[399 - 1 ^ 0xc1
						^ (177 - 176 ^ 0x14e)])).append(context.enchantLevel)
						.append(GotoPageAction.strings[0x224 ^ 0x7e ^ (1009 - 173 ^ 0x11f)])
						.append(context.goldValue).toString());
				return;
			}

			// The confirmation joins entries 2, 3 and 4 around the item name and the value, and
			// the SlotTask receives this action and the parsed number.
			Game.showConfirm((new StringBuffer(GotoPageAction.strings[765 - 104 ^ (0x32b ^ 0x1bc)])
							.append(context.getTemplate().name))
							.append(GotoPageAction.strings[1025 - 337
									- (1419 - 734)])
							.append(parseInt)
							.append(GotoPageAction.strings[0x32b ^ 0x252
									^ (539 - 342 ^ 0x1b8)]).toString(),
					new SlotTask(this, parseInt));
			return;
		} catch (Exception e) {

			// Any exception, such as non-numeric text failing parseInt, also closes the dialog and
			// shows entry 5.
			Game.closeDialog();
			Game.showAlert(GotoPageAction.strings[1659 - 727
					- (1541 - 614)]);
			return;
		}
	}
	private static int pickConstant(int index) {
		switch (index) {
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

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key,
			String[] target, int offset) {
		char[] chars = encoded.toCharArray();
		for (int index = 0x37a ^ 0x37a; index < chars.length; index++) {
			int mask;
			// 0x226 ^ 0x221 is 7, so the mask depends on position mod 7, with default covering
			// position 6. Each char is XORed with key ^ mask, so a second identical pass restores
			// the input.
			switch (index % (0x226 ^ 0x221)) {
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
			chars[index] ^= (key ^ mask);
		}
		int index = 564 - 564;
		int slot = offset;
		// Decoded chars form records of one length char followed by that many chars. For example,
		// 2,'a','b',1,'c' puts "ab" in target[offset] and "c" in the next slot. A length running
		// past the end throws IndexOutOfBoundsException.
		while (index < chars.length) {
			char len = chars[index];
			index++;
			target[slot] = new String(chars, index, len).intern();
			index += len;
			slot++;
		}
	}
	public static void cinitclone() {
		// The size works out to 191 ^ 185, which is 6 slots, and decoding starts at offset 0. This
		// matches entries 0 to 5 read by execute.
		strings = new String[(1252 - 282 ^ 0x1c2)
				- (200 - 92 ^ 0x125) ^ (0xa7 ^ 0x1e)];
		decodeStrings("",
				14358 - 148 - (984 - 824), strings,
				761 - 573 - (1112 - 995)
						^ (249 - 87 ^ 0xe5));
		""
				.toCharArray()[0x3a7 ^ 0x3a2] ^= 25231 - 187 ^ 0x8d;
		int seed = 19095 - 124 << 164 - 148 | 16594 - 400 ^ 0x1b;
	}

	public static void clears() {
	}
}
