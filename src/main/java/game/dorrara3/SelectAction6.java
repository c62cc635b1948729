/*
 * An Action tied to a TextListScreen. When the cursor is on an existing line, it asks for
 * confirmation and passes a ListSendCommand built from this action as the follow-up. Otherwise it
 * shows an alert. Both texts come from a two-entry table filled at class load.
 */
package game.dorrara3;

import d.Static;

public final class SelectAction6 implements Action
{
   public final TextListScreen list;
   private static String[] strings;

   static
   {
      // Registration under 228 and the table fill happen once, before any instance performs.
      Static.regClass(228);
      cinitclone();
   }

   public SelectAction6(TextListScreen list)
   {
      this.list = list;
   }

   public final void perform()
   {
      // The cursor must be in 0 to size-1. For example, an empty list or a cursor of -1 always
      // leads to the alert.
      if(list.cursor >= 0 && list.cursor < list.lines.size())
      Game2.showConfirm(strings[0], new ListSendCommand(this));
      else
      Game2.showAlert(strings[1]);
   }

   private static int indexOrZero(int value)
   {
      switch(value)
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
      default:
         return 0;
      }
   }

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++)
      {
         int mask;
         switch(pos % 7)
         {
         case 0:
            mask = 2524;
            break;
         case 1:
            mask = 45619;
            break;
         case 2:
            mask = 59321;
            break;
         case 3:
            mask = 7745;
            break;
         case 4:
            mask = 7728;
            break;
         case 5:
            mask = 63046;
            break;
         default:
            mask = 8582;
            break;
         }
         // Each char is unmasked with the key and one of seven position-dependent masks, repeating
         // every seven chars.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      while(pos < chars.length)
      {
         // One length char precedes each entry, and entries fill out from start onward.
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone()
   {
      // Slot 0 is the confirmation text and slot 1 the alert text, as used by perform.
      strings = new String[2];
      decodeStrings("", 33006, strings, 0);
      "".toCharArray()[10] ^= 28468;
      int seed = 20915 << 16 | 10077;
   }

   public static void clears()
   {
   }
}
