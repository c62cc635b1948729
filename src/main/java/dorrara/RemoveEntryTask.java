/*
 * Removes the selected entry from the owner's list when performed. The entry's name is sent to the
 * server, the entry is dropped from both vectors at the shared selection index, the selection
 * moves up one, and the list is laid out again with a new scroll limit before a message is shown.
 * The static initializer fills the string table when the class loads, before any perform reads it.
 */
package dorrara;

import unnamed.Static;

public final class RemoveEntryTask implements Action
{
  private OpenListAction owner;

  private static String[] stringTable;

  /**
   * Runs once on first class load, so stringTable[0] is filled before perform reads it.
   */
  static
  {
    Static.regClass(15);
    cinitclone();
  }

  public RemoveEntryTask(OpenListAction owner)
  {
    this.owner = owner;
  }

  public final void perform()
  {
    // The name is read before removal because, once the entry is removed, the same index points at
    // the next entry; itemList and items must be shrunk at the same index to stay parallel.
    PacketSender.getInstance().sendUTFOnly(((ListItem) owner.list.itemList.elementAt(ListScreen2.selectedIndex)).name);
    owner.list.itemList.removeElementAt(ListScreen2.selectedIndex);
    owner.list.items.removeElementAt(ListScreen2.selectedIndex);

    // Removing the first entry gives -1, which is clamped back to 0.
    ListScreen2.selectedIndex--;
    if(ListScreen2.selectedIndex < 0)
    {
      ListScreen2.selectedIndex = 0;
    }

    ListScreen2.layoutItems(owner.list);

    // The limit is total content height minus the view height less 32; for example, 10 items of 20
    // px in a 150 px view give 200 - 118 = 82, and it is clamped to 0 when the content fits.
    ListScreen2.maxScroll = (owner.list.itemList.size() * ListScreen2.getItemHeight(owner.list)) -
      (ListScreen2.getViewHeight(owner.list) - 32);
    if(ListScreen2.maxScroll < 0)
    {
      ListScreen2.maxScroll = 0;
    }
    Game.showMessage(stringTable[0]);
  }

  private static int idxMap(int index)
  {
    switch(index)
    {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }

  /**
   * Each char is XORed with key ^ mask, with the mask cycling over seven values by position. The
   * result is then split into length-prefixed entries written from outOffset onward, so out needs
   * a slot for each entry.
   */
  private static void decodeStrings(String encoded, int key, String[] out, int outOffset)
  {
    char[] chars = encoded.toCharArray();
    for(int pos = 0; pos < chars.length; pos++)
    {
      int mask;
      switch(pos % 7)
      {
        case 0: mask = 12011; break;
        case 1: mask = 53643; break;
        case 2: mask = 35734; break;
        case 3: mask = 42173; break;
        case 4: mask = 12246; break;
        case 5: mask = 22643; break;
        default: mask = 60721; break;
      }
      chars[pos] ^= key ^ mask;
    }
    // each entry is a length char followed by that many chars
    int pos = 0;
    int idx = outOffset;
    while(pos < chars.length)
    {
      char length = chars[pos];
      pos++;
      out[idx] = new String(chars, pos, length).intern();
      pos += length;
      idx++;
    }
  }

  public static void cinitclone()
  {
    stringTable = new String[1];
    decodeStrings("", 27831, stringTable, 0);
    "".toCharArray()[16] ^= 29144;
    int mask = (14765 << 16) | 1154;
  }

  public static void clears()
  {
  }

}
