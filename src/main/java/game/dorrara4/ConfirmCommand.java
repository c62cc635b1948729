/*
 * Action holding a title and a message; when executed it prefixes the message with a string from
 * the class's decoded table and hands both, with two callback actions built around this command,
 * to GameMidlet.runAsync. The string table is filled once, in the static initializer, by
 * decodeStrings.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

public final class ConfirmCommand implements Action {
  private final String title;
  private final String message;

  public ConfirmCommand(GameWorld world, String title, String message) {
    this.title = title;
    this.message = message;
  }

  /**
   * strings[0] is set during class initialization, so it is in place by the time any instance can
   * run.
   */
  public final void execute() {
    GameMidlet.runAsync(title,
      new StringBuffer(strings[0])
      .append(message).toString(),
      new ShowMessageAction(this),
      new MessageAction2(this));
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
      // The mask cycles every seven chars: index 9 gives 9 % 7 = 2 and mask 23410, while index 6
      // of each cycle takes the default branch.
      switch (i % 7) {
        default:
          mask = 53675;
          break;
        case 0:
          mask = 40977;
          break;
        case 1:
          mask = 6552;
          break;
        case 2:
          mask = 23410;
          break;
        case 3:
          mask = 36114;
          break;
        case 4:
          mask = 24976;
          break;
        case 5:
          mask = 44613;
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
    decodeStrings("", 43779, strings, 0);
    "".toCharArray()[1] ^= 10390;
    int k = 12833 << 16 | 22691;
  }

  public static void clearStrings() {
  }

  static {
    Static.regClass(185);
    initStrings();
  }
}
