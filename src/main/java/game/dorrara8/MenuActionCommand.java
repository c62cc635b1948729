/*
 * Binds an item and a fixed pair of coordinates to a menu Action. Loading the class runs
 * cinitclone, which allocates the one-entry stringTable and hands it to decodeStringTable. run4
 * later shows stringTable[0] as its message, after sending and refreshing.
 */
package game.dorrara8;

import j.Static;

// Action that sends the item's value with the stored position, refreshes the screen view and shows a message.
public final class MenuActionCommand implements Action {
  /**
   * Set once in the constructor; run4 sends context.bonus together with these coordinates.
   */
  private final GameItem context; private final int posX; private final int posY;
  private static String[] stringTable;

  static {
    Static.regClass(255);
    cinitclone();
  }

  public MenuActionCommand(RangeInputCommand confirm, GameItem context, int posX, int posY) {
    this.context = context;
    this.posX = posX;
    this.posY = posY;
  }

  public final void run4()
  {
    PacketSender.getInstance().sendIntPair(0, context.bonus, this.posX, this.posY);
    GameScreen.getInstance().screen.view.refresh();
    GameCanvas.showMessage(stringTable[0]);
  }

  public static void clears()
  {
  }

  private static int mapIndexConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }

  // Decodes length-prefixed strings XORed with a position-dependent key.
  private static void decodeStringTable(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Each char is XORed with key and with one of seven constants chosen by i % 7, so the mask
      // pattern repeats every seven chars.
      switch (i % 7) {
      case 0:
        chars[i] = (char)(chars[i] ^ key ^ 0xE7DD);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ key ^ 0x8B99);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ key ^ 0xA19A);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ key ^ 0xDDAA);
        break;
      case 4:
        chars[i] = (char)(chars[i] ^ key ^ 0xA3DA);
        break;
      case 5:
        chars[i] = (char)(chars[i] ^ key ^ 0x52BE);
        break;
      default:
        chars[i] = (char)(chars[i] ^ key ^ 0xC50C);
      }
    }
    // The unmasked chars form records of a length char followed by that many text chars, stored
    // interned from out[start] onward; for example, chars 2, 'a', 'b', 1, 'c' yield "ab" and "c".
    int i = 0; for (int j = start; i < chars.length; j++) {
      int len = chars[i];

      out[j] = new String(chars, ++i, len).intern();
      i += len;
    }
  }

  public static void cinitclone()
  {
    String raw = "";
    // Sized for the single entry that run4 reads.
    stringTable = new String[1];
    decodeStringTable(raw, 39478, stringTable, 0);
    raw.toCharArray()[10] ^= 3499;
    int k = 14917 << 16 | 6421;
  }
}
