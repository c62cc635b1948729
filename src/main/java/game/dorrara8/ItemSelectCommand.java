/*
 * Action bound to one menu slot index of a Board. While the current menu's canUse flag is set,
 * run4 refuses slots 14 to 18 with a message. Otherwise it selects the slot on the display and
 * drops a pickups entry when that slot's count is 0. For slots 14 to 18 it also stamps the time
 * and slot as the menu's last action. The static block registers the class and prepares
 * stringTable through cinitclone.
 */
package game.dorrara8;

import j.Static;

public final class ItemSelectCommand implements Action {
  private Board owner;
  
  private final int index;
  
  private static String[] stringTable;
  
  static {
    Static.regClass(43);
    cinitclone();
  }
  
  public ItemSelectCommand(Board owner, int index) {
    this.owner = owner;
    this.index = index;
  }
  
  public final void run4() {
    // The bounds evaluate to 14 and 18, and the message shown is stringTable[0].
    if (GameCanvas.display.currentMenu.canUse && this.index >= 50 - 36 && this.index <= (435 - 16 ^ 0x1b1)) {
      GameCanvas.postMessage(stringTable[(509 - 57 ^ 0x126) - (626 - 294 ^ 0x186) ^ (0x8e ^ 0x96)]);
      return;
    } 
    GameCanvas.display.handleSelect(this.index);
    // The count is read after handleSelect, so a count that handleSelect brings to 0 is seen here.
    // The entry removed is the one at position owner.mapWidth, not this.index.
    if (GameCanvas.display.currentMenu.counts[this.index] == 0)
      this.owner.pickups.removeElementAt(this.owner.mapWidth); 
    // This is the same 14 to 18 range. These values fit in a byte, so the cast keeps them.
    if (this.index >= (711 - 216 ^ 0x1e1) && this.index <= (0x35f ^ 0x34d)) {
      GameCanvas.display.currentMenu.lastActionTime = System.currentTimeMillis();
      GameCanvas.display.currentMenu.lastAction = (byte)this.index;
    } 
  }
  
  /**
   * Returns keys 1 to 5 unchanged and 0 for any other key.
   */
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 0xf6 ^ 0xf7;
      case 2:
        return 298 - 5 ^ 0x127;
      case 3:
        return 876 - 480 ^ 0x18f;
      case 4:
        return 717 - 249 ^ 0x1d0;
      case 5:
        return 865 - 860;
    } 
    return 701 - 701;
  }
  
  // XOR-decodes a packed table: each entry is a length char followed by its chars.
  private static void decodeStrings(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    // Seven masks cycle by pos % 7, and each one is XORed together with key onto its char.
    for (int pos = 975 - 975; pos < chars.length; pos++) {
      int mask;
      switch (pos % (455 - 453 ^ 5)) {
        case 0:
          mask = 27951 - 891;
          break;
        case 1:
          mask = 14904 - 923;
          break;
        case 2:
          mask = 0x3a4 ^ 0xf8a8;
          break;
        case 3:
          mask = 17339 - 429 ^ 0x84;
          break;
        case 4:
          mask = 18761 - 367 ^ 0x120;
          break;
        case 5:
          mask = 0x171 ^ 0x812c;
          break;
        default:
          mask = 16137 - 838;
          break;
      } 
      chars[pos] = (char)(chars[pos] ^ key ^ mask);
    } 
    int pos = 0x3bd ^ 0x3bd;
    int outIndex = start;
    while (pos < chars.length) {
      char len = chars[pos];
      pos++;
      out[outIndex] = (new String(chars, pos, len)).intern();
      pos += len;
      outIndex++;
    } 
  }
  
  /**
   * Allocates the one-slot stringTable that run4 reads at index 0 and decodes into it from slot 0.
   */
  public static void cinitclone() {
    stringTable = new String[1177 - 466 ^ 0x14d ^ (0x33b ^ 0xb0)];
    decodeStrings("", 
        1913 - 926 ^ (28979 - 480 ^ 3), stringTable, 1573 - 854 - (73 - 40 ^ 0x105) ^ (542 - 343 ^ 0x16c));
    "".toCharArray()[436 - 323 ^ 0x7e] ^= 0x32e ^ 0x3717;
    int value = (17126 - 255 ^ 0x10c) << (0x3a2 ^ 0x3b2) | 0xb9 ^ 0x58af;
  }
  
  public static void clears() {}
}
