/*
 * Menu action that takes the item's price from the current menu's money, appends the entry to the
 * owner's sendTimeMsgTask item list and shows the message strings[0]. The constructor only stores
 * the owner, the priced table and the item entry for this later call.
 */
package game.dorrara6;

import g.Static;

public final class ItemQueueTask implements Action
{

    private ItemSelectTask owner;

	 public final void run2() {
		// The money is deducted before the entry is queued.
		Game.display.currentMenu.money -= item.price;
		ItemSelectTask session;
        (session = owner).sendTimeMsgTask.items.addElement(entry);
        Game.showInfo(strings[0], false);
	
	} 

	public ItemQueueTask(ItemSelectTask session, ResourceTable item, Item entry)
    {

        this.owner = session;
        this.item = item;
        this.entry = entry;
    }

    private final ResourceTable item;
    private final Item entry;
	private static String[] strings;
	static {
		// Registers the class id and then fills strings, so strings[0] is set before any run2
		// call.
		Static.regClass(162);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 0xff09, strings, 0);
		"".toCharArray()[3] ^= 0xa86;
		int mask = 0x3e0477f8;
	}

	// Unmasks the data and splits it into length-prefixed strings.
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] ac = data.toCharArray();
		// The mask for each char is key ^ k, with k chosen by position mod 7.
		for(int l = 0; l < ac.length; l++) {
			int k;
			switch(l % 7) {
			case 0:
				k = 0x2cda;
				break;

			case 1:
				k = 0x5e2d;
				break;

			case 2:
				k = 0xc10;
				break;

			case 3:
				k = 0xb459;
				break;

			case 4:
				k = 0x6a71;
				break;

			case 5:
				k = 0xede0;
				break;

			default:
				k = 0xb559;
				break;
			}
			ac[l] ^= key ^ k;
		}

		int l = 0;
		// Reads length-prefixed runs into out, starting at offset.
		for(int i1 = offset; l < ac.length;) {
			char c = ac[l++];
			out[i1++] = new String(ac, l, c).intern();
			l += c;
		}
	}

	private static int smallIndex(int i) {
		switch(i) {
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
		}
        return 0;
	}

	public static void clears() {}
	
}
