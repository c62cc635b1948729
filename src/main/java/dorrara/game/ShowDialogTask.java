/*
 * A menu action that finds the inventory item currently selected on the target's screen and opens
 * the shared debug popup for it. It looks up the screen's page list in ChatScreen's shared pages
 * and takes the entry at the screen's cameraX2 index. It then shows a prompt from the string table
 * with a GotoPageAction for that item. The static initializer registers the class and decodes the
 * one-entry string table.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ShowDialogTask implements MenuAction {
  public final MainMenuBuilder2 target;
  private static String[] stringTable;
  static {
    Static.regClass(306);
    cinitclone();
  }
  
  public ShowDialogTask(MainMenuBuilder2 target) {
    this.target = target;
  }

  public final void execute() {
    MainMenuBuilder2 slotCtx;
    MainMenuBuilder2 showCtx;
    // ChatScreen.pageIndexOf maps the target's screen to an index into pageLists; that element is
    // cast to a Vector, and the item is taken at cameraX2. A bad index throws from
    // Vector.elementAt.
    InventoryItem item = (InventoryItem)((Vector)ChatScreen.pageLists.elementAt(ChatScreen.pageIndexOf((showCtx = this.target).screen))).elementAt((slotCtx = this.target).screen.cameraX2);
    // 128 ^ 0x95 is 21, so the flag is true; the ints passed are 3 and 10, and the popup then
    // becomes Game.activePopup.
    Game.debugMode.show(stringTable[0], new GotoPageAction(this, item), 3, 10, (128 ^ 0x95) != 0);
    Game.activePopup = Game.debugMode;
  }
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 1;
      case 2:
        // 0xF8 ^ 0xFA is 2, and the default expression, 330 ^ 0x14A, is 0.
        return 0xF8 ^ 0xFA;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 5;
      default:
        return (620 - 290 ^ 0x14A);
    }
  }

  /**
   * Each char is XORed with the key and one of seven masks by index mod 7; then each record, one
   * length char followed by that many chars, is interned into the table from slot start onward.
   */
  private static void decodeStrings(String encoded, int key, String[] table, int start) {
    // decode string
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; ++i) {
      switch(i % 7) {
        case 0:
          chars[i] = (char)(chars[i] ^ key ^ 0x771F);
          break;
        case 1:
          chars[i] = (char)(chars[i] ^ key ^ 0xE855);
          break;
        case 2:
          chars[i] = (char)(chars[i] ^ key ^ 0xEC4E);
          break;
        case 3:
          chars[i] = (char)(chars[i] ^ key ^ 0x1CAD);
          break;
        case 4:
          chars[i] = (char)(chars[i] ^ key ^ 0xABE5);
          break;
        case 5:
          chars[i] = (char)(chars[i] ^ key ^ 0xFB5F);
          break;
        default:
          chars[i] = (char)(chars[i] ^ key ^ 0x3DB4);
      }
    }

    // split array
    int pos = 0;

    for(int slot = start; pos < chars.length; ++slot) {
      char length = chars[pos++];
      table[slot] = (new String(chars, pos, length)).intern();
      pos += length;
    }
  }

  public static void cinitclone() {
    // There is a single slot, which execute reads as the popup prompt.
    stringTable = new String[1];
    String encoded = "";
    decodeStrings(encoded, (52048 ^ 0x197) - 584, stringTable, 0);
    char[] chars = "".toCharArray();
    int index = 11;
    chars[index] = (char)(chars[index] ^ 0x2780);
    int packed = 27953 << 16 | 4470;
  }
  
  public static void clears() {
  }
}
