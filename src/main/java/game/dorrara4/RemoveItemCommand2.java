/*
 * Action that sends a shop item's count through PacketSender2, shows a notice from its decoded
 * string table, and removes the entry at a fixed index from the GameState's effects vector. The
 * index is captured at construction, so it refers to the vector as it stood then.
 */
package game.dorrara4;

import e.Static;

public final class RemoveItemCommand2 implements Action {
  private GameState menu;
  private final ShopItem entry;
  private final int index;

  public RemoveItemCommand2(GameState menu, ShopItem entry, int index) {
    this.menu = menu;
    this.entry = entry;
    this.index = index;
  }

  public final void execute() {
    // The packet goes out before the local removal, so a failing removeElementAt still leaves the
    // request sent.
    PacketSender2.getInstance().sendByteFlush(entry.count);
    // The expression 1 != 0 is simply true.
    Game.showNotice(strings[0], 1 != 0);
    // Vector.removeElementAt throws if index is at or past the current size, and shifts every
    // later entry down by one.
    menu.effects.removeElementAt(index);
  }

  private static int pickConstant(int n) {
    switch (n) {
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

  // Unmasks the input and splits it into length-prefixed strings stored from idx on.
  private static void decodeStrings(String input, int key, String[] strings, int idx) {
    char[] data = input.toCharArray();
    for (int i = 0; i < data.length; i++) {
      int mask;
      switch (i % 7) {
        default:
          mask = 20667;
          break;
        case 0:
          mask = 43092;
          break;
        case 1:
          mask = 40459;
          break;
        case 2:
          mask = 55847;
          break;
        case 3:
          mask = 18727;
          break;
        case 4:
          mask = 52209;
          break;
        case 5:
          mask = 32579;
          break;
      }
      data[i] = (char) (data[i] ^ (key ^ mask));
    }
    for (int offset = 0, out = idx; offset < data.length; out++) {
      int len = data[offset];
      offset++;
      strings[out] = new String(data, offset, len).intern();
      offset += len;
    }
  }

  private static String[] strings;

  public static void initStrings() {
    strings = new String[1];
    decodeStrings("", 58629, strings, 0);
    "".toCharArray()[6] ^= 21152;
    int k = 14787 << 16 | 19052;
  }

  public static void clearStrings() {
  }

  static {
    Static.regClass(184);
    initStrings();
  }
}
