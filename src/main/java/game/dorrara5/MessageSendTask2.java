/*
 * An Action that opens a GameWorld dialog for the stored world, passing 0, the constructor's text
 * and the first decoded string. The static initializer calls Static.regClass and then cinitclone.
 * cinitclone sizes decodedStrings to one slot and fills it through decodeInto, so execute can read
 * slot 0.
 */
package game.dorrara5;

import f.Static;

public final class MessageSendTask2 implements Action {
   private GameWorld world;
   private final String text;

   public MessageSendTask2(GameWorld world, String text) {
      this.world = world;
      this.text = text;
   }

   public final void execute() {
      GameWorld.openDialog(this.world, 0, this.text, decodedStrings[0]);
   }

  // XOR-decodes length-prefixed strings from encoded into out, starting at offset
  private static void decodeInto(String encoded, int key, String[] out, int offset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 8337;
          break;
        case 1:
          mask = 22341;
          break;
        case 2:
          mask = 52781;
          break;
        case 3:
          mask = 64901;
          break;
        case 4:
          mask = 57486;
          break;
        case 5:
          mask = 21321;
          break;
        default:
          mask = 30496;
          break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    // Each record takes one length char plus that many chars; the loop ends when pos reaches the
    // array length.
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

   private static String[] decodedStrings;

  static {
    Static.regClass(79);
    cinitclone();
  }

  private static int keyShift(int value) {
    switch (value) {
      case 1:
        return 523 - 500 ^ 0x16;
      case 2:
        return 332 - 330;
      case 3:
        return 0x1cb ^ 0x1c8;
      case 4:
        return 505 - 216 ^ 0x125;
      case 5:
        return 344 - 339;
    }
    return 802 - 802;
  }

  public static void clears() {

  }

  public static void cinitclone() {
    // One slot, matching the single index that execute reads.
    decodedStrings = new String[1];
    decodeInto("", 61105, decodedStrings, 0);
    int seed = (11447 << 16) | 32022;
  }
}
