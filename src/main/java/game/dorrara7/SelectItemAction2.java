/*
 * Opens a confirmation for the item under a menu cursor. run3() resets the owner menu and stops if
 * its history is full. Otherwise it takes from GameState.display.items either the item at the
 * cursor position (when index is -1) or the cursor-th item whose catalog category equals index. It
 * then shows a confirm dialog carrying an ItemConfirmAction for that item and its catalog entry.
 * The dialog text is the single entry of stringTable, filled once when the class loads.
 */
package game.dorrara7;

import h.Static;

public final class SelectItemAction2 implements Command2 {
  /**
   * Category to filter on, or -1 to use the cursor as a plain list position.
   */
  private final int index;
  public final ActionMenu2 owner;
  private static String[] stringTable;

  static {
    Static.regClass(132);
    cinitclone();
  }

  public SelectItemAction2(ActionMenu2 owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  public final void run3() {
    this.owner.resetState();
    if(ActionMenu2.isHistoryFull(this.owner)) {
      return;
    }

    ItemInfo5 selected = null;
    int matchCount = 0;
    if(this.index != -1) {
      // Find the cursor-th item whose catalog entry belongs to the requested category
      int size = GameState.display.items.size();
      // matchCount counts the matching items seen so far. With cursor 2, index 1 and item
      // categories 1, 3, 1, 1, items 0 and 2 raise the count to 2, and item 3 is chosen.
      for(int i = 0; i < size; i++) {
        ItemInfo5 candidate = (ItemInfo5)GameState.display.items.elementAt(i);
        if(GameAssets.findMapLayer(candidate.templateId).category == this.index) {
          if(matchCount == this.owner.cursor) {
            selected = candidate;
            break;
          }
          matchCount++;
        }
      }
    } else {
      selected = (ItemInfo5)GameState.display.items.elementAt(this.owner.cursor);
    }

    ItemInfo5 item = selected;
    ItemCatalog entry = GameAssets.findMapLayer(selected.templateId);
    GameState.showConfirmDialog(stringTable[0], new ItemConfirmAction(this, entry, item));
  }

  private static int codeOrZero(int code) {
    switch(code) {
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

  // Unmasks the packed text with a position-dependent XOR, then splits it into length-prefixed entries
  private static void decodeStrings(String packed, int key, String[] table, int offset) {
    char[] chars = packed.toCharArray();

    for(int i = 0; i < chars.length; ++i) {
      int mask;
      switch(i % 7) {
      case 0:
        mask = 18283;
        break;
      case 1:
        mask = 8915;
        break;
      case 2:
        mask = 57230;
        break;
      case 3:
        mask = 19048;
        break;
      case 4:
        mask = 34460;
        break;
      case 5:
        mask = 5441;
        break;
      default:
        mask = 17993;
      }

      chars[i] ^= key ^ mask;
    }

    // Each entry is one length character followed by that many characters. Slots fill upward from
    // offset, so the table must have room for every entry.
    int pos = 0;
    int slot = offset;
    while(pos < chars.length) {
      char length = chars[pos];
      pos++;
      table[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }

  }

  public static void cinitclone() {
    stringTable = new String[1];
    decodeStrings("", 5894, stringTable, 0);
    "".toCharArray()[11] ^= 5910;
    int packedKey = 24056 << 16 | 25656;
  }

  public static void clears() {
  }

}
