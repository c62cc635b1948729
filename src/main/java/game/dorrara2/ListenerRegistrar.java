/*
 * Registers a BuyQuantityAction2 listener, built from this registrar and its stored index, on the
 * shared Game.debugMode popup, then makes that popup the current Game.popup. The listener's label
 * comes from a static string table that the class initializer fills once through cinitclone and
 * decryptStrings.
 */
package game.dorrara2;

import c.Static;

public final class ListenerRegistrar implements Action {
   private final int index;
   private static String[] strings;
   static {
       Static.regClass(48);
       cinitclone();
   }

   public ListenerRegistrar(Board board, int index) {
      this.index = index;
   }

   public final void execute() {
      // The boolean argument evaluates to true; the three int arguments are passed through as
      // given.
      Game.debugMode.addListener(strings[(0xb5 ^ 0x19) - (246 - 133 ^ 0x68) ^ 390 - 243],
         new BuyQuantityAction2(this, this.index),
         667 - 188 ^ 0x1dc,
         0x7d ^ 0x77,
         198 - 197 != 0);
      // Game.popup is set only after the listener is added, so the popup it names already holds
      // the new listener.
      Popup2 menu = Game.debugMode;
      Game.popup = menu;
   }
   private static int decodeIndex(int val) {
    switch (val) {
        case 1:
            return 35 - 34;
        case 2:
            return 327 - 93 ^ 0xe8;
        case 3:
            return 0x10c ^ 0x10f;
        case 4:
            return 0x36 ^ 0x32;
        case 5:
            return 524 - 519;
    }
    return 0x1c3 ^ 0x1c3;
}
// Unpacks the string table: each entry is a length char followed by that many chars.
private static void decryptStrings(String str, int key, String[] strArray, int strArrayIndex) {
    char[] charArray = str.toCharArray();

    for (int j = 190 - 190; j < charArray.length; j++) {
        int charKey;
        switch (j % (0x146 ^ 0x141)) {
            case 0:
                charKey = 37177 - 145 ^ 0x1c;
                break;
            case 1:
                charKey = 0xa3 ^ 0xb088;
                break;
            case 2:
                charKey = 0x168 ^ 0xbda3;
                break;
            case 3:
                charKey = 0x3a3 ^ 0xcfa7;
                break;
            case 4:
                charKey = 50591 - 85 ^ 0x142;
                break;
            case 5:
                charKey = 0x319 ^ 0x8949;
                break;
            default:
                charKey = 0x345 ^ 0x3b1a;
        }

        // Each char is XORed with key and a charKey chosen by j's remainder, so the key pattern
        // repeats along the string; the char cast keeps the low 16 bits.
        charArray[j] = (char) (charArray[j] ^ (key ^ charKey));
    }

    int j = 0x1ca ^ 0x1ca;
    int strIndex = strArrayIndex;

    // Example: decoded chars {2,'h','i',1,'x'} put "hi" at strArrayIndex and "x" in the next slot;
    // a length that runs past the end of the array makes the String constructor throw.
    while (j < charArray.length) {
        int len = charArray[j++];
        strArray[strIndex] = new String(charArray, j, len).intern();
        j += len;
        strIndex++;
    }
}
   public static void cinitclone() {
    strings = new String[1839 - 924 ^ 1432 - 518];
      decryptStrings("", (0x150 ^ 0xfe66) - (772 - 269 ^ 0x164) ^ (0x3a5 ^ 0x2c2), strings, (0x3da ^ 0x67) - (0x177 ^ 0x2ca));
   "".toCharArray()[355 - 192 ^ 0xab] ^= 2357 - 344 ^ 0x75;
   int value = 26375 - 129 << 347 - 331 | 0x380 ^ 0x5c8e;
   }
   public static void clears() {
    }
}
