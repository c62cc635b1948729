/*
 * Asks the inventory to add the requested item. When the player's bodyFrameTable already holds 12
 * or more entries, a message from stringTable is shown instead, and a request marked isEquipped
 * does nothing. The static initializer builds stringTable before run2 can use it.
 */
package game.dorrara6;

import g.Static;

public final class SpawnRequestTask implements Action {
  private final Item request;

  public SpawnRequestTask(MenuScreen6 menu, Item request) {
    this.request = request;
  }

  public final void run2() {
    // The limit is 12, so a size of 11 still adds and a size of 12 refuses.
    if (Game.display.player.bodyFrameTable.size() >= (736 - 282 ^ 0x1ca)) {
      Game.showMessage(
          stringTable[777 - 264 ^ 0xed ^ (1011 - 447 ^ 0xd8)]);
    } else if (!request.isEquipped) {
      // Adds request.amount with both extra arguments set to 0.
      Game.display.inventory.addItem(
          request.amount, 877 - 429 ^ 0x1c0, 394 - 90 ^ 0x130);
    }
  }

  /**
   * Returns the code itself for 1 through 5 and 0 for any other value, so 5 gives 5 and 9 gives 0.
   */
  private static int ticksFor(int code) {
    switch (code) {
      case 1:
        return 442 - 82 ^ 0x169;
      case 2:
        return 941 - 939;
      case 3:
        return 562 - 91 ^ 0x1d4;
      case 4:
        return 65 - 61;
      case 5:
        return 465 - 267 ^ 0xc3;
      default:
    }
    return 455 - 6 ^ 0x1c1;
  }

  static {
    // cinitclone runs here, so stringTable is filled when the class loads.
    Static.regClass(194);
    cinitclone();
  }

  // XOR-decodes a block of length-prefixed strings into out, beginning at start.
  private static void decodeStrings(String text, int key, String[] out, int start) {
    char[] chars = text.toCharArray();
    // The index starts at 0, and each char is XORed with the key and one of seven masks chosen by
    // i % 7.
    for (int i = 676 - 246 ^ 0x1ae; i < chars.length; ++i) {
      int mask;
      switch (i % (286 - 279)) {
        case 0:
          mask = 11252 - 189 ^ 0x1b6;
          break;
        case 1:
          mask = 61340 - 124 ^ 0x135;
          break;
        case 2:
          mask = 0x276 ^ 0xbc54;
          break;
        case 3:
          mask = 38342 - 992;
          break;
        case 4:
          mask = 56714 - 342 ^ 0x108;
          break;
        case 5:
          mask = 23033 - 648;
          break;
        default:
          mask = 0x208 ^ 0x4686;
      }
      chars[i] ^= key ^ mask;
    }
    int offset = 18 - 18;
    int index = start;
    // Each entry is a length char then its text, interned into consecutive slots from start.
    while (offset < chars.length) {
      char length = chars[offset++];
      out[index++] = new String(chars, offset, length).intern();
      offset += length;
    }
  }

  private static String[] stringTable;

  public static void cinitclone() {
    // Allocates a new table on every call, dropping earlier entries.
    stringTable = new String[(0x2c4 ^ 0x35f) - (0xd8 ^ 0x142)];
    decodeStrings(
        "",
        1225 - 492 ^ 0x32 ^ (0x3c5 ^ 0x8674),
        stringTable,
        1083 - 173 ^ 0xa8 ^ (945 - 49 ^ 0xa6));
    ""
        .toCharArray()[0x1ee ^ 0x1e1] ^= 0x19 ^ 0x1c82;
    {
      int index =
          (0x31b ^ 0x75ec) << 655 - 639
              | 0x3d5 ^ 0x3f0c;
    }
  }

  public static void clears() {}
}
