package game.dorrara8;

import j.Static;

public final class ShutdownTask implements Action {
  /**
   * This screen supplies the connection that run4 closes.
   */
  private GameScreen2 screen;
  private static String[] strings;

  static {
    Static.regClass(49);
    cinitclone();
  }

  public ShutdownTask(GameScreen2 screen) {
    this.screen = screen;
  }

  public final void run4() {
    // Close runs first, so the alert appears only if close returns without throwing.
    this.screen.connection.close();
    GameCanvas.showAlert(strings[0], true);
  }

  /**
   * Inputs 1 to 5 come back unchanged and every other input maps to 0.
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
    // k = 20 gives 20 % 7 = 6, which falls through to the default mask.
    for (int k = 935 - 935; k < chars.length; k++) {
      int mask;
      switch (k % 7) {
        case 0:
          mask = 50853;
          break;
        case 1:
          mask = 31781;
          break;
        case 2:
          mask = 39422;
          break;
        case 3:
          mask = 64994;
          break;
        case 4:
          mask = 39230;
          break;
        case 5:
          mask = 20515;
          break;
        default:
          mask = 21762;
          break;
      }
      chars[k] = ((char)(chars[k] ^ key ^ mask));
    }
    int pos = 0;
    int slot = start;
    while (pos < chars.length) {
      int len = chars[pos];
      // slot goes up once per entry, so entries fill out in order starting at start.
      out[(slot++)] = new String(chars, ++pos, len).intern();
      pos += len;
    }
  }

  public static void cinitclone()
  {
    String encoded = "";
    // A single entry, read by run4 at index 0.
    strings = new String[1];
    decodeStrings(encoded, 64289, strings, 0);

    char[] d = "".toCharArray();
    d[3] ^= 31245;
    int c = 0x27b14ae;
  }

  public static void clears()
  {
  }
}
