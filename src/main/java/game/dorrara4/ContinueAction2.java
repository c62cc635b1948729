/*
 * Shows a message built from the current game state's name and this class's single stored string,
 * then hides the open dialog. The static block fills strings when the class is initialised, which
 * happens before any instance exists, so execute can read strings[0].
 */
package game.dorrara4;

import e.Static;

public final class ContinueAction2 implements Action
{
   /**
    * game is the state passed to GameState.showMessage.
    */
   private GameState game;

   public ContinueAction2(GameState game)
   {
      this.game = game;
   }

   public final void execute()
   {
      // The text joins GameState.current's name with strings[0] through ShopItem.compose; 80 and
      // 120 are passed to showMessage as given.
      GameState.showMessage(this.game, ShopItem.compose(GameState.current.name, strings[0]), 80, 120);
      Game.hideDialog();
   }

   private static String[] strings;

   static
   {
      Static.regClass(300);
      cinitclone();
   }

   /**
    * Returns code unchanged for 1 through 5 and 0 for anything else; for example 3 gives 3 and 9
    * gives 0.
    */
   private static int mapIndex(int code)
   {
      switch (code)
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

   // XOR-decodes length-prefixed entries into dst starting at dstPos
   private static void decodeStrings(String encrypted, int de, String[] dst, int dstPos)
   {
      char[] buf = encrypted.toCharArray();
      for (int i = 0; i < buf.length; i++)
      {
         // The key repeats every seven characters and is also XORed with de; for example index 8
         // uses the same key as index 1.
         char key;
         switch (i % 7)
         {
            case 0:
               key = (char) 17454;
               break;
            case 1:
               key = (char) 34854;
               break;
            case 2:
               key = (char) 43139;
               break;
            case 3:
               key = (char) 32312;
               break;
            case 4:
               key = (char) 12373;
               break;
            case 5:
               key = (char) 13372;
               break;
            default:
               key = (char) 26088;
               break;
         }
         buf[i] ^= key ^ de;
      }
      // Each entry is one char holding its length followed by that many chars; for example decoded
      // chars [2,'a','b',1,'c'] store "ab" at dstPos and "c" at dstPos+1, so dst needs a slot for
      // every entry.
      int i = 0, x = dstPos;
      while (i < buf.length)
      {
         int start = i + 1;
         int len = buf[i];
         dst[x] = new String(buf, start, len).intern();
         i = start + len;
         x++;
      }
   }

   public static void cinitclone()
   {
      // One slot, matching the single strings[0] read by execute.
      strings = new String[1];
      decodeStrings("", 51422, strings, 0);
      "".toCharArray()[8] ^= 28325;
      int packed = 0x3E96085F;
   }

   public static void clears()
   {
   }
}
