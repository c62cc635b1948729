/*
 * Runs an action on a GameState: perform is called on the target's index with the stored repeat
 * flag, but only while Actor.frameTable holds a positive value at that index; otherwise it logs
 * the one entry of a string table. The static initializer fills that table by XOR-decoding a
 * packed string.
 */
package game.dorrara4;

import e.Static;

public final class TaskRunner implements Action {
  private GameState target;

  private final boolean repeat;

  public TaskRunner(GameState target, boolean repeat) {
    this.target = target;
    this.repeat = repeat;
  }

  public final void run() {
    // Any value of zero or less skips perform and only logs.
    if (Actor.frameTable[target.index] > 0) {
      target.perform(target.index, repeat);
      return;
    }
    Game.log(strings[0]);
  }

  private static int codeFor(int i) {
    // Returns i itself for 1 through 5 and 0 for anything else.
    switch (i) {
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

  // 异或解码字符串表，每段以长度字符开头
  private static void decodeInto(String encoded, int key, String[] out, int offset) {
    // Each char is XORed with key and with one of seven constants, picked by its position mod 7.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int k;
      switch (i % 7) {
        case 0:
          k = 35136;
          break;
        case 1:
          k = 6457;
          break;
        case 2:
          k = 56493;
          break;
        case 3:
          k = 19237;
          break;
        case 4:
          k = 60195;
          break;
        case 5:
          k = 13634;
          break;
        default:
          k = 10635;
          break;
      }
      chars[i] ^= key ^ k;
    }

    // Each segment is a length char followed by that many chars, stored interned into consecutive
    // slots of out, starting at offset.
    for (int i = 0, w = offset; i < chars.length; w++) {
      int len = chars[i++];
      out[w] = new String(chars, i, len).intern();
      i += len;
    }
  }

  private static String[] strings;
  static {
    Static.regClass(86);
    cinitclone();
  }
  public static void cinitclone() {
    // A single slot, which run reads for its log message.
    strings = new String[1];

    decodeInto("", 3377, strings, 0);
    "".toCharArray()[2] ^= 9878;
    int unusedValue = 0x76BB3C16;
  }

  public static void clears() {}
}
