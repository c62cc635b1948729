/*
 * Wraps a grid allocation in Game2's loading state: run calls beginLoading, replaces
 * GameScreen.costGrid with a new byte grid sized from TileMap, sets GameScreen.index to 2, then
 * calls endLoading. The static initializer registers the class with Static and fills the one-entry
 * strings table that the catch branch reads.
 */
package game.dorrara3;

import d.Static;

public final class AllocateBufferAction implements Action {
  public AllocateBufferAction(GameScreen owner) {
  }

  public final void run() {
    Game2.beginLoading();

    try {
      // Each run drops the previous grid and starts an all-zero one, indexed [x][y] with
      // TileMap.width as the outer length.
      GameScreen.costGrid = new byte[TileMap.width][TileMap.height];
      GameScreen.index = 2;
    } catch (Exception e) {
      (new StringBuffer(strings[0])).append(e.toString()).toString();
    }

    // The catch swallows any failure, so loading is ended on both paths.
    Game2.endLoading();
  }

  private static int pickSize(int var) {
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

    // Each char is XORed with key and one of seven masks picked by position modulo 7.
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 22551;
          break;
        case 1:
          mask = 2492;
          break;
        case 2:
          mask = 63352;
          break;
        case 3:
          mask = 53804;
          break;
        case 4:
          mask = 44044;
          break;
        case 5:
          mask = 24175;
          break;
        default:
          mask = 58501;
          break;
      }

      chars[i] ^= key ^ mask;
    }

    int pos = 0;
    int index = offset;
    // Each length prefix is taken as given, and entries fill target from offset upward.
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
    Static.regClass(59);
    cinitclone();
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 48199, strings, 0);
    "".toCharArray()[13] ^= 988;
    int mask = 31167 << 16 | 14243;
  }

  public static void clears() {
  }
}
