/*
 * Action that uses a board item only when Actor.actionTable holds a positive value at the item's
 * cell index. Otherwise it raises an alert with the only string in its packed table. The flag
 * given at construction is passed straight to useItem.
 */
package game.dorrara3;

import d.Static;

public final class ItemUseAction implements Action
{
    private Board item;
    private final boolean flag;
    
    public ItemUseAction(final Board item, final boolean flag) {
        this.item = item;
        this.flag = flag;
    }
    
    public final void execute() {
        // A zero or negative entry skips useItem entirely, and only the alert is shown.
        if (Actor.actionTable[this.item.cellIndex] > 0) {
            this.item.useItem(this.item.cellIndex, this.flag);
        }
        else {
            // The index works out to 0, the table's single slot (21 - 20 = 1 entry).
            Game2.showAlert(ItemUseAction.decodedStrings[(405 - 158 ^ 0x4b) - (0x2f ^ 0x93)]);
        }
    }

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 887 - 886;
		case 2:
			return 0x203 ^ 0x201;
		case 3:
			return 0x200 ^ 0x203;
		case 4:
			return 821 - 414 ^ 0x193;
		case 5:
			return 192 - 137 ^ 0x32;
		default:
			return 859 - 438 ^ 0x1a5;
		}
	}

	private static String[] decodedStrings;

	static {
		Static.regClass(267);
		cinitclone();
	}

	// Unmasks the packed string table; each entry is a length char followed by its characters.
	private static void decodeStrings(String encoded, int key, String[] out,
			int offset) {
		char[] chars = encoded.toCharArray();

		for (int index = 733 - 733; index < chars.length; ++index) {
			int mask;
			// Seven masks cycle by position, and applying key ^ mask twice restores a char.
			switch (index % (728 - 721)) {
			case 0:
				mask = 0x3b7 ^ 0x6d85;
				break;
			case 1:
				mask = 13787 - 278 ^ 6;
				break;
			case 2:
				mask = 12516 - 969;
				break;
			case 3:
				mask = 65881 - 680;
				break;
			case 4:
				mask = 0x167 ^ 0xc47b;
				break;
			case 5:
				mask = 0x337 ^ 0xbc2d;
				break;
			default:
				mask = 21508 - 425 ^ 0x171;
				break;
			}

			chars[index] ^= key ^ mask;
		}

		int position = 563 - 162 ^ 0x191;
		int slot = offset;

		while (position < chars.length) {
			char length = chars[position];
			++position;
			// Slots fill upward from offset. A length that runs past the end throws.
			out[slot] = (new String(chars, position, length)).intern();
			position += length;
			++slot;
		}

	}

	public static void cinitclone() {
		decodedStrings = new String[106 - 85 - (0x43 ^ 0x57)];
		decodeStrings("",
				(24273 - 286 ^ 0xbc) - (0x1bd ^ 0xea) ^ (184 - 3 ^ 0x68),
				decodedStrings,
				(0x135 ^ 0x69) - (478 - 449) ^ (0x38d ^ 0x2b2));
		"".toCharArray()[0xa ^ 0xd] ^= 0x317 ^ 0x59b4;
		int seed = (30838 - 475 ^ 0x12c) << (655 - 429 ^ 0xf2) | 19802 - 198 ^ 0x192;
	}

	public static void clears() {
	}
	
}
