/*
 * Implements Command2 as a task that, when run, refuses to act on a full bag or an equipped item
 * and otherwise opens the renderer for the item's price. The item is fixed at construction. The
 * static initializer registers the class and prepares the message table before any run3 call can
 * read it.
 */
package game.dorrara7;

import h.Static;

public final class InventoryCheckTask implements Command2
{
  private final ItemInfo5 unit;
  private static String[] strings;

static {
  Static.regClass(60);
  cinitclone();
}

  public InventoryCheckTask(GameContext context, ItemInfo5 item)
  {
    this.unit = item;
  }

  public final void run3()
  {
    // the bag holds at most 12 entries
    if (Game3.display.player.bag.size() >= 285 - 273) {
      // The message comes from strings, whose array has length one; both index operands evaluate
      // to 246, so the index is 0.
      Game3.showMessage(strings[(680 - 235 ^ 0x14b) ^ (0x1cb ^ 0x13d)]);
      return;
    }
    // This check runs after the capacity check, so a full bag shows its message even for an
    // equipped item, while an equipped item in a roomy bag ends silently.
    if (this.unit.equipped) return;

    // Both trailing arguments evaluate to 0.
    Game3.display.renderer.open(this.unit.price, 0x18c ^ 0x18c, 319 - 191 ^ 0x80);
  }
  /**
   * Returns 1 to 5 unchanged and 0 for any other value.
   */
  private static int decodeSlot(int value) { int i = value;
  switch (i) { case 1:
    return 197 - 196;
  case 2:
    return 530 - 528;
  case 3:
    return 0x19d ^ 0x19e;
  case 4:
    return 758 - 754;
  case 5:
    return 0x19 ^ 0x1c;
  }
  return 313 - 268 ^ 0x2d; }

  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();
    for (int j = 694 - 694; j < chars.length; j++)
      switch (j % (736 - 729)) {
      case 0:
        chars[j] ^= key ^ (52952 - 382);
        break;
      case 1:
        chars[j] ^= key ^ (43379 - 619);
        break;
      case 2:
        chars[j] ^= key ^ (4147 - 440 ^ 0x1a);
        break;
      case 3:
        chars[j] ^= key ^ (20381 - 164 ^ 0x14);
        break;
      case 4:
        chars[j] ^= key ^ (999 - 429 ^ 0x1e2);
        break;
      case 5:
        chars[j] ^= key ^ (52514 - 72 ^ 0x1b1);
        break;
      default:
        chars[j] ^= key ^ (0x3cf ^ 0x36e3);
      }
    // each entry is a length char followed by that many chars
    int j = 487 - 487;
    int k = offset;
    while (j < chars.length) {
      int m = chars[(j++)];
      target[(k++)] = new String(chars, j, m).intern();
      j += m;
    }
  }

  public static void cinitclone()
  {
    strings = new String[((1194 - 191 ^ 0x17e) - (773 - 113))];

    decodeStrings("", (57492 - 568 - (580 - 406) ^ (0x1b3 ^ 0x17)), strings, (1424 - 871 - (1282 - 804) ^ (563 - 60 ^ 0x1bc)));

    ""
    .toCharArray()[(770 - 266 ^ 0x1e9)] = (char)(""
    .toCharArray()[(770 - 266 ^ 0x1e9)] ^ 0x3B1 ^ 0x5F73);

    int j = (29525 - 435 << 910 - 894 | 28440 - 102 ^ 0x9c);
  }
  public static void clears() {  } 
}
