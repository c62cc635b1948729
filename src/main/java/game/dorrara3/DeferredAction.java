package game.dorrara3;

import d.Static;

/**
 * Action that runs the board's selected action when it is available and
 * otherwise shows a message.
 */
public final class DeferredAction implements game.dorrara3.Action {
  private game.dorrara3.Board2 job;
  private final boolean force;
  private static String[] stringTable;

  static {
    Static.regClass(86);
    cinitclone();
  }

  /**
   * Creates an action bound to a board.
   *
   * @param boardP the board instance hosting the action handlers
   * @param doIt1  flag passed on to the board when the action runs
   */
  public DeferredAction(final game.dorrara3.Board2 boardP,
      final boolean doIt1) {
    job = boardP;
    force = doIt1;
  }

  /**
   * Runs the board's selected action if its entry in the action table is
   * positive, otherwise shows a status message.
   */
  public final void run() {
    if (game.dorrara3.Actor.actionTable[job.selectedIndex2]
        > 0) {
      job.runAction(job.selectedIndex2, force);
    } else {
      Game2
          .showMessage(
              stringTable[0]);
    }
  }

  private static int decodeLevel(final int raw) {
    switch (raw) {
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

  private static void decodeStrings(final String src, final int mix,
      final String[] dest, final int base) {
    final char[] data = src.toCharArray();

    for (int i = 0; i < data.length; i++) {
      int mask;

      switch (i % 7) {
        case 0:
          mask = 0x8940;

          break;
        case 1:
          mask = 0x1939;
          break;
        case 2:
          mask = 0xdcad;
          break;
        case 3:
          mask = 19237;
          break;
        case 4:
          mask = 60195;
          break;
        case 5:
          mask = 0x3542;
          break;
        default:
          mask = 0x298b;
      }

      data[i] ^= mix ^ mask;
    }

    int idx = 0;

    // each entry is a length char followed by that many chars
    for (int s = base; idx < data.length; s++) {
      final char len = data[idx++];

      dest[s] = new String(data, idx, len).intern();
      idx += len;
    }
  }

  public static void cinitclone() {
    stringTable = new String[1];

    final String s2
        = "";

    decodeStrings(
        s2, 3377
        , stringTable, 0);
    final char[] arr = "".toCharArray();
    arr[2] ^= 9878;
    final int marker = (0x76bb << 16)
        | 15382;
  }

  public static void clears() {
  }
}
