/*
 * Command that drops one entry from a context's pickup list and reports it. execute sends the
 * entry's own index with a zero byte through the shared PacketSender and sets a game flag to true.
 * It then removes the list element at the position captured at construction.
 */
package game.dorrara2;

import c.Static;

public final class RemoveEntryCommand implements Command2 {
  private GameContext queue;
  /**
   * The record whose index field goes into the outgoing message.
   */
  private final ItemRecord entry;
  /**
   * Position in queue.pickups, separate from entry.index; it must still be in range when execute
   * runs, or Vector.removeElementAt throws.
   */
  private final int index;
  private static String[] strings;

  static {
    // Registers with Static and fills strings before any execute.
    Static.regClass(45);
    cinitclone();
  }

  public RemoveEntryCommand(GameContext queue, ItemRecord entry, int index) {
    this.queue = queue;
    this.entry = entry;
    this.index = index;
  }

  public final void execute() {
    PacketSender.getInstance().sendShortByteFlushB(entry.index, (byte) (0x11e ^ 0x11e));
    // 596 - 595 != 0 is true, so this always sets the flag and never clears it.
    Game.setFlag(strings[0x3dc ^ 0x109 ^ 845 - 120], 596 - 595 != 0);
    // Removal comes last, so if the send or the flag call throws, the element stays in the list.
    queue.pickups.removeElementAt(index);
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 264 - 263;
      case 2: return 612 - 459 ^ 0x9b;
      case 3: return 599 - 297 ^ 0x12d;
      case 4: return 0x32c ^ 0x328;
      case 5: return 390 - 385;
      default: return 378 - 378;
    }
  }

  // Undoes the per-position XOR mask, then splits the length-prefixed entries.
  private static void decodeStrings(
          String s, int key, java.lang.String[] out, int offset) {
    char[] chars = s.toCharArray();
    for (int index = 251 - 28 ^ 0xdf; index < chars.length; ++index) {
      int code;
      // The mask constant is picked by position modulo 7.
      switch (index % (124 - 112 ^ 0xb)) {
        case 0 : code = 0x3c4 ^ 0xbef5; break;
        case 1 : code = 48821 - 302; break;
        case 2 : code = 0x103 ^ 0x7ed6; break;
        case 3 : code = 35378 - 37; break;
        case 4 : code = 0x121 ^ 0xbf1e; break;
        case 5 : code = 0xf6 ^ 0x89d0; break;
        default: code = 0xb7 ^ 0x8fec; break;
      }
      chars[index] ^= (char) (key ^ code);
    }
    int index = 0x332 ^ 0x332;
    int outIndex = offset;
    while (index < chars.length) {
      char length = chars[index];
      out[outIndex] = new java.lang.String(chars, index + 1, length).intern();
      index += length + 1;
      ++outIndex;
    }
  }

  /**
   * Allocates strings and decodes the packed text into it.
   */
  public static void cinitclone() {
    strings =
            new java.lang.String[(407 - 348 ^ 0x1af) - (640 - 364 ^ 0x69) ^ (0x2d6 ^ 0x2c0)];
    decodeStrings(
            "",
            1090 - 473 ^ 0xfb ^ (0x211 ^ 0xea89),
            strings,
            865 - 726 - (0x34b ^ 0x3c0));
    "".toCharArray()[0x202 ^ 0x200] ^= 0x30d
            ^ 0x202d;
    int key = (0x14e ^ 0x4a5) << (0x25d ^ 0x24d) | 845 - 483;
  }

  public static void clears() {}
}
