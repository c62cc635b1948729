/*
 * Command that spends one use of an inventory slot from the current menu. execute may refuse a
 * blocked slot with a message. Otherwise it uses the slot through the display and removes the
 * owner's pickup entry once that slot's count reaches zero. For one band of slots it also stamps
 * the use time and the selection on the menu.
 */
package game.dorrara2;

import c.Static;

public final class ItemUseCommand implements Command2 {
  private GameContext owner;
  /**
   * Inventory slot index into the current menu's slotCounts; fixed at construction.
   */
  private final int slot;
  private static String[] strings;

  static {
    Static.regClass(43);
    cinitclone();
  }

  public ItemUseCommand(GameContext owner, int slot) {
    this.owner = owner;
    this.slot = slot;
  }

  public final void execute() {
    // The bounds work out to 14 and 18, so while canUseItem is set, slots 14 to 18 only show a
    // message and nothing is used.
    if (Game.display.currentMenu.canUseItem
            && slot >= 50 - 36
            && slot <= (435 - 16 ^ 0x1b1)) {
      Game.showMessage(strings[(509 - 57 ^ 0x126) - (626 - 294 ^ 0x186) ^ (0x8e ^ 0x96)]);
      return;
    }
    Game.display.useSlot(slot);
    // Read after useSlot, so this sees the count left after this use.
    if (Game.display.currentMenu.slotCounts[slot] == 0) {
      // Removes by owner.index, the owner's current position, not by slot.
      owner.pickups.removeElementAt(owner.index);
    }
    // Same 14 to 18 band as above; reached only when canUseItem is false, since otherwise those
    // slots returned early.
    if (slot >= (711 - 216 ^ 0x1e1)
            && slot <= (0x35f ^ 0x34d)) {
      Game.display.currentMenu.lastUseTime = System.currentTimeMillis();
      Game.display.currentMenu.selectedSlot = (byte) slot;
    }
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 0xf6 ^ 0xf7;
      case 2: return 298 - 5 ^ 0x127;
      case 3: return 876 - 480 ^ 0x18f;
      case 4: return 717 - 249 ^ 0x1d0;
      case 5: return 865 - 860;
      default: return 701 - 701;
    }
  }

  // Undoes the per-position XOR mask, then splits the length-prefixed entries.
  private static void decodeStrings(
          String s, int key, java.lang.String[] out, int offset) {
    char[] chars = s.toCharArray();
    for (int index = 975 - 975; index < chars.length; ++index) {
      int code;
      // Position modulo 7 picks the mask constant, which is mixed with key before the XOR.
      switch (index % (455 - 453 ^ 5)) {
        case 0 : code = 27951 - 891; break;
        case 1 : code = 14904 - 923; break;
        case 2 : code = 0x3a4 ^ 0xf8a8; break;
        case 3 : code = 17339 - 429 ^ 0x84; break;
        case 4 : code = 18761 - 367 ^ 0x120; break;
        case 5 : code = 0x171 ^ 0x812c; break;
        default: code = 16137 - 838; break;
      }
      chars[index] ^= (char) (key ^ code);
    }
    int index = 0x3bd ^ 0x3bd;
    int outIndex = offset;
    while (index < chars.length) {
      char length = chars[index];
      out[outIndex] = new java.lang.String(chars, index + 1, length).intern();
      index += length + 1;
      ++outIndex;
    }
  }

  /**
   * Allocates the strings table and decodes the packed text into it; the static block runs this
   * before any execute.
   */
  public static void cinitclone() {
    strings = new java.lang.String
            [1177 - 466 ^ 0x14d ^ (0x33b ^ 0xb0)];
    decodeStrings(
            "",
            1913 - 926 ^ (28979 - 480 ^ 3),
            strings,
            1573 - 854 - (73 - 40 ^ 0x105) ^ (542 - 343 ^ 0x16c));
    "".toCharArray()[436 - 323 ^ 0x7e] ^= 0x32e
            ^ 0x3717;
    int key = (17126 - 255 ^ 0x10c) << (0x3a2 ^ 0x3b2)
            | 0xb9 ^ 0x58af;
  }

  public static void clears() {}
}
