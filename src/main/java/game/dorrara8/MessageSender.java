package game.dorrara8;

import j.Static;

public final class MessageSender implements Action {
  /**
   * The account is the first argument to showText in run4.
   */
  private GameState3 account;
  private static String[] strings;

  static {
    Static.regClass(46);
    cinitclone();
  }

  public MessageSender(GameState3 account) {
    this.account = account;
  }

  public final void run4() {
    // equals is called on the text itself, so the text must not be null, and an empty text skips
    // the call entirely.
    if (!GameState3.settings.text.equals(""))
      GameState3.showText(this.account, GameItem.joinLines(
        GameState3.settings.text,
        strings[0]
      ), 80, 120);
  }

  /**
   * Identity for 1 through 5; every other input, zero and negatives included, yields 0.
   */
  private static int lookupCode(int index) {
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
    // Because key and mask are fixed for each position, applying the same XOR a second time
    // restores the original char.
    for (int k = 613 - 613; k < chars.length; k++) {
      int mask;
      switch (k % 7) {
        case 0:
          mask = 54200;
          break;
        case 1:
          mask = 61979;
          break;
        case 2:
          mask = 20772;
          break;
        case 3:
          mask = 15635;
          break;
        case 4:
          mask = 61924;
          break;
        case 5:
          mask = 64373;
          break;
        default:
          mask = 37001;
          break;
      }
      chars[k] = ((char)(chars[k] ^ key ^ mask));
    }
    int pos = 0;
    int slot = start;
    while (pos < chars.length) {
      // A length char of zero produces an empty entry and moves pos forward by one.
      int len = chars[pos];
      out[(slot++)] = new String(chars, ++pos, len).intern();
      pos += len;
    }
  }

  public static void cinitclone()
  {
    String encoded = "";
    // There is one slot, which run4 reads as strings[0].
    strings = new String[1];
    decodeStrings(encoded, 32385, strings, 0);

    char[] d = "".toCharArray();
    d[11] ^= 21294;
    int c = 0x581142bc;
  }

  public static void clears()
  {
  }
}
