/*
 * Activates the item under the board cursor. When BoardScreen.cursor lies inside BoardScreen.items
 * and that ItemCell is on layer 1, the WheelScreen singleton is reset and given this selection's
 * overlay, an angle of 90 and an unpaused state. A cell on any other layer shows a message from
 * stringTable. The cursor and item list are static, so the held BoardScreen supplies only the
 * overlay.
 */
package game.dorrara6;

import g.Static;

public final class SelectionActivateTask implements Action {
  private BoardScreen selection;

  public SelectionActivateTask(BoardScreen selection) {
    this.selection = selection;
  }

  public final void run2() {
    // A negative cursor, or one equal to or past the size, does nothing; an empty list therefore
    // never activates.
    if (BoardScreen.cursor
        < BoardScreen.items.size()
        && BoardScreen.cursor >= 0) {
      ItemCell cell =
          (ItemCell)
              BoardScreen.items.elementAt(
                  BoardScreen.cursor);
      if (cell.layer == (0x3d8 ^ 0x3d9)) {
        WheelScreen.getInstance().reset();
        // overlay, angle and paused are set after reset, so these are the values the wheel holds
        // when run2 returns.
        WheelScreen.getInstance().overlay =
            selection.overlay;
        WheelScreen.getInstance().angle = 0x3dd ^ 0x387;
        WheelScreen.getInstance().paused = (0x36b ^ 0x36b) != 0;
      } else {
        Game.showMessage(
            stringTable[
                (451 - 156 ^ 0xdf) - (0x11b ^ 0x170)
                    ^ (0x192 ^ 0x1f)]);
      }
    }
  }

  /**
   * Returns the code itself for 1 through 5 and 0 for any other value.
   */
  private static int ticksFor(int code) {
    switch (code) {
      case 1:
        return 0x207 ^ 0x206;
      case 2:
        return 109 - 56 ^ 0x37;
      case 3:
        return 467 - 231 ^ 0xef;
      case 4:
        return 0x244 ^ 0x240;
      case 5:
        return 0x1a7 ^ 0x1a2;
      default:
    }
    return 0xe9 ^ 0xe9;
  }

  static {
    // cinitclone runs at class load, so the message table exists before run2 reads it.
    Static.regClass(195);
    cinitclone();
  }

  // XOR-decodes a block of length-prefixed strings into out, beginning at start.
  private static void decodeStrings(String text, int key, String[] out, int start) {
    char[] chars = text.toCharArray();
    // The key is combined with one of seven masks chosen by i % 7.
    for (int i = 976 - 976; i < chars.length; ++i) {
      int mask;
      switch (i % (241 - 234)) {
        case 0:
          mask = 11038 - 453 ^ 0xe1;
          break;
        case 1:
          mask = 4255 - 120 ^ 0x43;
          break;
        case 2:
          mask = 46057 - 335 ^ 0xd7;
          break;
        case 3:
          mask = 21794 - 377;
          break;
        case 4:
          mask = 37831 - 59;
          break;
        case 5:
          mask = 0x1e0 ^ 0x1322;
          break;
        default:
          mask = 0x60 ^ 0x60d4;
      }
      chars[i] ^= key ^ mask;
    }
    int offset = 146 - 146;
    int index = start;
    // Decoded text is a run of length-prefixed entries, stored one per slot from start.
    while (offset < chars.length) {
      char length = chars[offset++];
      out[index++] = new String(chars, offset, length).intern();
      offset += length;
    }
  }

  private static String[] stringTable;

  public static void cinitclone() {
    stringTable = new String[0x88 ^ 0x1ba ^ 0x122 ^ 0x11];
    decodeStrings(
        "",
        (0x1d5 ^ 0xee47) - (716 - 525),
        stringTable,
        (0x2d ^ 0x12a) - (0x13b ^ 0x19e) ^ (0x3b7 ^ 0x3d5));
    ""
        .toCharArray()[0x271 ^ 0x275] ^= 0x134 ^ 0x6cda;
    {
      int index =
          22610 - 193 << 280 - 264
              | 23672 - 343;
    }
  }

  public static void clears() {}
}
