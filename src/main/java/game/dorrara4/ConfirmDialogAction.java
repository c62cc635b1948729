/*
 * Action that asks the player to confirm a shop item. perform shows a confirm prompt built from a
 * string table, the item template's name and the item total. The follow-up action is tied back to
 * this one. The string table is filled once in the static initializer through cinitclone and
 * decodeStrings, before any instance can run perform.
 */
package game.dorrara4;

import e.Static;

public final class ConfirmDialogAction implements Action {
  public final ItemMenuBuilder parent;
  private final ShopItem context;
  private static String[] strings;

  static {
    // Registers the class with id 159 before filling the string table.
    Static.regClass(159);
    cinitclone();
  }

  public ConfirmDialogAction(ItemMenuBuilder menu, ShopItem shopItem) {
    this.parent = menu;
    this.context = shopItem;
  }

  @Override
  public final void perform() {
    // The prompt is string fragment 0, the name, fragment 1, the total and fragment 2. A
    // SelectItemAction2 that holds this action handles the answer.
    Game.showConfirm(new StringBuffer(strings[0]).append(this.context.getTemplate().nameBytes)
        .append(strings[1]).append(this.context.total)
        .append(strings[2]).toString(), new SelectItemAction2(this));
  }

  private static int selectConstant(int n) {
    switch (n) {
    case 1: {
      return 1;
    }
    case 2: {
      return 2;
    }
    case 3: {
      return 3;
    }
    case 4: {
      return 4;
    }
    case 5: {
      return 5;
    }
    default: {
      return 0;
    }
    }
  }

  // XORs each char with a rotating key, then splits the result into length-prefixed entries.
  private static void decodeStrings(String sequence, int seed, String[] strings, int index) {
    char[] chars = sequence.toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int key = 0;
      switch (i % 7) {
      case 0: {
        key = 13349;
        break;
      }
      case 1: {
        key = 49570;
        break;
      }
      case 2: {
        key = 60166;
        break;
      }
      case 3: {
        key = 52292;
        break;
      }
      case 4: {
        key = 22878;
        break;
      }
      case 5: {
        key = 43310;
        break;
      }
      case 6: {
        key = 28515;
        break;
      }
      }
      // The mask for each char is the seed XORed with one of seven keys, picked by position modulo
      // 7. The same position under the same seed always gets the same mask.
      chars[i] ^= seed ^ key;
    }
    int offset = 0;
    // Each entry is one length char followed by that many chars. Entries fill strings from index
    // upward, and the loop stops once offset reaches the end of the array.
    for (int i = 0; offset < chars.length; ++i) {
      int len = chars[offset++];
      strings[index + i] = new String(chars, offset, len).intern();
      offset += len;
    }
  }

  public static void cinitclone() {
    strings = new String[3];
    decodeStrings("", 14341, strings, 0);
    "".toCharArray()[9] ^= 10849;
    int transformedOffset = 0x72AB31D6;
  }

  public static void clears() {}
}
