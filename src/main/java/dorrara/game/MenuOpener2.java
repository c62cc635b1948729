/*
 * Menu action that builds a list of up to two labelled entries and shows it through
 * Game.actionMenu starting at index 0. When the text panel's mode is 0 it adds a ShowMenuCommand
 * entry only if the player's dirRight is 0, and then always a SaveTask entry; in any other mode
 * the list stays empty. Both entry commands receive this opener, and labels come from a two-slot
 * static array filled during class initialisation after registering under id 102.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MenuOpener2
  implements MenuAction
{
  public final TextPanel menu;
  
  public MenuOpener2(TextPanel menu)
  {
    this.menu = menu;
  }
  
  public final void perform()
  {
    Vector items = new Vector();
    if (TextPanel.getMode(menu) == 0)
    {
      if (Game.display.player.dirRight == 0) {
        items.addElement(new SceneElement(strings[0], new ShowMenuCommand(this)));
      }
      items.addElement(new SceneElement(strings[1], new SaveTask(this)));
    }
    // showList is called even when items is empty.
    Game.actionMenu.showList(items, 0);
  }
  
  /**
   * Returns 1 to 5 unchanged and 0 for any other index.
   */
  private static int codeForIndex(int index)
  {
    switch (index)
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
  
  // XOR-decodes length-prefixed strings into target, starting at offset
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    char[] chars = encoded.toCharArray();
    // Same layout as the other decoders: each char is XORed with the key and a position-mod-7
    // mask, then read as length-prefixed entries.
    for (int pos = 0; pos < chars.length; pos++)
    {
      int mask;
      switch (pos % 7)
      {
      case 0: 
        mask = 16577; break;
      case 1: 
        mask = 23720; break;
      case 2: 
        mask = 63803; break;
      case 3: 
        mask = 5439; break;
      case 4: 
        mask = 19972; break;
      case 5: 
        mask = 55339; break;
      default: 
        mask = 13402;
      }
      chars[pos] = ((char)(chars[pos] ^ key ^ mask));
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length)
    {
      // A length larger than the chars that remain makes the String constructor throw, so every
      // entry must be well formed.
      int length = chars[(pos++)];
      target[(slot++)] = new String(chars, pos, length).intern();
      pos += length;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[2];
    decodeStrings("", 13782, strings, 0);
    "".toCharArray()[16] ^= 0x4b4c;
    int i = 0x4a9f2901;
  }
  
  public static void clears() {}
  
  static
  {
    Static.regClass(102);
    cinitclone();
  }
  
  private static String[] strings;
}
