/*
 * Shows the first entry of the class string table through Game.showMessage when run. The table is
 * filled once when the class initialises, after Static.regClass(58), by cinitclone calling
 * decodeTable.
 */
package game.dorrara6;

import g.Static;

public final class ShowMessageAction implements Action {
  private static String[] strings;
  
  static {
    Static.regClass(58);
    cinitclone();
  }
  
  public ShowMessageAction(ConfirmAction2 parent) {}
  
  public final void run2() {
    Game.showMessage(strings[0]);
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
      switch (pos % 7) {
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
      // Each character is XORed with the key and with a mask chosen by its position modulo 7.
      chars[pos] ^= key ^ mask;
    } 
    int pos = 0;
    int j = outOffset;
    while (pos < chars.length) {
      // Each entry starts with a character giving its length. A prefix of 3 takes the next 3
      // characters and moves the position 4 places on.
      char len = chars[pos];
      out[j] = new String(chars, ++pos, len).intern();
      pos += len;
      j++;
    } 
  }
  
  public static void cinitclone() {
    strings = new String[1];
    decodeTable("", 15188, strings, 0);
    "".toCharArray()[5] ^= 18688;
    int checksum = 0x550b1937;
  }
  
  public static void clears() {}
}
