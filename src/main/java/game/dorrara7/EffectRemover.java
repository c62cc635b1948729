/*
 * Command that deletes the selected entry of the owner's list. It sends the entry's label to the
 * server, removes the entry from sprites and ids at the same index, and steps the selection back.
 * It then rebuilds the list, recomputes the scroll total and shows strings[0].
 */
package game.dorrara7;

import h.Static;

public final class EffectRemover implements Command2 {
	private ListSelectAction owner;
	private static String[] strings;  

	public EffectRemover(ListSelectAction owner) {
		this.owner = owner;
	}

	public final void run3() {
		// The label is sent before removal, so it belongs to the entry that is deleted.
		ServerSender.getInstance().sendUTFOnly(
				((CharacterSprite) this.owner.list.sprites
						.elementAt(DispatchQueue.selected)).label);
		this.owner.list.sprites
				.removeElementAt(DispatchQueue.selected);
		this.owner.list.ids
				.removeElementAt(DispatchQueue.selected);
		// Selection moves back one; 3 becomes 2, and 0 becomes -1, which is clamped to 0.
		DispatchQueue.selected -= 1;
		if (DispatchQueue.selected < 0) {
			DispatchQueue.selected = 0;
		}
		DispatchQueue
				.rebuild(this.owner.list);
		// Total is size * countOf - (offsetOf - 32); with size 4, countOf 20 and offsetOf 100,
		// that gives 80 - 68 = 12, and negatives clamp to 0.
		DispatchQueue
				.total = ((this.owner.list.sprites
						.size() * DispatchQueue
						.countOf(
								this.owner.list))
						- (DispatchQueue
								.offsetOf(this.owner.list) - 32));
		if (DispatchQueue.total < 0) {
			DispatchQueue.total = 0;
		}
		GameState
				.showText(strings[0]);
	}

	private static int lookupValue(int code) {
		switch (code) {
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

	// XOR-decodes length-prefixed strings packed in data into out, starting at outOff
	private static void decodeStrings(String data, int keyBase, String[] out,
			int outOff) {
		// Uses the same layout as the other decoder but with its own masks.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask = 60721;
			switch (i % 7) {
			case 0:
				mask = 12011;
				break;
			case 1:
				mask = 53643;
				break;
			case 2:
				mask = 35734;
				break;
			case 3:
				mask = 42173;
				break;
			case 4:
				mask = 12246;
				break;
			case 5:
				mask = 22643;
				break;
			default:
				break;
			}
			chars[i] = (char) (chars[i] ^ (keyBase ^ mask));
		}
		int idx = 0;
		int si = outOff;
		while (idx < chars.length) {
			int len = chars[idx++];
			out[si++] = new String(chars, idx, len).intern();
			idx += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 27831,
				strings, 0);
		"".toCharArray()[16] ^= 29144;
		int packed = (14765 << 16) | 1154;
	}

	public static void clears() {
	}

	static {
		// Registers id 15, then fills the message shown after removal.
		Static.regClass(15);
		cinitclone();
	}
}
