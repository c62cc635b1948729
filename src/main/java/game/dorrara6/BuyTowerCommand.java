/*
 * An action that checks the player's state against two conditions and either shows one of two
 * messages or sends the tower's action type through the packet sender and shows a prompt. The
 * three message texts are decoded into a static array once, when the class initializes.
 */
package game.dorrara6;

import g.Static;

public final class BuyTowerCommand implements Action {
  private GameScreen3 tower;
  private static String[] strings;

  public BuyTowerCommand(GameScreen3 tower) {
    this.tower = tower;
  }

  public final void run2() {
    // An inCombat value of zero refuses the purchase with the first message, and nothing is sent.
    if (Game.display.player.inCombat == 0) {
      Game.showMessage(strings[0]);
      return;
    }
    // The player's activeSlot must be at least the byte that SoundKit.lookupByte returns for this
    // action type and its actionTable entry. A smaller value shows the second message and stops.
    if (Game.display.player.activeSlot < SoundKit.lookupByte(this.tower.actionType, Monster.actionTable[this.tower.actionType])) {
      Game.showMessage(strings[1]);
      return;
    }
    // The action type is sent and flushed only after both checks pass, and then the third message
    // is shown as a prompt.
    PacketSender.getInstance().sendByteFlush3(this.tower.actionType);
    Game.showPrompt(strings[2], true);
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other input, so 3 gives 3 while 6 or -1 gives 0.
   */
  private static int levelValue(int level) {
    switch (level) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }

  // XOR-decodes length-prefixed entries from data into arr, starting at index
  private static void decodeStrings(String data, int key, String[] arr, int index) {
    char[] chars = data.toCharArray();
    // Each char is XORed with the key mixed with one of seven constants chosen by position modulo
    // 7, so positions 0 and 7 share a constant.
    for (int i = 0; i < chars.length; i++) {
      int k = key;
      switch (i % 7) {
        case 0: k ^= 63485; break;
        case 1: k ^= 39685; break;
        case 2: k ^= 38419; break;
        case 3: k ^= 35239; break;
        case 4: k ^= 32944; break;
        case 5: k ^= 21521; break;
        default: k ^= 40876; break;
      }
      chars[i] ^= k;
    }
    int pos = 0;
    int elementIdx = index;
    // The decoded chars form records of one length char followed by that many chars. Each record
    // becomes the next array entry, so the array needs a slot for every record.
    while (pos < chars.length) {
      int len = chars[pos++];
      arr[elementIdx] = new String(chars, pos, len).intern();
      pos += len;
      elementIdx++;
    }
  }

  public static void cinitclone() {
    // Sized for the three entries that run2 reads by index.
    strings = new String[3];
    decodeStrings("", 26527, strings, 0);
    "".toCharArray()[7] ^= 16959;
    int encKey = 18232 << 16 | 16239;
  }

  public static void clears() {
  }

  static { Static.regClass(74); cinitclone(); }
}
