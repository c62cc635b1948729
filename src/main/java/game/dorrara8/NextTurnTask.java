/*
 * Action that shows a notice and then sends, through PacketSender, the id of the dispatcher's
 * selected entry together with the value 2. The entry is looked up when run4 runs, so the selected
 * index must then be valid for the entries array. The notice string comes from a static table
 * filled when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class NextTurnTask implements Action {
  private ResultDispatcher slot;
  private static String[] stringTable;

  public NextTurnTask(ResultDispatcher gc) {
    this.slot = gc;
  }

  @Override
  public final void run4() {
    GameCanvas.showNotice(
        stringTable[0],
        true);
    // Because the id is read at run time, a selection changed after construction is the one that
    // gets sent.
    PacketSender.getInstance().sendIntAndByte(
        this.slot.state.entries[this.slot.state.selected]
            .id,
        2);
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other value.
   */
  private static int mapIndex(int value) {
    switch (value) {
       case 1 :  return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }

  // Unmasks the packed characters, then splits them into length-prefixed strings stored from the given offset.
  private static void fillStringTable(String encoded, int key, String[] table,
                                      int offset) {
    char[] chars = encoded.toCharArray();
    int pos = 0;
    while (pos < chars.length) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 16546;
          break;
        case 1:
          mask = 148;
          break;
        case 2:
          mask = 5638;
          break;
        case 3:
          mask = 35171;
          break;
        case 4:
          mask = 32776;
          break;
        case 5:
          mask = 8559;
          break;
        default:
          mask = 26269;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ key ^ mask);
      pos++;
    }
    pos = 0;
    while (pos < chars.length) {
      int length = (int) chars[pos];
      table[offset] = new String(chars, pos + 1, length).intern();
      pos += length + 1;
      offset++;
    }
  }

  /**
   * Sizes the table for one entry and fills it from the packed data.
   */
  public static void cinitclone() {
    stringTable =
        new String[1];
    fillStringTable(
        "", 56956,
        stringTable,
        0);
    ""
            .toCharArray()[8] ^=
        2862;
    int packed = 585 << 16 | 29815;
  }

  public static void clears() {
  }

  static {
    Static.regClass(288);
    cinitclone();
  }
}
