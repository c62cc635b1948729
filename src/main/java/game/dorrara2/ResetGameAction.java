/*
 * Resets the trade state of a game screen's battle view and then shows a message taken from a
 * static string table. The table is built once when the class loads: regClass is called first,
 * then cinitclone allocates the array and decryptStrings fills it.
 */
package game.dorrara2;

import c.Static;

public final class ResetGameAction implements Action {
  private GameScreen2 game;
  private static String[] strings;
  static {
      Static.regClass(49);
      cinitclone();
  }

  public ResetGameAction(GameScreen2 game) {
    this.game = game;
  }
  public final void execute() {
    // The reset runs first, so the message is shown after the trade state has been cleared.
    game.battleView.resetTradeState();
    // The second argument evaluates to true.
    Game.showMessage(strings[0], 451 - 450 != 0);
  }
  private static int decodeIndex(int val) {
    switch (val) {
        case 1:
            return 987 - 986;
        case 2:
            return 0x182 ^ 0x180;
        case 3:
            return 40 - 37;
        case 4:
            return 575 - 571;
        case 5:
            return 0x1f ^ 0x1a;
    }
    return 554 - 554;
}
// Unpacks the string table: each entry is a length char followed by that many chars.
private static void decryptStrings(String str, int key, String[] strArray, int strArrayIndex) {
    char[] charArray = str.toCharArray();

    for (int j = 35 - 35; j < charArray.length; j++) {
        int charKey;
        switch (j % (0x290 ^ 0x297)) {
            case 0:
                charKey = 50993 - 99 ^ 0x6b;
                break;
            case 1:
                charKey = 32630 - 447 ^ 0x192;
                break;
            case 2:
                charKey = 39168 - 159 ^ 0x19f;
                break;
            case 3:
                charKey = 0x11a ^ 0xfcf8;
                break;
            case 4:
                charKey = 0x375 ^ 0x9a4b;
                break;
            case 5:
                charKey = 21168 - 206 ^ 0x1c1;
                break;
            default:
                charKey = 21916 - 80 ^ 0x4e;
        }

        // XOR with the same key pair is its own inverse, so this pass turns the stored text back
        // into length-prefixed entries.
        charArray[j] = (char) (charArray[j] ^ (key ^ charKey));
    }

    int j = 689 - 689;
    int strIndex = strArrayIndex;

    while (j < charArray.length) {
        // The length char is read as an int, so one entry can hold up to 65535 chars; an entry
        // whose length runs past the end makes the String constructor throw.
        int len = charArray[j++];
        strArray[strIndex] = new String(charArray, j, len).intern();
        j += len;
        strIndex++;
    }
}
  public static void clears() {}
  public static void cinitclone() {
    strings = new String[(1139 - 171 ^ 0x105) - (251 - 205 ^ 0x186) ^ 680 - 388];
    decryptStrings("", 65135 - 504 - (0xd8 ^ 0x175) ^ 1148 - 657, strings, (0x20 ^ 0x159) - (917 - 860) ^ (648 - 277 ^ 0x33));
    "".toCharArray()[344 - 139 ^ 0xce] ^= 31962 - 497 ^ 0xe4;
    int value = (951 - 393 ^ 0x55) << (0x1e6 ^ 0x1f6) | 0x15f ^ 0x15f1;
   }
}
