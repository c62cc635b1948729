/*
 * Command that checks the text typed in a map screen's view. If the length fits, it sends that
 * text to the server with the selected row, cell value, column and item index, then shows a
 * notice. Its message strings come from a table that is filled when the class loads.
 */
package game.dorrara7;

import h.Static;

public final class ConfirmCommand3
  implements Command2
{
  private MapScreen2 model;

  /**
   * Fills lookupStrings through cinitclone at class load, before run3 can index it.
   */
  static
  {
    Static.regClass(166);
    cinitclone();
  }

  public ConfirmCommand3(MapScreen2 model)
  {
    this.model = model;
  }

  public final void run3()
  {
    // Accepts 4 to 15 characters inclusive, so 3 or 16 characters shows the error and returns
    // without sending.
    if ((this.model.view.getText().length() < 4) || (this.model.view.getText().length() > 15))
    {
      GameState.showError(lookupStrings[0]);
      return;
    }
    // row comes from this model, while col and itemIndex are static on MapScreen2; row and col
    // also pick the cell whose value is sent.
    ServerSender.getInstance().sendStringQuad(this.model.view.getText(), this.model.row, MapScreen2.cells[this.model.row][MapScreen2.col].value, MapScreen2.col, MapScreen2.itemIndex);
    GameState.showNotice(lookupStrings[1], true);
  }
  private static String[] lookupStrings;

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
    // Each char is XORed with the key and with one of seven constants chosen by its position
    // modulo 7.
    for (int i = 0; i < chars.length; i++) chars[i] ^= key ^ (i % 7 == 0 ? 47790 : i % 7 == 1 ? 62546 : i % 7 == 2 ? 28567 : i % 7 == 3 ? 33850 : i % 7 == 4 ? 47235 : i % 7 == 5 ? 52068 : 22860);

    int i = 0; int j = offset;
    while (i < chars.length) {
      // The decoded char is a string length, e.g. a 3 here takes the next three chars and advances
      // i by 4 in all.
      int k = chars[(i++)];
      out[j] = new String(chars, i, k).intern();
      i += k;
      j++;
    }
  }

  public static void cinitclone()
  {
    // Two slots: in run3, index 0 is shown as the error and index 1 as the notice.
    lookupStrings = new String[2];
    initStrings2("", 37298, lookupStrings, 0);
    "".toCharArray()[11] ^= 8515;
    int i = 0x3F81 << 16 | 0x7B93;
  }

  public static void clears()
  {
  }
}
