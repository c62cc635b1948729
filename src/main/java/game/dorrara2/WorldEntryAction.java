/*
 * Handles an entry request for the item hovered on a game screen. With no item hovered it only
 * shows a notice; if the screen is not yet ready it sends a packet carrying the item's id through
 * the PacketSender instance and then shows a notice. Notice texts come from a static table filled
 * at class load by cinitclone and decryptStrings.
 */
package game.dorrara2;

import c.Static;

public final class WorldEntryAction implements Action {
  private GameScreen world;
  private static String[] strings;
  static {
      Static.regClass(47);
      cinitclone();
  }

  public WorldEntryAction(GameScreen world) {
    this.world = world;
  }
  private static int decodeIndex(int val) {
    switch (val) {
        case 1:
            return 382 - 20 ^ 0x16b;
        case 2:
            return 777 - 381 ^ 0x18e;
        case 3:
            return 0x3a3 ^ 0x3a0;
        case 4:
            return 515 - 511;
        case 5:
            return 558 - 553;
    }
    return 629 - 219 ^ 0x19a;
  }
  // Unpacks the string table: each entry is a length char followed by that many chars.
  private static void decryptStrings(String str, int key, String[] strArray, int strArrayIndex) {
    char[] charArray = str.toCharArray();

    for (int j = 0x324 ^ 0x324; j < charArray.length; j++) {
        int charKey;
        // charKey depends only on j's remainder, so the key sequence repeats every few chars along
        // the string.
        switch (j % (814 - 424 ^ 0x181)) {
            case 0:
                charKey = 51107 - 382;
                break;
            case 1:
                charKey = 37692 - 57;
                break;
            case 2:
                charKey = 0x3c6 ^ 0xd343;
                break;
            case 3:
                charKey = 51824 - 121 ^ 0x13e;
                break;
            case 4:
                charKey = 0x2e ^ 0xaeb0;
                break;
            case 5:
                charKey = 32399 - 398 ^ 0x11a;
                break;
            default:
                charKey = 10311 - 130 ^ 0x89;
        }

        charArray[j] = (char) (charArray[j] ^ (key ^ charKey));
    }

    // The second pass starts at the first length char and walks entry by entry until the array is
    // used up.
    int j = 526 - 72 ^ 0x1c6;
    int strIndex = strArrayIndex;

    while (j < charArray.length) {
        int len = charArray[j++];
        strArray[strIndex] = new String(charArray, j, len).intern();
        j += len;
        strIndex++;
    }
}
  public static void cinitclone() {
    strings = new String[(828 - 430 ^ 0x189) - (0x36c ^ 0x369)];
    decryptStrings("", 167 - 64 ^ 0x1e1 ^ (29923 - 98 ^ 0xe7), strings, 1216 - 403 ^ 0x166 ^ (924 - 375 ^ 0x6e));
    "".toCharArray()[0xfa ^ 0xfb] ^= 22576 - 573;
    int value = (0x299 ^ 0x43db) << 660 - 644 | 27534 - 462 ^ 0x98;
  }
  public static void clears() {}
  public final void execute() {
    // hoveredItem is static on GameScreen, while ready is read from the screen passed to the
    // constructor.
    if (GameScreen.hoveredItem == null) {
      Game.showNotice(strings[(0xb4 ^ 0x27e) - (1332 - 618)]);
    } else if (!world.ready) {
      // The packet is sent before the notice is shown; when an item is hovered and world.ready is
      // true, execute does nothing.
      PacketSender.getInstance().sendIntPair(GameScreen.hoveredItem.id, 808 - 365 ^ 0x1bf, 434 - 434, 714 - 465 ^ 0xf9);
      Game.showNotice(strings[1116 - 310 ^ 2 ^ (0x166 ^ 0x243)]);
    }
   }
}
