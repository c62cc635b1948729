/*
 * Shows a two-entry pop-up menu: the LabeledItem given at construction comes first, followed by a
 * new entry whose action is a MenuBuildAction2 holding this object. The LoginScreen constructor
 * argument is not kept.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class MenuBuildAction
  implements Action
{
  private final LabeledItem entry;
  private static String[] strings;
  
  static
  {
    // Registers the class id, then fills the string table that supplies the second entry's label.
    Static.regClass(30);
    cinitclone();
  }
  
  public MenuBuildAction(LoginScreen screen, LabeledItem entry)
  {
    // Only the entry is stored; the screen argument is dropped.
    this.entry = entry;
  }
  
  public final void run4()
  {
    Vector items;
    (items = new Vector()).addElement(this.entry);
    items.addElement(new LabeledItem(strings[1309 - 360 ^ 0x10E ^ 1377 - 678], new MenuBuildAction2(this)));
    GameCanvas.menu.showMenu(items, 0x180 ^ 0x180);
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 847 - 454 ^ 0x188;
    case 2: 
      return 511 - 509;
    case 3: 
      return 0x276 ^ 0x275;
    case 4: 
      return 380 - 95 ^ 0x119;
    case 5: 
      return 120 - 115;
    }
    return 0x50 ^ 0x50;
  }
  
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    // Reverses a per-char XOR using key and a mask that cycles every seven positions, then splits
    // the text into length-prefixed, interned entries from offset.
    char[] chars = encoded.toCharArray();
    int k;
    int i;
    for (i = 0x120 ^ 0x120; i < chars.length; i++)
    {
      k = i % (239 - 214 ^ 0x1E);
      int j;
      switch (k)
      {
      case 0: 
        j = 35245 - 9 ^ 0x1BC;
        break;
      case 1: 
        j = 0x308 ^ 0xC5FF;
        break;
      case 2: 
        j = 0x3D1 ^ 0xFAE6;
        break;
      case 3: 
        j = 0x38C ^ 0xE116;
        break;
      case 4: 
        j = 60640 - 964;
        break;
      case 5: 
        j = 0x155 ^ 0xED6F;
        break;
      default: 
        j = 9955 - 382 ^ 0x143;
      }
      chars[i] ^= (char)(key ^ j);
    }
    // Each entry is a length char followed by that many chars.
    i = 0x315 ^ 0x315;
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
    strings = new String[303 - 25 - (0x238 ^ 0x236) ^ (0x318 ^ 0x211)];
    decodeStrings("", (18898 - 97 ^ 0x17F) - (0x2C3 ^ 0x38C) ^ (0x2AA ^ 0x261), strings, (154 - 141 ^ 0x1D3) - (589 - 403 ^ 0x164));
    "".toCharArray()[515 - 81 ^ 0x1B3] ^= 6612 - 476 ^ 0xAF;
    int i = (4220 - 17 ^ 0xE2) << (0x22E ^ 0x23E) | 0x25 ^ 0x7E48;
  }
  
  public static void clears() {}
}
