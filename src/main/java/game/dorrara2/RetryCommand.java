/*
 * On execute, either sends the sprite data's delay and alignment through PacketSender's
 * sendShortByteNoFlush or shows an alert taken from a one-entry decoded string table. Of the
 * constructor's arguments, only the SpriteData2 is kept.
 */
package game.dorrara2;

import c.Static;

public final class RetryCommand implements Action {
  private final SpriteData2 spriteData;

  public RetryCommand(GameContext context, SpriteData2 spriteData) {
    this.spriteData = spriteData;
  }

  public final void execute() {
    // Because && binds tighter than ||, it sends when pageIndex and bottomSlot are both -1 or
    // less, or whenever alignment is nonzero. With pageIndex 0, bottomSlot -1 and alignment 0 it
    // shows the alert; the same values with alignment 2 send.
    if (Game.display.player.pageIndex <= -1 && Game.display.player.bottomSlot <= -1 || this.spriteData.alignment != 0) {
      PacketSender.getInstance().sendShortByteNoFlush(this.spriteData.delay, this.spriteData.alignment);
    } else {
      Game.showAlert(decodedStrings[0]);
    }

  }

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
          mask = 17339;
          break;
        case 1:
          mask = 15648;
          break;
        case 2:
          mask = 45640;
          break;
        case 3:
          mask = 47674;
          break;
        case 4:
          mask = 41699;
          break;
        case 5:
          mask = 50372;
          break;
        default:
          mask = 43723;
          break;
      }

      // The mask depends only on position and key, so running this pass again with the same key
      // restores the original chars.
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
    decodeStrings("", 32720, decodedStrings, 0);
    "".toCharArray()[15] ^= 9716;
    int packed = (25289 << 16) | 12733;
  }

  static {
    // The static block fills decodedStrings before execute can read entry 0.
    Static.regClass(173);
    cinitclone();
  }
}
