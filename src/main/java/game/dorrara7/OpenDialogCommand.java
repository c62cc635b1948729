/*
 * Command that opens the shared GameState.debugMode dialog, titled by a string from its table and
 * given a ListNumberAction bound to this command and its item data. It then makes that dialog the
 * active one.
 */
package game.dorrara7;

import h.Static;

public final class OpenDialogCommand
  implements Command2
{
  public final OptionMenuCommand owner;
  private final ItemInfo5 data;

  static
  {
    Static.regClass(167);
    cinitclone();
  }

  public OpenDialogCommand(OptionMenuCommand owner, ItemInfo5 data)
  {
    this.owner = owner;
    this.data = data;
  }

  public final void run3()
  {
    // The dialog reaches this command and the item data through the ListNumberAction; 3, 10 and
    // true go straight to open.
    GameState.debugMode.open(strings[0], new ListNumberAction(this, this.data), 3, 10, true);
    // Setting GameState.dialog after open also makes BaseScreen.paint hide the soft keys while the
    // dialog is shown.
    GameState.dialog = GameState.debugMode;
  }
  private static String[] strings;

  private static int lookupIndex(int value) { switch (value) {
    case 1:
      value = 1; break;
    case 2:
      value = 2; break;
    case 3:
      value = 3; break;
    case 4:
      value = 4; break;
    case 5:
      value = 5; break;
    default:
      value = 0;
    }return value; }

  // Decodes length-prefixed strings from data into out, starting at offset.
  private static void initStrings2(String data, int key, String[] out, int offset)
  {
    char[] chars = data.toCharArray();
    // Each char mixes the key with one of seven constants for this class, cycling by index modulo
    // 7.
    for (int i = 0; i < chars.length; i++) chars[i] ^= key ^ (i % 7 == 0 ? 7989 : i % 7 == 1 ? 38228 : i % 7 == 2 ? 58151 : i % 7 == 3 ? 2127 : i % 7 == 4 ? 31886 : i % 7 == 5 ? 3556 : 23719);

    int i = 0; int j = offset;
    while (i < chars.length) {
      // The length prefix comes first; the loop ends at the array end, and each string fills the
      // next slot of out from offset on.
      int k = chars[(i++)];
      out[j] = new String(chars, i, k).intern();
      i += k;
      j++;
    }
  }

  public static void cinitclone()
  {
    // One slot, read as strings[0] for the dialog title.
    strings = new String[1];
    initStrings2("", 21650, strings, 0);
    "".toCharArray()[17] ^= 20984;
    int i = 0x661A << 16 | 0x1268;
  }

  public static void clears()
  {
  }
}
