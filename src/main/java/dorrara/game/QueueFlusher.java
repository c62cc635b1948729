/*
 * Menu action that asks the display handler for an item's stack when the inventory still has room
 * and the item has no price shown. On a full inventory it only shows a message.
 */
package dorrara.game;

import i.Static;

public final class QueueFlusher implements MenuAction {
  /**
   * Item whose showPrice and stackLimit decide whether and what to request.
   */
  private final InventoryItem state;
  /**
   * Decoded message table; index 0 is the full-inventory message.
   */
  private static String[] strings;

  static {
    Static.regClass(60);
    cinitclone();
  }

  public QueueFlusher(GameScreen3 gameScreen3, InventoryItem state) {
    this.state = state;
  }

  @Override
  public final void perform() {
    // Twelve or more items counts as full: with 11 items the check passes, with 12 the message is
    // shown and nothing is requested.
    if (Game.display.inventory.items.size() >= 12) {
      Game.showMessage(strings[0]);
      return;
    }
    // The full check runs first, so a priced item in a full inventory still gets the message.
    if (state.showPrice) {
      return;
    }
    // Passes stackLimit with two zero arguments to the handler.
    Game.display.handler.request(state.stackLimit, 0, 0);
  }

  // Returns the value itself for 1..5 and 0 for anything else
  private static int clampIndex(int value) {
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

  // XORs the packed table with a rotating key and splits it into length-prefixed strings
  private static void decodeStrings(String packed, int key, String[] target, int offset) {
    char[] c = packed.toCharArray();
    // Each char is XORed with the key and one of seven masks picked by i % 7.
    for (int i = 0; i < c.length; i++) {
      int m;
      switch (i % 7) {
      case 0:
        m = 52570;
        break;
      case 1:
        m = 42760;
        break;
      case 2:
        m = 3681;
        break;
      case 3:
        m = 20205;
        break;
      case 4:
        m = 984;
        break;
      case 5:
        m = 52587;
        break;
      default:
        m = 13612;
      }
      c[i] ^= key ^ m;
    }
    int pos = 0;
    int index = offset;
    // Splits the decoded chars into length-prefixed records stored from offset onward.
    while (pos < c.length) {
      char length = c[pos];
      pos++;
      target[index] = new String(c, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 56330, strings, 0);
    "".toCharArray()[17] ^= 23746;
    int seed = 29090 << 16 | 28206;
  }

  public static void clears() {}
}
