/*
 * Rebuilds the menu each time run3 runs. It first clears world.showDetail, then adds at most two
 * entries, one gated by the static MenuScreen2.availableCount and one by the options list together
 * with world.selectedIndex. Each entry's action is given this object, whose world field is public.
 * The list, which may be empty, goes to Game3.menuView.show with mode 2.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

// Builds and shows the option menu; each entry is added only when its condition holds.
public final class MenuOptionsAction implements Command2 {
   public MenuOptionsAction(MenuScreen2 world, Vector options) {
      this.world = world;
      this.options = options;
   }

   public final void run3() {
      this.world.showDetail = false;
      Vector items = new Vector<>();
      // The first entry needs a positive count, so a count of 0 or below leaves it out.
      if (MenuScreen2.availableCount > 0L) {
         items.addElement(
                 new Element(stringTable[0], new OptionTask(this)));
      }
      // Both conditions are required. For example, three options with selectedIndex -1 still give
      // no shop entry.
      if (this.options.size() > 0 && this.world.selectedIndex >= 0) {
         items.addElement(new Element(stringTable[1], new OpenShopAction(this)));
      }

      Game3.menuView.show(items, 2);
   }

   public final MenuScreen2 world;
   private final Vector options;

	private static String[] stringTable;

	static {
		Static.regClass(31);
		cinitclone();
	}

	private static int indexOrZero(int value) {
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

	// XOR-decodes the packed text and splits it into length-prefixed strings
	private static void decodeStrings(String packed, int key, String[] target, int start) {
		char[] chars = packed.toCharArray();
		// The mask repeats every 7 chars and is XORed together with key.
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 44889;
				break;
			case 1:
				mask = 460;
				break;
			case 2:
				mask = 21111;
				break;
			case 3:
				mask = 32880;
				break;
			case 4:
				mask = 773;
				break;
			case 5:
				mask = 41599;
				break;
			default:
				mask = 8150;
				break;
			}
			chars[index] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// The size of 2 covers indices 0 and 1, the ones run3 reads.
		stringTable = new String[2];
		decodeStrings("", 58690, stringTable, 0);
		"".toCharArray()[12] ^= 6154;
		int unused = 8795 << 16 | 0x7bea;
	}

    public static void clears() {
    }
}
