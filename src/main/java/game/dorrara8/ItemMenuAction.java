/*
 * Opens a small pop-up menu for the current menu screen, first clearing its sub-menu flag. Each of
 * its two entries is added only when its condition holds: one needs MenuScreen.gold above zero,
 * the other a non-empty option list and a selection index of zero or more. Both entry actions
 * receive this object, and through the public menu field they can reach the screen.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class ItemMenuAction
  implements Action
{
  /**
   * Public so MenuOpenTask and SelectMenuCommand, which are handed this object, can reach the
   * screen.
   */
  public final MenuScreen menu;
  private final Vector options;
  private static String[] strings;
  
  static
  {
    // Registers the class id, then builds the string table used for the menu labels.
    Static.regClass(31);
    cinitclone();
  }
  
  public ItemMenuAction(MenuScreen menu, Vector options)
  {
    this.menu = menu;
    this.options = options;
  }
  
  public final void run4()
  {
    // Clears inSubMenu before the pop-up is built.
    this.menu.inSubMenu = ((0x22 ^ 0x22) != 0);
    
    Vector items = new Vector();
    if (MenuScreen.gold > 0L) {
      items.addElement(new LabeledItem(strings[(982 - 250 ^ 0xB3) - (0x17F ^ 0xAC) ^ (587 - 181 ^ 0x10A)], new MenuOpenTask(this)));
    }
    // A selected index of -1 with options present still hides this entry; both tests must hold.
    if ((this.options.size() > 0) && (this.menu.selected >= 0)) {
      items.addElement(new LabeledItem(strings[1082 - 389 ^ 0x167 ^ (0x4F ^ 0x39C)], new SelectMenuCommand(this)));
    }
    // If neither condition held, an empty Vector is passed to showMenu.
    GameCanvas.menu.showMenu(items, 0x278 ^ 0x27A);
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 489 - 488;
    case 2: 
      return 524 - 522;
    case 3: 
      return 0x328 ^ 0x32B;
    case 4: 
      return 0x2E ^ 0x2A;
    case 5: 
      return 724 - 719;
    }
    return 0x75 ^ 0x75;
  }
  
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    // Chars are XORed with key and a position mask repeating every seven chars, then split into
    // length-prefixed entries written from offset.
    char[] chars = encoded.toCharArray();
    int k;
    int i;
    for (i = 684 - 684; i < chars.length; i++)
    {
      k = i % (0x27F ^ 0x278);
      int j;
      switch (k)
      {
      case 0: 
        j = 45229 - 290 ^ 0xD2;
        break;
      case 1: 
        j = 688 - 228;
        break;
      case 2: 
        j = 22096 - 985;
        break;
      case 3: 
        j = 33595 - 351 ^ 0x1AC;
        break;
      case 4: 
        j = 790 - 17;
        break;
      case 5: 
        j = 0x3DB ^ 0xA1A4;
        break;
      default: 
        j = 8472 - 420 ^ 0xA2;
      }
      chars[i] ^= (char)(key ^ j);
    }
    // Each entry is a length char followed by that many chars.
    i = 574 - 445 ^ 0x81;
    for (int j = offset; i < chars.length; j++)
    {
      k = chars[i];
      i++;
      target[j] = new String(chars, i, k).intern();
      i += k;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[620 - 181 - (399 - 386 ^ 0x5C) ^ 827 - 471];
    decodeStrings("", 58865 - 388 - (638 - 267 ^ 0x11A) ^ (0xDD ^ 0x19B), strings, 308 - 244 ^ 0x19D ^ (265 - 149 ^ 0x1A9));
    "".toCharArray()[716 - 411 ^ 0x13D] ^= 6807 - 653;
    int i = (9427 - 292 ^ 0x1F4) << 83 - 67 | 31347 - 11 ^ 0x182;
  }
  
  public static void clears() {}
}
