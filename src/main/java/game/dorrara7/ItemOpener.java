/*
 * Command that opens an input prompt about the item selected in a menu. It fetches the Item4 at
 * the host's selected row in the current tab and opens the shared input box with an IndexPrompt
 * built from this opener and that item, then makes the box active.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class ItemOpener implements Command2 {

  // Unpacks length-prefixed strings from an XOR-masked char block into out, starting at offset.
  private static void decodeStrings(String packed, int key, String[] out, int offset) {
    char[] chars = packed.toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0: mask = 30495; break;
        case 1: mask = 59477; break;
        case 2: mask = 60494; break;
        case 3: mask = 7341; break;
        case 4: mask = 44005; break;
        case 5: mask = 64351; break;
        default: mask = 15796; break;
      }
      // Each position is XORed with key ^ mask, and the mask repeats every seven chars.
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      int len = chars[pos++];
      out[slot] = new String(chars, pos, len).intern();
      pos += len;
      slot++;
    }
  }

  private static int openCodeFor(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  private static String[] strings;

  public static void clears() { }

  static { Static.regClass(306); cinitclone(); }

  public static void cinitclone() {
    strings =
		new String[1];
    decodeStrings("", 51327, strings, 0);
    "".toCharArray()[11] ^= 10112;
    int n = 27953 << 16 | 4470;
  }

  public final MenuScreenAction owner;

  public ItemOpener(MenuScreenAction owner) {
    super();
    this.owner = owner;
  }

  public final void run3() {
     // tabItems holds one Vector per tab: tabIndex picks the host's tab, and selectedIndex picks
     // the row. Vector.elementAt throws ArrayIndexOutOfBoundsException when either index is out of
     // range, and the cast fails if the row is not an Item4.
     final Item4 item =
      ((Item4)(((Vector)MenuScreen2.tabItems
                   .elementAt(MenuScreen2.tabIndex(owner.host)))
                   .elementAt(owner.host.selectedIndex)));
    // Input type 3, at most 10 characters, auto sizing on. The box is made active only after open
    // has configured it.
    GameState.debugMode.open
      (strings[0], new IndexPrompt(this, item),
       3, 10, true);
       GameState.activeBox = GameState.debugMode;
  }

}
