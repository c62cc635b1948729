/*
 * An Action that, when run, shows the shared popup with the first entry of its string table and a
 * QuantityAction built from this task and its index, then makes that popup the active one. The
 * table is decoded once by cinitclone in the static initializer, right after the class registers
 * with Static.
 */
package game.dorrara8;

import j.Static;

public final class ListenTask implements Action {
  /**
   * The index is handed unchanged to the QuantityAction in run4; the constructor does not keep the
   * screen argument.
   */
  private final int index;
  private static String[] strings;

  static {
    Static.regClass(48);
    cinitclone();
  }

  public ListenTask(GameScreen3 screen, int index) {
    this.index = index;
  }

  public final void run4() {
    // The QuantityAction receives this task and its index, so the popup's action can refer back to
    // both.
    GameCanvas.popup.show(strings[0], new QuantityAction(this, this.index), 3, 10, true);
    // This points activePopup at the same popup instance that was just shown.
    GameCanvas.activePopup = GameCanvas.popup;
  }

  /**
   * Maps 1 through 5 to themselves and every other value, including 0 and negatives, to 0.
   */
  private static int codeFor(int index) {
    switch (index) {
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

  // Unmasks the chars, then splits them into entries of one length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    // Each char is XORed with the key and one of seven masks chosen by position modulo 7, so char
    // 9 takes the case 2 mask.
    for (int k = 190 - 190; k < chars.length; k++) {
      int mask;
      switch (k % 7) {
        case 0:
          mask = 37044;
          break;
        case 1:
          mask = 45099;
          break;
        case 2:
          mask = 48331;
          break;
        case 3:
          mask = 52228;
          break;
        case 4:
          mask = 50184;
          break;
        case 5:
          mask = 35408;
          break;
        default:
          mask = 14431;
          break;
      }
      chars[k] = ((char)(chars[k] ^ key ^ mask));
    }
    int pos = 0;
    int slot = start;
    while (pos < chars.length) {
      int len = chars[pos];
      // The pre-increment steps past the length char, and interning lets equal entries share one
      // instance.
      out[(slot++)] = new String(chars, ++pos, len).intern();
      pos += len;
    }
  }

  public static void cinitclone()
  {
    String encoded = "";
    // Sized for exactly one entry, which run4 reads at index 0.
    strings = new String[1];
    decodeStrings(encoded, 65476, strings, 0);

    char[] d = "".toCharArray();
    d[8] ^= 1960;
    int c = 0x66865f0e;
  }

  public static void clears()
  {
  }
}
