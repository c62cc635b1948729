/*
 * Action that opens the shared popup with a decoded string and a NameSubmitTask built around this
 * action, passing 0, 50 and false, then marks that popup as the active one. The static block
 * registers id 215 and decodes the single string before any run.
 */
package game.dorrara6;

import g.Static;

public final class MenuAction2
  implements Action
{
  /**
   * Kept public and final; set once by the constructor.
   */
  public final MenuPopulator menu;
  private static String[] strings;

  static
  {
    Static.regClass(215);
    cinitclone();
  }

  public MenuAction2(MenuPopulator m)
  {
    this.menu = m;
  }

  public final void run2()
  {
    Game3.popup.open(strings[0], new NameSubmitTask(this), 0, 50, false);
    Game3.activePopup = Game3.popup;
  }

  // XOR-decodes the packed table; each entry is a length char followed by that many chars
  private static void decodeStrings(String raw, int key, String[] out, int count)
  {
    char[] buf = raw.toCharArray();
    int i = 0;
    while (i < buf.length)
    {
      int mask;
      // Each position's mask comes from i % 7, e.g. position 9 uses the case 2 mask.
      int key2 = i % 7;
      switch (key2)
      {
        case 0:
          mask = 48992;
          break;
        case 1:
          mask = 7376;
          break;
        case 2:
          mask = 38891;
          break;
        case 3:
          mask = 41929;
          break;
        case 4:
          mask = 27923;
          break;
        case 5:
          mask = 10369;
          break;
        default:
          mask = 63064;
      }
      buf[i] ^= key ^ mask;
      i++;
    }
    // Each entry's first char is its length read as an int, so the parse advances by that length
    // plus one.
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
    decodeStrings("", 18647, strings, 0);
    "".toCharArray()[3] ^= 8894;
    int _dummy = 0x21CA1317;
  }

  public static void clears() { }

  /**
   * Maps 1 through 5 to themselves and everything else to 0.
   */
  private static int codeValue(int s)
  {
    switch (s)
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
}
