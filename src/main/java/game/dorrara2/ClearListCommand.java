/*
 * Sends the owner screen's selectedItems vector through PacketSender's sendConditionalVector with
 * code 1, shows a notice, then empties the vector. The notice text comes from a static table built
 * once during class initialization by XOR-unmasking a string and splitting it into length-prefixed
 * entries.
 */
package game.dorrara2;

import c.Static;

public final class ClearListCommand implements Action {
  private SellAllCommand owner;

  public ClearListCommand(SellAllCommand owner) {
    this.owner = owner;
  }

  public final void execute() {
    // The send must come before removeAllElements below, because clearing first would send an
    // empty vector.
    PacketSender.getInstance().sendConditionalVector(1, this.owner.screen.selectedItems);
    Game.showNotice(decodedStrings[0], false);
    this.owner.screen.selectedItems.removeAllElements();
  }

  /**
   * Returns 1 to 5 unchanged and 0 for every other value, including negatives.
   */
  private static int selectConstant(int value) {
    switch (value) {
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

  // Decoded entries are stored as a length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();

    for (int pos = 0; pos < chars.length; ++pos) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 45268;
          break;
        case 1:
          mask = 33128;
          break;
        case 2:
          mask = 65024;
          break;
        case 3:
          mask = 32471;
          break;
        case 4:
          mask = 6314;
          break;
        case 5:
          mask = 41554;
          break;
        default:
          mask = 56576;
          break;
      }

      // The compound XOR narrows back to char, so only the low 16 bits of key ^ mask count, and
      // the masks repeat every 7 positions.
      chars[pos] ^= key ^ mask;
    }

    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }

  }

  public static void clears() {
  }

  private static String[] decodedStrings;

  public static void cinitclone() {
    decodedStrings = new String[1];
    decodeStrings("", 13044, decodedStrings, 0);
    "".toCharArray()[2] ^= 23154;
    int packed = (8212 << 16) | 24223;
  }

  static {
    // Runs once when the class is initialized, so the table exists before execute first reads it.
    Static.regClass(172);
    cinitclone();
  }
}
