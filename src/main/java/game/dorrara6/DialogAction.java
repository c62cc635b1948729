/*
 * Action that does nothing without a camera controller; otherwise it asks for confirmation with
 * text joined from decoded strings, or shows one of two decoded messages picked by the current
 * world's save value. The static block registers id 216 before decoding the strings that run2
 * reads.
 */
package game.dorrara6;

import g.Static;

public final class DialogAction
  implements Action
{
  private Board game;
  private static String[] strings;

  static
  {
    Static.regClass(216);
    cinitclone();
  }

  public DialogAction(Board g)
  {
    this.game = g;
  }

  public final void run2()
  {
    if (Game3.display.player.cameraCtrl != null)
    {
      if (BattleUnit.hasSpecialEvent())
      {
        // Joins strings 0 to 3, with the digit 0 inserted after the first.
        String msg = new StringBuffer(strings[0]).append(0).append(strings[1]).append(strings[2]).append(strings[3]).toString();

        Game3.showConfirm(msg, new ChatPanel(this), new ResetTask4(this));
      }
      else
      {
        // A save value of 21 selects strings[5]; any other value selects strings[4].
        Game3.showMessage(Board.saveData[Board.worldIndex] != 21 ? strings[4] : strings[5]);
      }
    }
  }

  /**
   * Returns 1 through 5 unchanged and 0 for anything else.
   */
  private static int pickNumber(int z)
  {
    switch (z)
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
      // Masks repeat every 7 positions, so position 8 reuses the mask of position 1.
      int key2 = i % 7;
      switch (key2)
      {
        case 0:
          mask = 51666;
          break;
        case 1:
          mask = 6655;
          break;
        case 2:
          mask = 13633;
          break;
        case 3:
          mask = 13516;
          break;
        case 4:
          mask = 1451;
          break;
        case 5:
          mask = 40423;
          break;
        default:
          mask = 42733;
      }
      buf[i] ^= key ^ mask;
      i++;
    }
    // Entries fill consecutive slots from count onward.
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
    // Six slots, matching indexes 0 to 5 used by run2.
    strings = new String[6];
    decodeStrings("", 59247, strings, 0);
    "".toCharArray()[6] ^= 12420;
    int _dummy = 0x7B9E7507;
  }

  public static void clears() { }

}
