/*
 * Action that opens an ItemList's pending entries. If the list has nothing pending it only shows a
 * message. Otherwise it shows a prompt whose answer goes to a ListSelectionHandler holding this
 * action, and through it the list. The message and prompt texts come from a two-slot static table,
 * filled once when the class is initialised under Static id 305.
 */
package game.dorrara8;

import j.Static;

public final class OpenListAction implements Action {

    public OpenListAction(ItemList list)
    {
        super();
        this.list = list;
    }

    public void run4()
    {
        // The empty check uses pending.size() alone, so the handler is created only when at least
        // one entry is waiting. The message is strings[0] and the prompt is strings[1].
        if(list.pending.size() == 0)
            GameCanvas.showMessage(strings[0xe0^0x5e^(0x126^0x198)]);
        else
            GameCanvas.showPrompt(strings[(0x2ae^0xa8)-(830-134^0xbd)], new ListSelectionHandler(this));
    }

	/**
	 * Public and final, so the ListSelectionHandler created in run4 can reach the list through
	 * this action.
	 */
	public final ItemList list;
	private static String[] strings;

	static {
		Static.regClass(305);
		cinitclone();
	}

	private static int lookupConstant(int value) {
		switch (value) {
		case 0:
		default:
			return 350 - 350;
		case 1:
			return 739 - 405 ^ 0x14f;
		case 2:
			return 612 - 356 ^ 0x102;
		case 3:
			return 445 - 293 ^ 0x9b;
		case 4:
			return 0x2ec ^ 0x2e8;
		case 5:
			return 559 - 154 ^ 0x190;
		}
	}

	// XOR-decodes length-prefixed strings into target, starting at offset
	private static void decodeStrings(String encoded, int key, String[] target, int offset) {
		// Chars are XORed with key and with a value picked by position modulo 7, then split into
		// length-prefixed records that fill target from offset.
		char[] chars = encoded.toCharArray();
		for (int i = 613 - 613; i < chars.length; i++) {
			int j;
			switch (i % (361 - 109 ^ 0xfb)) {
			case 0:
				j = 36651 - 831;
				break;
			case 1:
				j = 0x28c ^ 0x62f7;
				break;
			case 2:
				j = 40357 - 983;
				break;
			case 3:
				j = 0x1e4 ^ 0xcdb9;
				break;
			case 4:
				j = 0xb5 ^ 0xf2fd;
				break;
			case 5:
				j = 65522 - 195;
				break;
			default:
				j = 38964 - 430;
			}
			chars[i] ^= (key ^ j);
		}
		int i = 0x325 ^ 0x325;
		int j = offset;
		while (i < chars.length) {
			char c = chars[i];
			i++;
			target[j] = new String(chars, i, c).intern();
			i += c;
			j++;
		}
	}

	public static void cinitclone() {
		// Size evaluates to 2 and the offset below to 0, matching the two indices run4 reads.
		strings = new String[(0x5a ^ 0x115) - (179 - 14) ^ (0x38c ^ 0x324)];
		decodeStrings("",
				60713 - 26 - (1117 - 229 ^ 0x10a),
				strings,
				1396 - 643 ^ (1062 - 88 ^ 0x13f));
		("".toCharArray())[918 - 496 ^ 0x1ad] ^= (12260 - 91 ^ 0x1f2);
		int i = (0x129 ^ 0x56c5) << (0x369 ^ 0x379) | 0x30f ^ 0x55f8;
	}

	public static void clears() {
	}
}
