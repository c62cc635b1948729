/*
 * Action that removes one pickup entry from a Board. run4 sends the referenced record's subId with
 * a zero byte through the shared PacketSender, shows the prompt stringTable[0] with the flag true,
 * then removes pickups element index. The static block registers the class and prepares
 * stringTable through cinitclone.
 */
package game.dorrara8;

import j.Static;

public final class RemoveItemCommand implements Action {
  private Board owner;
  
  private final RecordEntry itemRef;
  
  private final int index;
  
  private static String[] stringTable;
  
  static {
    Static.regClass(45);
    cinitclone();
  }
  
  public RemoveItemCommand(Board owner, RecordEntry itemRef, int index) {
    this.owner = owner;
    this.itemRef = itemRef;
    this.index = index;
  }
  
  public final void run4() {
    PacketSender.getInstance().sendShortByteFlushed(this.itemRef.subId, (byte)(0x11e ^ 0x11e));
    GameCanvas.showPrompt(stringTable[0x3dc ^ 0x109 ^ 845 - 120], 596 - 595 != 0);
    // The index is fixed at construction, and removal comes after the send and the prompt. An
    // index past the end throws ArrayIndexOutOfBoundsException only after the packet has gone out.
    this.owner.pickups.removeElementAt(this.index);
  }
  
  /**
   * Returns keys 1 to 5 unchanged and 0 for any other key.
   */
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 264 - 263;
      case 2:
        return 612 - 459 ^ 0x9b;
      case 3:
        return 599 - 297 ^ 0x12d;
      case 4:
        return 0x32c ^ 0x328;
      case 5:
        return 390 - 385;
    } 
    return 378 - 378;
  }
  
  // XOR-decodes a packed table: each entry is a length char followed by its chars.
  private static void decodeStrings(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    // Each char is XORed with key and with one of seven masks picked by pos % 7.
    for (int pos = 251 - 28 ^ 0xdf; pos < chars.length; pos++) {
      int mask;
      switch (pos % (124 - 112 ^ 0xb)) {
        case 0:
          mask = 0x3c4 ^ 0xbef5;
          break;
        case 1:
          mask = 48821 - 302;
          break;
        case 2:
          mask = 0x103 ^ 0x7ed6;
          break;
        case 3:
          mask = 35378 - 37;
          break;
        case 4:
          mask = 0x121 ^ 0xbf1e;
          break;
        case 5:
          mask = 0xf6 ^ 0x89d0;
          break;
        default:
          mask = 0xb7 ^ 0x8fec;
          break;
      } 
      chars[pos] = (char)(chars[pos] ^ key ^ mask);
    } 
    int pos = 398 - 228 ^ 0xaa;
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
    stringTable = new String[(407 - 348 ^ 0x1af) - (640 - 364 ^ 0x69) ^ (0x2d6 ^ 0x2c0)];
    decodeStrings("", 
        1090 - 473 ^ 0xfb ^ (0x211 ^ 0xea89), stringTable, 865 - 
        726 - (0x34b ^ 0x3c0));
    "".toCharArray()[0x202 ^ 0x200] ^= 0x30d ^ 0x202d;
    int value = (0x14e ^ 0x4a5) << (0x25d ^ 0x24d) | 845 - 483;
  }
  
  public static void clears() {}
}
