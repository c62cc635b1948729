/*
 * Action that sends a zero byte through the game world's network, marks Board2 ready, and sets the
 * Board2 instance's panel text to the single decoded string.
 */
package game.dorrara5;

import f.Static;

public final class ResetStateAction implements Action {
  private GameWorld screen;

  public ResetStateAction(GameWorld screen) {
    super();
    this.screen = screen;
  }

  public final void execute() {
    // It uses the GameWorld passed in at construction; a null screen would throw here, before any
    // state changes.
    this.screen.network.sendConstByteR(0);
    // ready is static, so it is set on the class and not only on the instance whose text changes
    // next.
    Board2.ready = true;
    Board2.getInstance().panelText = strings[0];
  }

  // Unused index helper: returns i for 1..5, otherwise 0.
  private static int mapIndex(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }


  private static String[] strings;

  public static void clears() {
  }

  // XOR-decodes a packed table of length-prefixed strings into target, starting at targetOffset.
  private static void decodeStrings(String encoded, int key, String[] target,
      int targetOffset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 64455; break;
        case 1: mask = 58619; break;
        case 2: mask = 17197; break;
        case 3: mask = 44599; break;
        case 4: mask = 5911; break;
        case 5: mask = 19704; break;
        default: mask = 45834; break;
      }
      // The masks and key must match the encoded text given to this class's own table.
      chars[i] ^= key ^ mask;
    }
    int offset = 0;
    int count = targetOffset;
    while (offset < chars.length) {
      char len = chars[offset++];
      target[count] = new String(chars, offset, len).intern();
      offset += len;
      count++;
    }
  }

  public static void cinitclone() {
    // There is one slot, so strings[0] is the only text execute can use.
    strings = new String[1];
    decodeStrings(
        "",
        15009,
        strings,
        0);
    int dummy = 1473083439;
  }

  static {
    // Registration and table setup happen when the class loads, before execute can read
    // strings[0].
    Static.regClass(72);
   cinitclone();
  }
}
