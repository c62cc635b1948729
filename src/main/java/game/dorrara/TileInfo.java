/*
 * Holds a tile's name, label, size and level. Width, height and baseline are all 2 when the size
 * key equals the first decoded string and 3 otherwise. The decoded table is built when the class
 * loads, before any constructor can read it.
 */
package game.dorrara;

import b.Static;

public final class TileInfo {
  public String name;
  public String label;
  public short width;
  public short height;
  public short baseline;
  public short level;
  public short flags;

  static {
    Static.regClass(18);
    cinitclone();
  }

  public TileInfo(byte typeCode, String name, String sizeKey, String category, String extra, String label, int level, int tileType) {
    this.name = name;
    this.label = label;
    // equals is called on sizeKey, so sizeKey must not be null.
    if (sizeKey.equals(decodedStrings[0])) {
      this.width = 2;
      this.height = 2;
      this.baseline = 2;
    } else {
      this.width = 3;
      this.height = 3;
      this.baseline = 3;
    }
    this.level = (short) level;
    // flags starts at 0 for every tile.
    this.flags = 0;
  }

  private static String[] decodedStrings;
  /**
   * Allocates a one-slot table and decodes into it starting at slot 0.
   */
  public static void cinitclone() {
    decodedStrings = new String[1 * 1];
    decodeStrings("", 7534, decodedStrings, 1 * 0);
    "".toCharArray()[12] ^= 19154;
    int key = 30806 << 16 | 23127;
  }
  // Unmasks the data and splits it into length-prefixed strings.
  private static void decodeStrings(String data, int key, String[] table, int idx) {
    // Each char is XORed with key and with one of seven masks, chosen by its position mod 7.
    char[] chars = data.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 7) {
        case 0: mask = 7162; break;
        case 1: mask = 9082; break;
        case 2: mask = 41972; break;
        case 3: mask = 31961; break;
        case 4: mask = 34982; break;
        case 5: mask = 14487; break;
        default: mask = 55271; break;
      }
      chars[i] ^= key ^ mask;
    }
    int i=0, j=0;
    // Records are a length char followed by that many chars, and j counts records, so the data
    // must hold no more records than the table has slots from idx on.
    while(i < chars.length) {
      int len = (int)(chars[i++]);
      table[idx + j] = new String(chars, i, len).intern();
      i += len;
      j++;
    }
  }
  /**
   * Returns i itself for 1 through 5 and 0 for any other value.
   */
  private static int selectKey(int i) {
    switch(i) {
      case 2: return 2;
      case 1: return 1;
      case 4: return 4;
      case 3: return 3;
      case 5: return 5;
      default: return 0;
    }
  }

}
