/*
 * A command that opens a popup with up to two entries: a remove entry, offered only when the
 * scroll menu's selection is not 0, always followed by an entry run through TaskRunner. Both tasks
 * are given this command, which exposes the scroll menu through its public menu field. Labels come
 * from strings, filled when the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class OptionsMenu
  implements Command2
{
  public final ScrollMenu menu;
  private static String[] strings;
  
  public OptionsMenu(ScrollMenu paramScrollMenu)
  {
    menu = paramScrollMenu;
  }
  
  public final void run3()
  {
    Vector localVector = new Vector();
    // Selection 0 gets no remove entry, so the popup then holds one item; any other selection
    // gives the remove entry first and the TaskRunner entry second.
    if (ScrollMenu.getSelected(menu) != 0) {
      localVector.addElement(new Element(strings[0], new RemoveEntryTask(this)));
    }
    localVector.addElement(new Element(strings[1], new TaskRunner(this)));
    GameState.popupMenu.open(localVector, 0);
  }
  
  private static int optionCode(int paramInt)
  {
    switch (paramInt)
    {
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
    }
    return 0;
  }
  
  // Unmasks the packed data; each entry is a length char followed by that many chars.
  private static void decodeOptionStrings(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int k = 0; k < arrayOfChar.length; k++)
    {
      int m;
      switch (k % 7)
      {
      case 0: 
        m = 26829;
        break;
      case 1: 
        m = 13166;
        break;
      case 2: 
        m = 18347;
        break;
      case 3: 
        m = 7449;
        break;
      case 4: 
        m = 1099;
        break;
      case 5: 
        m = 45089;
        break;
      default: 
        m = 18745;
      }
      // Each char is XORed with the caller's key and with a value that cycles every seven
      // positions.
      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ paramInt1 ^ m));
    }
    int k = 0;
    int n = paramInt2;
    while (k < arrayOfChar.length)
    {
      char c = arrayOfChar[(k++)];
      // Each run starts after its length char and is interned into the next slot from paramInt2.
      paramArrayOfString[(n++)] = new String(arrayOfChar, k, c).intern();
      k += c;
    }
  }
  
  public static void cinitclone()
  {
    // Two slots: index 0 labels the remove entry and index 1 the TaskRunner entry.
    strings = new String[2];
    decodeOptionStrings("", 58374, strings, 0);
    "".toCharArray()[11] ^= 16696;
    int i = 9460 << 16 | 2988;
  }
  
  public static void clears() {}
  
  /**
   * Registers the class and then fills strings, so run3 finds both labels ready.
   */
  static
  {
    Static.regClass(269);
    cinitclone();
  }
}
