/*
 * Menu action that turns the GameScreen3 grid cursor into an entry choice; what it does depends on
 * the cursor column and on the key state at keyIndex. Columns 0 to 2 address
 * CharacterSprite.entries followed by MapCanvas.messageQueue. The other columns open a prompt and
 * then address enemyList2 or the menu's choices. Key state 22 focuses or highlights the grid view
 * on an entry's stackLimit, and key state 23 selects or uses the entry.
 */
package dorrara.game;

import i.Static;

public final class SelectAction2
  implements MenuAction
{
  private GameScreen3 menu;
  private static String[] strings;

  public SelectAction2(GameScreen3 menu)
  {
    this.menu = menu;
  }

  public final void perform()
  {
    // Grid cursor mapped onto the combined entry list, three columns per row
    int entryIndex = menu.cursor / menu.columnCount * 3 + menu.cursor % menu.columnCount;
    InventoryItem target = null;
    // In the side columns, the list index is entryIndex - 3: with 5 columns, cursor 8 is row 1,
    // column 3, so entryIndex is 6 and the list index is 3.
    if (menu.cursor % menu.columnCount < 3)
    {
      if (entryIndex < CharacterSprite.entries.size())
      {
        InventoryItem entry = (InventoryItem)CharacterSprite.entries.elementAt(entryIndex);
        if (GameScreen3.keyStates[GameScreen3.keyIndex] == 22)
        {
          Game.display.gridView.focus(entry.stackLimit);
          return;
        }
        if (GameScreen3.keyStates[GameScreen3.keyIndex] == 23)
        {
          // Entries with showPrice set only show the strings[0] message and are never selected.
          if (entry.showPrice)
          {
            Game.showMessage(strings[0]);
            return;
          }
          menu.selectEntry(entry, (short)-1);
          return;
        }
      }
      else if (entryIndex < CharacterSprite.entries.size() + MapCanvas.messageQueue.size())
      {
        if (GameScreen3.keyStates[GameScreen3.keyIndex] == 23)
        {
          TemplateEntry template = (TemplateEntry)MapCanvas.messageQueue.elementAt(entryIndex - CharacterSprite.entries.size());
          menu.selectEntry((InventoryItem)null, template.level);
          return;
        }
      }
    }
    else
    {
      // The prompt opens on every press in the side columns, before any key state or bounds check.
      menu.openPrompt();
      if (GameScreen3.keyStates[GameScreen3.keyIndex] == 22 && entryIndex - 3 < CharacterSprite.enemyList2.size())
      {
        InventoryItem entry = (InventoryItem)CharacterSprite.enemyList2.elementAt(entryIndex - 3);
        Game.display.gridView.highlight(entry.stackLimit);
        return;
      }
      if (GameScreen3.keyStates[GameScreen3.keyIndex] == 23 && entryIndex - 3 < menu.choices.size())
      {
        DropData entry = null;
        // A choice is either an InventoryItem, passed as the target with tile -1, or a DropData,
        // passed with a null target and its tileIndex.
        if (menu.choices.elementAt(entryIndex - 3) instanceof InventoryItem)
          target = (InventoryItem)menu.choices.elementAt(entryIndex - 3);
        else
          entry = (DropData)menu.choices.elementAt(entryIndex - 3);
        menu.useEntry(target, entry != null ? entry.tileIndex : (short)-1, 0, false);
      }
    }
  }

  // Unpacks the XOR-masked, length-prefixed string table into target
  private static void decodeStrings(String s, int key, String[] target, int index) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 65367;
          break;
        case 1:
          mask = 6793;
          break;
        case 2:
          mask = 21032;
          break;
        case 3:
          mask = 15590;
          break;
        case 4:
          mask = 2134;
          break;
        case 5:
          mask = 64176;
          break;
        default:
          mask = 2538;
      }
      chars[i] = (char)(chars[i] ^ mask ^ key);
    }
    int p = 0;
    int cnt = index;
    while (p < chars.length) {
      char len;
      // Each run starts with one length char, and the strings fill target from index upward, so
      // target needs room for every run.
      len = chars[p++];
      target[cnt++] = new String(chars, p, len).intern();
      p += len;
    }
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other code.
   */
  private static int codeFor(int code) {
    switch (code) {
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

  static
  {
    // Registers class number 100 and then fills the one-slot table that perform uses for its
    // message.
    Static.regClass(100);
    cinitclone();
  }

  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 57556, strings, 0);
    "".toCharArray()[4] ^= 32546;
    int packed = 24529 << 16 | 23030;
  }

  public static void clears()
  {
  }
}
