/*
 * An Action that shows, through Board.showMessage with the arguments 80 and 120, the title of the
 * palette's keyStates entry followed by how many minutes it has left. The text pieces around these
 * values come from a three-entry static table that is filled when the class loads.
 */
package game.dorrara3;

import d.Static;

public final class CountdownAction implements Action
{
   private Board board;
   private static String[] strings;

   /**
    * Registers the class with Static under 226, then fills the table, so strings is set before any
    * perform runs.
    */
   static
   {
      Static.regClass(226);
      cinitclone();
   }

   public CountdownAction(Board board)
   {
      this.board = board;
   }

   public final void perform()
   {
      // Does nothing when keyStates is null. Minutes left are minutes minus the whole minutes
      // since startTime. For example, 30 minutes with 150000 ms elapsed gives 30 - 2 = 28, because
      // integer division drops the half minute. The value goes negative once the time has run out.
      if(Board.palette.keyStates != null)
      Board.showMessage(board, ItemEntry.joinWithSeparator(Board.palette.keyStates.title, strings[0]) + ItemEntry.joinWithSeparator(new StringBuffer(strings[1]).append(Board.palette.keyStates.minutes - (System.currentTimeMillis() - Board.palette.keyStates.startTime) / 60000L).append(strings[2]).toString(), strings[0]), 80, 120);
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
            mask = 40640;
            break;
         case 1:
            mask = 58341;
            break;
         case 2:
            mask = 13046;
            break;
         case 3:
            mask = 62;
            break;
         case 4:
            mask = 54512;
            break;
         case 5:
            mask = 23668;
            break;
         default:
            mask = 54529;
            break;
         }
         // Each char is XORed with the key and with one of seven masks picked by position mod 7,
         // so the mask pattern repeats every seven chars.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      while(pos < chars.length)
      {
         // Each entry is one length char followed by that many chars, and each result is stored in
         // the next slot from start.
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone()
   {
      // Slots 0 to 2 are read by perform.
      strings = new String[3];
      decodeStrings("", 10493, strings, 0);
      "".toCharArray()[8] ^= 2723;
      int seed = 18892 << 16 | 19275;
   }

   public static void clears()
   {
   }
}
