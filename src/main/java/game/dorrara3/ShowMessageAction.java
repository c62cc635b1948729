/*
 * Shows one fixed message: run passes strings[0] to Game2.showMessage. The static initializer
 * registers the class with Static and fills that one-entry table, so it is set before any run.
 */
package game.dorrara3;

import d.Static;

public final class ShowMessageAction implements Action {
  public ShowMessageAction(ConfirmAction2 owner) {
  }

  public final void run() {
    Game2.showMessage(strings[0]);
  }

  public static void clears() {
  }

  private static int pickAmount(int var) {
    switch (var) {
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

  // Each decoded entry is a length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();

    // Each char is XORed with key and one of seven masks picked by the char's position modulo 7.
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 57717;
          break;
        case 1:
          mask = 58208;
          break;
        case 2:
          mask = 12473;
          break;
        case 3:
          mask = 16837;
          break;
        case 4:
          mask = 46859;
          break;
        case 5:
          mask = 6279;
          break;
        default:
          mask = 43625;
          break;
      }

      chars[i] ^= key ^ mask;
    }

    int pos = 0;
    int index = offset;
    // The decoded chars are read as runs, each starting with a length char, and every run is
    // interned into target starting at offset.
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  private static String[] strings;

  static {
    Static.regClass(58);
    cinitclone();
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 15188, strings, 0);
    "".toCharArray()[5] ^= 18688;
    int mask = 21771 << 16 | 6455;
  }

}
