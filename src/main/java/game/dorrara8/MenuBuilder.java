/*
 * Action that shows a two-entry menu for a ListMenu, passing 3 as the second argument to show. It
 * then clears GameCanvas.pending. Both entries take this builder, which exposes the owning list
 * through its owner field.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuBuilder implements Action {
  public final ListMenu owner;
  private static String[] strings;

  public MenuBuilder(ListMenu owner) {
    this.owner = owner;
  }
  public final void run4() {
    Vector items = new Vector();
    // The entries are added in order, so the first decoded label comes first in the menu.
    items.addElement(new LabeledItem(strings[0], new GameStateUpdater(this)));
    items.addElement(new LabeledItem(strings[1], new FinishAction(this)));
    GameCanvas.menu.show(items, 3);
    // pending is cleared only after the menu has been handed to show.
    GameCanvas.pending = null;
  }

  // Unpacks length-prefixed strings from an XOR-masked character table into out, starting at offset.
  private static void decode(String data, int key, String[] out, int offset) {
    char[] chars = data.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 24314;
          break;
        case 1:
          mask = 25778;
          break;
        case 2:
          mask = 4969;
          break;
        case 3:
          mask = 20797;
          break;
        case 4:
          mask = 13576;
          break;
        case 5:
          mask = 54677;
          break;
        default:
          mask = 6869;
          break;
      }
      chars[index] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      // Interned so that equal labels share one instance; slot advances once per record.
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  /**
   * Allocates two slots, matching the two labels used in run4, and fills them.
   */
  public static void cinitclone() {
    strings = new String[2];
    decode("", 2040, strings, 0);
    "".toCharArray()[9] ^= 14011;
    int value = 9067 << 16 | 13065;
  }

  public static void clears() {
  }
  
    static {
	// The class registers itself and loads its labels on first use.
	Static.regClass(7);
	cinitclone();
    }
    
    
  
}
