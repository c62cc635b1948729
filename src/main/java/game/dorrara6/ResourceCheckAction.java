/*
 * Either sends the HUD widget's width and level through the packet sender or shows a message. The
 * choice depends on the widget level and the player's coin and gem counts. Only the widget is kept
 * from the constructor; the GameState3 owner is ignored.
 */
package game.dorrara6;

import g.Static;

public final class ResourceCheckAction implements Action {

  public ResourceCheckAction(GameState3 owner, HudWidget hudWidget) {
    widget = hudWidget;
  }

  public final void perform() {
    // && binds before ||, so the send happens when both coins and gems are at most 499 - 500 = -1,
    // or whenever level is nonzero. For example, coins 0, gems 5 and level 0 show strings[0],
    // while level 2 sends whatever the balances are.
    if ((Game.display.player.coins <= (499 - 500)) &&
            (Game.display.player.gems <= -1)
            || widget.level != 0) {
      PacketSender.getInstance().sendShortByteOrder(widget.width, widget.level);
    } else {
      Game.showMessage(strings[(403 - 403) ^ 0]);
    }
  }

  /**
   * Returns v for 1 through 5, otherwise 0; case 3 is (28 - 25) ^ 0 = 3.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 581 - 580 ^ 579 - 579;
      case 2:
        return 408 - 408 ^ 414 - 412;
      case 3:
        return 28 - 25 ^ 24 - 24;
      case 4:
        return 151 - 151 ^ 152 - 148;
      case 5:
        return 57 - 52 ^ 53 - 53;
      default:
        return 19 - 19 ^ 19 - 19;
    }
  }

  // Each entry is stored as a length char followed by that many chars.
  private static void decodeStrings(String data, int key, String[] table, int offset) {
    // Each char is XORed with key ^ mask, with the mask chosen by pos % 7. The length-prefixed
    // split happens once all chars are transformed, and an entry whose length runs past the end of
    // the array makes the String constructor throw.
    char[] chars = data.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 17339;
          break;
        case 1:
          mask = 15648;
          break;
        case 2:
          mask = 45640;
          break;
        case 3:
          mask = 47674;
          break;
        case 4:
          mask = 41699;
          break;
        case 5:
          mask = 50372;
          break;
        default:
          mask = 43723;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      table[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  /**
   * Source of the width and level that perform sends.
   */
  private final HudWidget widget;
  private static String[] strings;

  static {
    Static.regClass(173);
    cinitclone();
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 32720, strings, 0);
    "".toCharArray()[15] ^= 9716;
    int i = 25289 << 16 | 12733;
  }

  public static void clears() {
  }
}
