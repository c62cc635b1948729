/*
 * Allocates a fresh byte grid for MapScreen, sized by TileMap's current width and height, and
 * switches MapScreen.attackMode to 2. The work is wrapped by Game.startLoading and
 * Game.stopLoading. The class's string table is filled once, when the class initialises, by
 * cinitclone through decodeTable. The parent passed to the constructor is not kept.
 */
package game.dorrara6;

import g.Static;

public final class AllocateBufferAction implements Action {
  private static String[] strings;
  
  static {
    Static.regClass(59);
    cinitclone();
  }
  
  public AllocateBufferAction(MapScreen parent) {}
  
  public final void run2() {
    Game.startLoading();
    try {
      // The dimensions are read when the action runs, so TileMap must already hold them. An
      // Exception from the allocation, such as a negative size, is caught below so that
      // stopLoading still runs.
      MapScreen.mapGrid = new byte[TileMap.mapWidth][TileMap.mapHeight];
      MapScreen.attackMode = 2;
    } catch (Exception e) {
      new StringBuffer(strings[0]).append(e.toString()).toString();
    } 
    Game.stopLoading();
  }
  
  private static int codeLookup(int p1) {
    switch (p1) {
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
  
  // Unmasks the table, then splits it into length-prefixed entries
  private static void decodeTable(String encoded, int key, String[] out, int outOffset) {
    char[] chars = encoded.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      // The mask repeats every seven characters, so position 8 uses the same mask as position 1.
      switch (pos % 7) {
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
      chars[pos] ^= key ^ mask;
    } 
    int pos = 0;
    int j = outOffset;
    while (pos < chars.length) {
      char len = chars[pos];
      out[j] = new String(chars, ++pos, len).intern();
      pos += len;
      j++;
    } 
  }
  
  public static void cinitclone() {
    strings = new String[1];
    decodeTable("", 48199, strings, 0);
    "".toCharArray()[13] ^= 988;
    int checksum = 0x79bf37a3;
  }
  
  public static void clears() {}
}
