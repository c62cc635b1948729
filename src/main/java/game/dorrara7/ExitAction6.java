/*
 * Command that sets the world index to 1 and resets the global game state. It then has the owning
 * world show a NameEntry screen with an empty first text and a decoded second one.
 */
package game.dorrara7;

import h.Static;

public final class ExitAction6 implements Command2 {

  /**
   * Returns 1 to 5 unchanged and 0 for any other index.
   */
  private static int exitCodeFor(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  private static String[] strings;

  public static void clears() { }

  static { Static.regClass(310); cinitclone(); }

  public static void cinitclone() {
    strings =
		new String[1];
    decodeStrings("", 24863, strings, 0);
    "".toCharArray()[11] ^= 8901;
    int n = 10349 << 16 | 32698;
  }

  private final GameWorld owner;

  // Unpacks length-prefixed strings from an XOR-masked char block into out, starting at offset.
  private static void decodeStrings(String packed, int key, String[] out, int offset) {
    char[] chars = packed.toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0: mask = 50557; break;
        case 1: mask = 14893; break;
        case 2: mask = 44840; break;
        case 3: mask = 11031; break;
        case 4: mask = 3861; break;
        case 5: mask = 21263; break;
        default: mask = 3280; break;
      }
      // The mask is chosen by i % 7, so positions 0, 7 and 14 share one mask value.
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      int len = chars[pos++];
      out[slot] = new String(chars, pos, len).intern();
      pos += len;
      slot++;
    }
  }

  public final void run3() {
    // The index is set and the state reset before show, so the NameEntry screen opens on freshly
    // reset state.
    GameWorld.index = 1;
    GameState.reset();
    owner.show(new NameEntry
      ("",
       strings[0]));
  }

  public ExitAction6(GameWorld world) {
    super();
    owner = world;
  }

}
