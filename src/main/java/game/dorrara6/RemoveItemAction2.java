/*
 * Removes one item by telling the server through PacketSender, showing an info message, then
 * deleting the entry at the stored index from the list's items vector. The list, item and index
 * are captured at construction, so the index must still point at that item when run2 executes.
 */
package game.dorrara6;

import g.Static;

public final class RemoveItemAction2 implements Action
  {
  private GameState3 list;
  private final Item item;
  private final int index;

  static
    {
    Static.regClass(184);
    cinitclone();
    }

  public RemoveItemAction2(GameState3 list, Item item, int index)
    {
    this.list = list;
    this.item = item;
    this.index = index;
    }

  public final void run2()
    {
    // The value sent to the server is the item's amount field, not the index.
    PacketSender.getInstance().removeItem((this.item).amount);
    Game.showInfo(strings[0], true);
    // removeElementAt shifts later entries down by one, so any other action holding a larger index
    // into this list would then be off by one. An index at or beyond the size throws.
    this.list.items.removeElementAt(this.index);
    }

  private static String[] strings;
  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  
	private static void decodeStrings(String encoded, int key, String[] out, int offset){
		char[] chars = encoded.toCharArray();
		int mask;
		for(int i = 0; i < chars.length; i++){
			switch(i % 7){
				case 0: mask = 0xA854;break;
				case 1: mask = 0x9E0B;break;
				case 2: mask = 0xDA27;break;
				case 3: mask = 0x4927;break;
				case 4: mask = 0xCBF1;break;
				case 5: mask = 0x7F43;break;
				default: mask = 0x50BB;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int i1 = 0;
		int i2 = offset;
		while(i1 < chars.length){
			char l = chars[i1++];
			out[i2++] = new String(chars, i1, l).intern();
			i1 += l;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 0xE505, strings, 0);
		"".toCharArray()[6] ^= 21152;
		int key = (0x39C3 << 16) | 0x4A6C;
	}
	public static void clears() {
	}
  }
