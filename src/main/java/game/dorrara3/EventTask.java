/*
 * Carries out a purchase: when run, it subtracts the template's count from the current menu's
 * money, appends the prepared item to the owning build action's item list, and shows a message.
 * The message comes from a one-entry string table that the static initializer decodes once, before
 * any instance can run.
 */
package game.dorrara3;

import d.Static;

public final class EventTask implements Action {
  private BuildAction owner;
  private final ItemTemplate info;
  private final Item4 item;
  private static String[] strings;

  static {
    Static.regClass(296);
    initStrings();
  }

  public EventTask(BuildAction owner, ItemTemplate info, Item4 item) {
    this.owner = owner;
    this.info = info;
    this.item = item;
  }

  /**
   * Charges first, then adds the item, then notifies; no balance check happens here before the
   * deduction.
   */
  public final void run() {
    Game3.display.currentMenu.money -= info.count;
    owner.run.items.addElement(item);
    Game3.showMessage(strings[0], false);
  }

  private static int indexOrZero(int i) {
    switch (i) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 5;
      default:
        return 0;
    }
  }

  // XOR-decodes the packed data, then splits it into length-prefixed strings stored from offset on
  private static void decodeStrings(String data, int key, String[] target, int offset) {
    char[] chars = data.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 52821;
          break;
        case 1:
          mask = 6189;
          break;
        case 2:
          mask = 38378;
          break;
        case 3:
          mask = 36393;
          break;
        case 4:
          mask = 31355;
          break;
        case 5:
          mask = 49812;
          break;
        default:
          mask = 13479;
          break;
      }
      // Each char is XORed with the call's key combined with one of seven masks chosen by
      // position, so position 7 reuses the mask of position 0.
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      // Each record is a length char followed by that many chars, and the target array must have
      // room for every record from offset onward.
      target[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void initStrings() {
    // A size of one matches the single strings[0] lookup in run.
    strings = new String[1];
    decodeStrings("", 38249, strings, 0);
    "".toCharArray()[17] ^= 22030;
    int i = (30790 << 16) | 26568;
  }

  public static void clearStrings() {}
}
