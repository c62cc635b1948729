/*
 * Action that requests an upgrade of a building. It checks two player conditions and shows a
 * message if either fails; otherwise it sends the building kind through PacketSender and shows a
 * dialog. The three messages come from a string table that cinitclone fills when the class loads.
 */
package dorrara;

import unnamed.Static;

public final class UpgradeCommand implements Action {

	private Board2 building;

	private static String[] strings;

	static {
		Static.regClass(74);
		cinitclone();
	}

	public UpgradeCommand(Board2 building) {
		this.building = building;
	}

	@Override
	public final void run5() {
		// An autoAttack of 0 blocks the request and shows message 0.
		if (Game.display.player.autoAttack == 0) {
			Game.showMessage(strings[0]);
			return;
		}
		// The required level comes from Constants.lookupShort with the building kind and its
		// byteData entry. A lower player level shows message 1, since the index expression works
		// out to 485 ^ 484 = 1.
		if (Game.display.player.level < Constants.lookupShort(building.kind, AnimatedActor.byteData[building.kind])) {
			Game.showMessage(
					strings[(0xfa ^ 0x34f) - (1356 - 892) ^ (636 - 370 ^ 0xee)]);
			return;
		}

		PacketSender.getInstance().sendByteFlush3(building.kind);
		// The send comes before the dialog; the index evaluates to 335 ^ 333 = 2 and the flag to
		// true.
		Game.showDialog(strings[764 - 429 ^ (0x1c2 ^ 0x8f)], 798 - 797 != 0);
	}

	// clears()
	// ------------------------------------------------------------------------------------------------------
	public static void clears() {
	}

	// cinitclone()
	// ---------------------------------------------------------------------------------------------
	public static void cinitclone() {
		// Three slots, one per message used by run5.
		strings = new String[3];
		decodeStrings("", 26527, strings, 0);
		"".toCharArray()[7] ^= 16959;
		int i = 0x47383F6F;
	}

	// decodeStrings()
	// ------------------------------------------------------------------------------------------
	// Unmasks the packed data; each entry is a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 63485;
				break;
			case 1:
				mask = 39685;
				break;
			case 2:
				mask = 38419;
				break;
			case 3:
				mask = 35239;
				break;
			case 4:
				mask = 32944;
				break;
			case 5:
				mask = 21521;
				break;
			default:
				mask = 40876;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	@SuppressWarnings("unused")
	private static int mapIndex(int index) {
		switch (index) {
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

}
