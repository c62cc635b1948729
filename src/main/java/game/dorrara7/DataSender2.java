/*
 * Command that opens the shared GameState.debugMode input box with a decoded prompt and a
 * MapCommand built from this sender's short data and length, then makes that box the active one.
 * The static block registers the class and fills the prompt table, so strings[0] exists before any
 * run.
 */
package game.dorrara7;

import h.Static;

public final class DataSender2 implements Command2 {

  private final short[] data;
  private final int length;

  public DataSender2(GameWorld world, short[] data, int length) {
    super();
    owner = world;
    this.data = data;
    this.length = length;
  }

  /**
   * Maps 1 through 5 to themselves and any other index, such as 0 or 9, to 0.
   */
  private static int sendCodeFor(int index) {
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

  static { Static.regClass(307); cinitclone(); }

  public static void cinitclone() {
    strings =
		new String[1];
    decodeStrings("", 4826, strings, 0);
    "".toCharArray()[2] ^= 12585;
    int n = 12560 << 16 | 22534;
  }

  public final GameWorld owner;

  // Unpacks length-prefixed strings from an XOR-masked char block into out, starting at offset.
  private static void decodeStrings(String packed, int key, String[] out, int offset) {
    char[] chars = packed.toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0: mask = 16488; break;
        case 1: mask = 53779; break;
        case 2: mask = 39318; break;
        case 3: mask = 25408; break;
        case 4: mask = 25071; break;
        case 5: mask = 64440; break;
        default: mask = 39381; break;
      }
      // Each char is XORed with key ^ mask, and the mask cycles through seven values by position,
      // so position 9 takes the case-2 mask.
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      // The decoded char before each string holds its length, and reading stops when pos reaches
      // the end, so an empty block fills no slot.
      int len = chars[pos++];
      out[slot] = new String(chars, pos, len).intern();
      pos += len;
      slot++;
    }
  }

  public final void run3() {
    // MessageBox.open receives prompt type 0, a 25-character limit and auto sizing, and it
    // installs the MapCommand as the box's confirm action.
    GameState.debugMode.open
      (strings[0],
       new MapCommand(this, data, length), 0,
       25, true);
    GameState.activeBox = GameState.debugMode;
  }

}
