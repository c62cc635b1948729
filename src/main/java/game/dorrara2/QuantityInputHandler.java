/*
 * Handles a quantity typed into the screen label for the item selected in the host's window. It
 * parses the text and rejects negative numbers or restricted items with a message. Otherwise it
 * asks for confirmation with an IndexedUpdateAction that carries the item and the amount. Messages
 * come from stringTable, which the static initializer fills when the class is initialized.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class QuantityInputHandler implements Command2
   {
   private ListAddAction host;

   static
     {
     Static.regClass(259);
     cinitclone();
     }

   public QuantityInputHandler (ListAddAction p)
      {
      host = p;
      }

   public final void execute ()
      {
      String amt;
      try
         {
         // Non-numeric text throws NumberFormatException, which the catch below turns into message
         // 4; zero passes the check.
         int val = Integer.parseInt (amt = Game3.screen.label.getText());
         Game3.clearDialog ();
         if (val < 0)
            {
            Game3.showMessage (stringTable[0]);
            return;
            }
         ListAddAction p = host;
         // The window's menu index picks a Vector of items, and level3 picks the selected item
         // within it.
         Item4 item = (Item4)((Vector)Load2.menus.elementAt (Load2.getMenuIndex (p.window))).elementAt (p.window.level3);
         // Items whose template stat 9 counts as primary, or that have a positive timeLimit, are
         // refused.
         if (Item4.isPrimary (item.getTemplate ().stats[9]) || item.timeLimit > 0)
            Game3.showMessage (stringTable[1]);
         else
            {
            Game3.showConfirm (new StringBuffer (stringTable[2]).append (val).append (stringTable[3]).toString (), new IndexedUpdateAction (this, item, val));
            }
         }
      catch (Exception e)
         {
         Game3.clearDialog ();
         Game3.showMessage (stringTable[4]);
         }
      }

   private static String[] stringTable;

   private static int mapCode (int i)
     {
     int var;
     switch (i) {
       case  4 :
         var = 4;
         break;
       case  3 :
         var = 3;
         break;
       case  5 :
         var = 5;
         break;
       case  2 :
         var = 2;
         break;
       case  1 :
         var = 1;
         break;
       default :
         var = 0;
     }
     return var;
   }

  // Unmasks the packed string data and splits it into length-prefixed entries of st, starting at offset.
  private static void decodeStrings(final String compressed, final int xorKey, final String[] st, final int offset)
    {
    char []data = compressed.toCharArray();
    for (int i = 0; i < data.length; ++i)
      {
      // Each char is XORed with a mask chosen by its position modulo 7, then with xorKey.
      switch (i % 7) {
        case  6 :
          data[i] ^= 10728;
          break;
        case  5 :
          data[i] ^= 0xc15d;
          break;
        case  2 :
          data[i] ^= 0x47b9;
          break;
        case  3 :
          data[i] ^= 0x876a;
          break;
        case  4 :
          data[i] ^= 37824;
          break;
        case  1 :
          data[i] ^= 38938;
          break;
        case  0 :
          data[i] ^= 0xa44c;
          break;
      }
      data[i] ^= xorKey;
      }
    for (int i = 0, j = 0; i < data.length; ++j)
      {
      // Each entry is a length char followed by that many chars, e.g. 2,x,y,1,z yields "xy" then
      // "z".
      int len = data[i++];
      st[j + offset] = new String (data, i, len).intern();
      i += len;
      }
    }
  public static void cinitclone()
    {
     stringTable = new String[5];
     int k = 27912 << 16 | 13408;
     String temp = "";
     decodeStrings (temp, 40387, stringTable, 0);
     "".toCharArray()[2] ^= 0x70f5;
    }
  public static void clears ()
    {
    }
  }
