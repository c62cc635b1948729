/*
 * Action that removes an item: it sends the item's variant with a zero byte through the
 * PacketSender2 singleton, shows a notice from the strings table, then drops the list entry at the
 * index given at construction.
 */
package game.dorrara4;

import e.Static;

public final class RemoveItemCommand implements Action {

    private GameState list;
    private final ItemRecord item;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public RemoveItemCommand(final GameState list, final ItemRecord item, final int index) {
        this.list = list;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void run() {
        PacketSender2.getInstance().sendByteShortD(item.variant, (byte) 0);
        Game.showNotice(strings[0], true);
        // The index is fixed at construction; if the list has shrunk to that size or less since
        // then, removeElementAt throws after the packet and notice have already gone out.
        list.items.removeElementAt(index);
    }

    /**
     * Maps 1 to 5 to themselves and any other key to 0.
     */
    private static int lookupValue(int key) {
		switch (key) {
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

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xBD31;
                    break;
                case 1:
                    mask = 0xBD87;
                    break;
                case 2:
                    mask = 0x7FD5;
                    break;
                case 3:
                    mask = 0x8A0D;
                    break;
                case 4:
                    mask = 0xBE3F;
                    break;
                case 5:
                    mask = 0x8926;
                    break;
                default:
                    mask = 0x8F5B;
                    break;
            }
            // Each char is XORed with key combined with the mask for its position mod 7; the masks
            // repeat every seven chars.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 0xEA0A, strings, 0);
        "".toCharArray()[2] ^= 0x2320;
        int i = 0x05EB016A;
    }

    public static void clears()
    {
    }
}
