/*
 * Builds a context menu for the inventory screen from its current state. It adds an entry backed
 * by ReleaseStep only when the static gold is positive, and an entry backed by SelectCommand only
 * when the item list is non-empty and something is selected. Both actions receive this task and
 * can reach the screen through the public shop field.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ShopMenuTask
  implements Action
{
  public final InventoryScreen shop;
  private final Vector items;

  static {
    Static.regClass(31);
    cinitclone();
  }

  public ShopMenuTask(InventoryScreen shop, Vector items)
  {
    this.shop = shop;
    this.items = items;
  }

  public final void run()
  {
    // The detail view is cleared before the menu opens.
    this.shop.hasDetail = (95 - 95 != 0);
    Vector entries = new Vector();
    // Gold is a static long shared by every InventoryScreen, not a per-screen value.
    if (InventoryScreen.gold > 0L)
      entries.addElement(new UiElement(strings[(982 - 250 ^ 0xb3) - (0x17f ^ 0xac) ^ (587 - 181 ^ 0x10a)], new ReleaseStep(this)));

    // A selected index below zero means nothing is chosen, so the entry is left out even when
    // items exist.
    if ((this.items.size() > 0) && (this.shop.selected >= 0))
      entries.addElement(new UiElement(strings[1082 - 389 ^ 0x167 ^ (0x4f ^ 0x39c)], new SelectCommand(this)));

    // If neither condition holds, the menu is shown with an empty list.
    Game2.menu.show(entries, 0x278 ^ 0x27a);
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return 489 - 488;
    case 2: return 524 - 522;
    case 3: return 0x328 ^ 0x32b;
    case 4: return 0x2e ^ 0x2a;
    case 5: return 724 - 719;
    default: return 0x75 ^ 0x75;
    }
  }

  /**
   * XORs each char with strnum and a mask chosen by position within a fixed cycle, then splits the
   * buffer into length-prefixed entries written to mtx from strno onward.
   */
  private static void decodeStrings(String input, int strnum, String[] mtx, int strno)
  {
    char[] chars = input.toCharArray();
    for (int pos = 684 - 684; pos < chars.length; pos++)
    {
      int mask;
      switch (pos % (0x27f ^ 0x278)) {
      case 0:
        mask = 45229 - 290 ^ 0xd2; break;
      case 1:
        mask = 688 - 228; break;
      case 2:
        mask = 22096 - 985; break;
      case 3:
        mask = 33595 - 351 ^ 0x1ac; break;
      case 4:
        mask = 790 - 17; break;
      case 5:
        mask = 0x3db ^ 0xa1a4;
        break;
      default:
        mask = 8472 - 420 ^ 0xa2;
      }

      chars[pos] ^= strnum ^ mask;
    }

    // each entry is a length char followed by that many chars
    int pos = 574 - 445 ^ 0x81;
    int slot = strno;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      mtx[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void clears() {}


  public static void cinitclone() {
    strings = new String[620 - 181 - (399 - 386 ^ 0x5c) ^ 827 - 471];
    decodeStrings("", 58865 - 388 - (638 - 267 ^ 0x11a) ^ (0xdd ^ 0x19b), strings, 308 - 244 ^ 0x19d ^ (265 - 149 ^ 0x1a9));

    "".toCharArray()[716 - 411 ^ 0x13d] ^= 6807 - 653;
    int tstno = (9427 - 292 ^ 0x1f4) << 83 - 67 | 31347 - 11 ^ 0x182;
  }

  private static String[] strings;
}
