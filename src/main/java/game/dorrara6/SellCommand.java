/*
 * An action that hands the shared MenuScreen4 to this command's map screen, switches it to mode 4
 * and sets its title. The single title text is decoded into a static array during class
 * initialization, before any instance can run.
 */
package game.dorrara6;

import g.Static;

public final class SellCommand implements Action {
  private MapScreen manager;
  private static String[] strings;

  public SellCommand(MapScreen manager) {
    this.manager = manager;
  }

  public final void run2() {
    // The calls act on the same singleton, so the command run most recently decides the menu's
    // owner, mode and title.
    MenuScreen4.getInstance().setOwner(this.manager);
    MenuScreen4.getInstance().setMode((byte) 4, false);
    MenuScreen4.getInstance().title = strings[0];
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other input.
   */
  private static int levelValue(int level) {
    switch (level) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }

  // XOR-decodes length-prefixed entries from data into arr, starting at index
  private static void decodeStrings(String data, int key, String[] arr, int index) {
    char[] chars = data.toCharArray();
    // Each char's key is mixed with one of seven constants chosen by position modulo 7.
    for (int i = 0; i < chars.length; i++) {
      int k = key;
      switch (i % 7) {
        case 0: k ^= 152; break;
        case 1: k ^= 53173; break;
        case 2: k ^= 48195; break;
        case 3: k ^= 2788; break;
        case 4: k ^= 30521; break;
        case 5: k ^= 14047; break;
        default: k ^= 10975; break;
      }
      chars[i] ^= k;
    }
    int pos = 0;
    int elementIdx = index;
    // Each record is one length char followed by that many chars and fills the next slot. A second
    // record would run past this one-slot array.
    while (pos < chars.length) {
      int len = chars[pos++];
      arr[elementIdx] = new String(chars, pos, len).intern();
      pos += len;
      elementIdx++;
    }
  }

  public static void cinitclone() {
    // One slot, read as the title in run2.
    strings = new String[1];
    decodeStrings("", 25977, strings, 0);
    "".toCharArray()[12] ^= 303;
    int encKey = 89 << 16 | 32341;
  }

  public static void clears() {
  }

  static { Static.regClass(76); cinitclone(); }
}
