/*
 * Action bound to a board, a local flag and an item record. run2 hands the record to
 * Board.tickTask when local, otherwise runs the merge branch, and refreshes the board either way.
 * The static block registers id 217 and then decodes the single message string used by the merge
 * branch.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ListUpdateAction
  implements Action
{
  private Board game;
  private final boolean local;
  private final ItemRecord target;
  private static String[] strings;

  static
  {
    Static.regClass(217);
    cinitclone();
  }

  public ListUpdateAction(Board b, boolean l, ItemRecord o)
  {
    this.game = b;
    this.local = l;
    this.target = o;
  }

  public final void run2()
  {
    if (!this.local)
    {
      int x1 = 0;
      // the entry list is a null reference here, so this path throws
      int me = ((Vector)null).size();
      for (int i = 0; i < me; i++)
      {
        TextEntry te = (TextEntry)((Vector)null).elementAt(i);
        if ((this.target.code - te.count < 0) || (this.target.code - te.count > 5))
        {
          continue;
        }
        int _m = this.game.listA.size();
        for (int j = 0; j < _m; j++)
        {
          ItemRecord it;
          if (((it = (ItemRecord)this.game.listA.elementAt(j)).code - te.count < 0) || (it.code - te.count > 5))
          {
            continue;
          }
          x1 += it.count;
        }
        if (x1 < te.kind)
        {
          continue;
        }
        Game3.showMessage(strings[0]);
        return;
      }
      // Looks for a listA record with the same code; the first match gains one unit and the search
      // stops, so a duplicate code further down the list is left untouched.
      boolean found = false;
      me = this.game.listA.size();
      for (int l = 0; l < me; l++)
      {
        ItemRecord _it;
        if ((_it = (ItemRecord)this.game.listA.elementAt(l)).code == this.target.code)
        {
          _it.count += 1;
          found = true;
          break;
        }
      }
      // With no match, a copy of the target with count 1 is appended, so listA gets a copy rather
      // than the target object.
      if (!found)
      {
        ItemRecord copy = new ItemRecord(this.target.code);
        ItemRecord.copyInto(this.target, copy);
        copy.count = 1;
        this.game.listA.addElement(copy);
      }
      // One unit leaves the target; at zero or below it is dropped from activeTasks, e.g. a count
      // of 1 becomes 0 and is removed.
      this.target.count -= 1;
      if (this.target.count <= 0)
      {
        this.game.activeTasks.removeElement(this.target);
      }
    }
    else
    {
      // The local path does none of the merging above and defers to Board.tickTask.
      Board.tickTask(this.game, this.target);
    }
    // Runs on both paths so the board reflects the change.
    Board.refresh(this.game);
  }

  /**
   * Returns 1 through 5 unchanged and 0 otherwise.
   */
  private static int lookupValue(int a)
  {
    switch (a)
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

  // XOR-decodes the packed table; each entry is a length char followed by that many chars
  private static void decodeStrings(String raw, int key, String[] out, int count)
  {
    char[] buf = raw.toCharArray();
    int i = 0;
    while (i < buf.length)
    {
      int mask;
      // Position i uses mask i % 7, so position 7 wraps to the case 0 mask.
      int key2 = i % 7;
      switch (key2)
      {
        case 0:
          mask = 30764;
          break;
        case 1:
          mask = 22996;
          break;
        case 2:
          mask = 4386;
          break;
        case 3:
          mask = 57399;
          break;
        case 4:
          mask = 27441;
          break;
        case 5:
          mask = 14028;
          break;
        default:
          mask = 62323;
      }
      buf[i] ^= key ^ mask;
      i++;
    }
    // Entries land in consecutive slots starting at count.
    int pos = 0; int idx = count;
    while (pos < buf.length)
    {
      int len = buf[pos]; pos++;
      out[idx] = new String(buf, pos, len).intern();
      pos += len; idx++;
    }
  }

  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 17166, strings, 0);
    "".toCharArray()[19] ^= 30737;
    int _dummy = 0x2DD66050;
  }

  public static void clears() { }
}
