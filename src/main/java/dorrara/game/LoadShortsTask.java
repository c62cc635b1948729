/*
 * A menu action that, when executed, opens the shared debug popup with a prompt from its string
 * table and an ActionCommand that carries the stored short array and offset. It then marks that
 * popup as the active one. Its static initializer registers the class and fills the one-entry
 * string table through the decoder.
 */
package dorrara.game;

import i.Static;

public final class LoadShortsTask implements MenuAction {
  public final GameScreen2 panel;
  private final short[] data;
  private final int offset;
  private static String[] stringTable;
  static {
    Static.regClass(307);
    cinitclone();
  }
  
  public LoadShortsTask(GameScreen2 panel, short[] data, int offset) {
    this.panel = panel;
    this.data = data;
    this.offset = offset;
  }
  public final void execute() {
    // 580 - 38 is 542, and 542 ^ 0x247 is 89, so the final flag is true; the two ints passed are 0
    // and 25.
    Game.debugMode.show(stringTable[0], new ActionCommand(this, this.data, this.offset), 0, 25, (580 - 38 ^ 0x247) != 0);
    Game.activePopup = Game.debugMode;
  }
  
  private static int constantFor(int key) {
    switch (key) {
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
        return (0x29C ^ 0x29C);
    }
  }

  /**
   * Each char is XORed with the key and with one of seven masks, picked by its position mod 7, so
   * position 7 reuses the mask of position 0. The decoded chars are then read as length-prefixed
   * records, each stored interned in consecutive table slots starting at start.
   */
  private static void decodeStrings(String encoded, int key, String[] table, int start) {
    // decode string
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; ++i) {
      switch(i % 7) {
        case 0:
          chars[i] = (char)(chars[i] ^ key ^ 0x4068);
          break;
        case 1:
          chars[i] = (char)(chars[i] ^ key ^ 0xD213);
          break;
        case 2:
          chars[i] = (char)(chars[i] ^ key ^ 0x9996);
          break;
        case 3:
          chars[i] = (char)(chars[i] ^ key ^ 0x6340);
          break;
        case 4:
          chars[i] = (char)(chars[i] ^ key ^ 0x61EF);
          break;
        case 5:
          chars[i] = (char)(chars[i] ^ key ^ 0xFBB8);
          break;
        default:
          chars[i] = (char)(chars[i] ^ key ^ 0x99D5);
      }
    }

    // split array
    int pos = 0;

    // Each record is one char giving a count, then that many chars; for example,
    // [3,'a','b','c',1,'d'] fills table[start] with "abc" and table[start+1] with "d".
    for(int slot = start; pos < chars.length; ++slot) {
      char length = chars[pos++];
      table[slot] = (new String(chars, pos, length)).intern();
      pos += length;
    }
  }

  public static void cinitclone() {
    // The size expression reduces to (343 - 190) ^ 152 = 153 ^ 152 = 1, and the start slot passed
    // below reduces to 804 - 804 = 0.
    stringTable = new String[(852 - 429 ^ 0xF0) - (823 - 633) ^ (346 - 121 ^ 0x79)];
    String encoded = "";
    decodeStrings(encoded, (5692 - 291 - (552 - 302 ^ 0x126)) ^ (0x3E4 ^ 0x203), stringTable, (831 - 286 ^ 0x105) - (1471 - 469 ^ 0xCE));
    char[] chars = "".toCharArray();
    int index = 2;
    chars[index] = (char)(chars[index] ^ 0x3129);
    int packed = (12785 ^ 0xE1) << (492 - 476) | 23490 - 956;
  }
  
  public static void clears() {
  }
}
