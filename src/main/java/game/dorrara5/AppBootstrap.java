package game.dorrara5;

import f.Static;

/**
 * Action that sets the game's sound flag and saves the value 1 under a stored key.
 */
public final class AppBootstrap implements Action {
  private static String[] strings;

  static {
    Static.regClass(112);
    cinitclone();
  }

  /**
   * ctx is not kept.
   */
  public AppBootstrap(BuildMenuAction ctx) {}

  /**
   * The flag is set before the write, so it stays on even if writeByte throws.
   */
  public final void execute() {
    Game.soundEnabled = true;
    RecordIO.writeByte(strings[0], 1);
  }

  private static int caseValue(int i) {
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

  /** Decodes length-prefixed strings from data into out, starting at offset. */
  private static void decodeStrings(String data, int key, String[] out, int offset) {
    char[] chars = data.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 3032;
          break;
        case 1:
          mask = 0x3690;
          break;
        case 2:
          mask = 0xC376;
          break;
        case 3:
          mask = 19;
          break;
        case 4:
          mask = 35329;
          break;
        case 5:
          mask = 0x57;
          break;
        default:
          mask = 0xE0EA;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 16259, strings, 0);
    int seed = 0x3B116B54;
  }

  public static void clears() {}
}
