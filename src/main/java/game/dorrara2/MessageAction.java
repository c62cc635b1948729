/*
 * Shows a dialog when the current game context carries a message. execute reads
 * GameContext.current.message, joins it through Item4.join with a string from the class's static
 * table, and hands the result to GameContext.showDialog together with the stored state. The table
 * is filled once at class load by cinitclone and decryptStrings.
 */
package game.dorrara2;

import c.Static;

public final class MessageAction implements Action {
  private GameContext state;
  private static String[] strings;
  static {
      Static.regClass(46);
      cinitclone();
  }

   public MessageAction(GameContext state) {
      this.state = state;
   }
  public final void execute() {
    // An empty message shows nothing; message must not be null, because equals is called on it.
    if (!GameContext.current.message.equals("")) {
      // The dialog is tied to the state given to the constructor, while its text comes from the
      // static current context.
      GameContext.showDialog(this.state,
              Item4.join(GameContext.current.message,
              strings[(0x1ce ^ 0xfd) - (629 - 374 ^ 0xed) ^ (482 - 190 ^ 5)]), 441 - 397 ^ 0x7c,
              0x1ce ^ 0x1b6);
   }
  }
  private static int decodeIndex(int val) {
    switch (val) {
        case 1:
            return 342-131 ^ 0xd2;
        case 2:
            return 352-350;
        case 3:
            return 557-554;
        case 4:
            return 808 ^ 0x32c;
        case 5:
            return 285-92 ^ 0xc4;
    }
    return 704-483 ^ 0xdd;
  }
  public static void clears() {}
  // Unpacks the string table: each entry is a length char followed by that many chars.
  private static void decryptStrings(String str, int key, String[] strArray, int strArrayIndex) {
    char[] charArray = str.toCharArray();

    // First pass: XOR every char with key combined with a charKey picked by the position's
    // remainder, so the same key sequence repeats along the string.
    for (int j = 0x157 ^ 0x157; j < charArray.length; j++) {
        int charKey;
        switch (j % (426 - 322 ^ 0x6f)) {
            case 0:
                charKey = 54852 - 652;
                break;
            case 1:
                charKey = 0x21b ^ 0xf000;
                break;
            case 2:
                charKey = 0x13a ^ 0x501e;
                break;
            case 3:
                charKey = 0x1e7 ^ 0x3cf4;
                break;
            case 4:
                charKey = 62880 - 956;
                break;
            case 5:
                charKey = 64973 - 600;
                break;
            default:
                charKey = 0xd8 ^ 0x9051;
        }

        charArray[j] = (char) (charArray[j] ^ (key ^ charKey));
    }

    int j = 295 - 295;
    int strIndex = strArrayIndex;

    while (j < charArray.length) {
        int len = charArray[j++];
        // Each entry is interned; strArray needs a slot for every entry from strArrayIndex on, or
        // an ArrayIndexOutOfBoundsException is thrown.
        strArray[strIndex] = new String(charArray, j, len).intern();
        j += len;
        strIndex++;
    }
}
  public static void cinitclone() {
    strings = new String[(0x349 ^ 0x136) - (1384 - 472 ^ 0x1ee)];
    decryptStrings("", 33138 - 454 - (1176 - 828) ^ (272 - 34 ^ 0x3f), strings, (0x2cc ^ 0x34e) - (414 - 368 ^ 0x34) ^ (0x394 ^ 0x2fc));
    "".toCharArray()[600 - 399 ^ 0xc2] ^= 21809 - 515;
    int value = (0x8d ^ 0x589c) << (0x216 ^ 0x206) | 0x2b3 ^ 0x400f;
}
}
