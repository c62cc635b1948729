/*
 * Pairs an Element supplied by the caller with a fixed entry whose action is a MenuItemsAction2
 * holding this object. The label of that fixed entry comes from stringTable[0], which cinitclone
 * fills when the class loads. The LoginScreen argument is not stored.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

// Shows a menu with the given entry followed by one more option.
public final class MenuBuildAction implements Command2 {
   public MenuBuildAction(LoginScreen screen, Element entry) {
      this.entry = entry;
   }

   public final void run3() {
      Vector items;
      (items = new Vector<>()).addElement(this.entry);
      items.addElement(new Element(stringTable[0], new MenuItemsAction2(this)));
      // This call passes mode 0, while MenuOptionsAction passes 2 for its menu.
      Game3.menuView.show(items, 0);
   }

   /**
    * The same Element reference is placed first on every call to run3.
    */
   private final Element entry;
	private static String[] stringTable;

	static {
		Static.regClass(30);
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
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 34840;
				break;
			case 1:
				mask = 50935;
				break;
			case 2:
				mask = 63799;
				break;
			case 3:
				mask = 58010;
				break;
			case 4:
				mask = 59676;
				break;
			case 5:
				mask = 60474;
				break;
			default:
				mask = 9254;
				break;
			}
			chars[index] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		// Each slot consumes 1+length chars. The decoded records must not outnumber the slots
		// after start, or the write to target throws ArrayIndexOutOfBoundsException.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// One slot, matching the single index that run3 uses.
		stringTable = new String[1];
		decodeStrings("", 18036, stringTable, 0);
		"".toCharArray()[1] ^= 5975;
		int unused = 4233 << 16 | 0x7e6d;
	}

    public static void clears() {
    }
}
