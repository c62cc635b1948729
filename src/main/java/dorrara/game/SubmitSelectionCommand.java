/*
 * Submits the owner screen's slot items and selected template counts after two count checks, then
 * clears the selection. Items go into a vector with slot 2 first and the other non-null slots in
 * index order; counts go into a six-byte array indexed by the slot digit in each template's
 * nickname. After sending, a notice is shown and the slots, selection list and container list are
 * reset.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

final public class SubmitSelectionCommand implements MenuAction {
	private GameScreen3 owner;
	private static String[] strings;

	static {
		Static.regClass(291);
		cinitclone();
	}

	public SubmitSelectionCommand(GameScreen3 owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		int k;
		int i;
		int m;
		// Needs at least 5 items counted with true and at least requiredCount counted with false;
		// a failure shows a message and sends nothing.
		if (this.owner.countItems(true) < 5) {
			Game.showMessage(strings[0]);
			return;
		}
		if (this.owner.countItems(false) < GameScreen3.requiredCount) {
			Game.showMessage(strings[1] + GameScreen3.requiredCount + strings[2]);
			return;
		}
		Vector v = new Vector();
		// Slot 2 is added before the loop and the loop skips index 2, so that item appears once
		// and first.
		if (GameScreen3.getSlots(owner)[2] != null) {
			v.addElement(GameScreen3.getSlots(owner)[2]);
		}
		for (i = 0; i < GameScreen3.getSlots(owner).length; ++i) {
			if (i == 2 || GameScreen3.getSlots(owner)[i] == null)
				continue;
			v.addElement(GameScreen3.getSlots(owner)[i]);
		}
		// Six entries cover digits 1 to 6, e.g. a nickname ending in 3 stores its count at
		// byArray[2]; a repeated digit overwrites the earlier count, and a last char of 0, 7 to 9
		// or a non-digit throws.
		byte[] byArray = new byte[6];
		k = this.owner.selectedItems.size();
		for (m = 0; m < k; ++m) {
			TemplateEntry templateEntry = (TemplateEntry) this.owner.selectedItems.elementAt(m);
			ItemTemplate template = GameResources.getTemplate(templateEntry.code);
			// the template name ends with its 1-based slot number
			byArray[Integer.parseInt(template.nickname.substring(template.nickname.length() - 1)) - 1] = (byte) templateEntry.count;
		}
		// Counts are cast to byte, so a count of 300 is sent as 44.
		PacketSender.getInstance().sendVectorAndBytes(v, byArray);
		Game.showNotice(strings[3], false);

		// Slots are cleared only after sending, so the packet carries the items.
		for (i = 0; i < GameScreen3.getSlots(owner).length; ++i) {
			GameScreen3.getSlots(owner)[i] = null;
		}
		// Guarded because clearing a null list would throw.
		if (this.owner.selectedItems != null) {
			this.owner.selectedItems.removeAllElements();
		}
		this.owner.container.list.refresh();
	}

	private static int slotOrdinal(int value) {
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

	// Decodes a table of length-prefixed strings masked with a repeating 7-entry key.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		// Each char's mask depends on its index mod 7 and is combined with key.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 53121;
				break;
			case 1:
				mask = 56947;
				break;
			case 2:
				mask = 14605;
				break;
			case 3:
				mask = 60532;
				break;
			case 4:
				mask = 36496;
				break;
			case 5:
				mask = 5487;
				break;
			default:
				mask = 38849;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		// Records are a length char followed by that many chars, one string per slot.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// Four slots: two failure messages, the text around requiredCount and the notice.
		strings = new String[4];
		decodeStrings("", 38252, strings, 0);
		"".toCharArray()[11] ^= 17465;
		int seed = 850 << 16 | 22132;
	}

	public static void clears() {
	}
}
