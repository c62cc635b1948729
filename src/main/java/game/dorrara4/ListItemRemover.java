/*
 * Action that uses the item whose id was given at construction and keeps the GameState's item list
 * in step. Ids 14 to 18 are refused with an alert while the player's items are locked, and when
 * used they record the time and id of the last such item.
 */
package game.dorrara4;

import e.Static;

public final class ListItemRemover implements Action {

    private GameState list;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public ListItemRemover(final GameState list, final int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final void run() {
        // The lock check comes first, so a refused use of ids 14 to 18 changes no count, list
        // entry or timestamp.
        if (Game.display.player.itemsLocked && index >= 14 && index <= 18) {
            Game.showAlert(strings[0]);
            return;
        }
        Game.display.useItem(index);
        // The row removed is the list's selectedIndex, not the item id, and it goes only once the
        // count reaches 0.
        if (Game.display.player.itemCounts[index] == 0) {
            list.items.removeElementAt(list.selectedIndex);
        }
        if (index >= 14 && index <= 18) {
            Game.display.player.lastItemTime = System.currentTimeMillis();
            Game.display.player.lastItemId = (byte) index;
        }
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
                    mask = 0x69B4;
                    break;
                case 1:
                    mask = 0x369D;
                    break;
                case 2:
                    mask = 0xFB0C;
                    break;
                case 3:
                    mask = 0x428A;
                    break;
                case 4:
                    mask = 0x46FA;
                    break;
                case 5:
                    mask = 0x805D;
                    break;
                default:
                    mask = 0x3BC3;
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
        decodeStrings("", 0x6C8B, strings, 0);
        "".toCharArray()[15] ^= 0x3439;
        int i = 0x40EB5816;
    }

    public static void clears()
    {
    }
}
