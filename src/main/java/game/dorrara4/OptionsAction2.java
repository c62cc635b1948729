/*
 * Asks the player to confirm with the text in strings[0] and gives the dialog a RefreshAction4
 * built from this action and its ShopItem. The static block registers the class with Static and
 * fills strings before execute can run.
 */
package game.dorrara4;

import e.Static;

public final class OptionsAction2 implements Action
{
   /**
    * ShopItem passed on to the confirm action; the GameState argument is not kept.
    */
   private final ShopItem owner;

   public OptionsAction2(GameState state, ShopItem shopItem)
   {
      super();
      this.owner = shopItem;
   }

   public final void execute()
   {
      // What follows confirmation is decided by RefreshAction4, which receives this action and
      // owner.
      Game.showConfirm(strings[0], new RefreshAction4(this, owner));
   }

   private static String[] strings;

   static
   {
      Static.regClass(299);
      cinitclone();
   }

   /**
    * Returns code unchanged for 1 through 5 and 0 otherwise.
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
         char key;
         switch (i % 7)
         {
            case 0:
               key = (char) 49002;
               break;
            case 1:
               key = (char) 60120;
               break;
            case 2:
               key = (char) 57383;
               break;
            case 3:
               key = (char) 9997;
               break;
            case 4:
               key = (char) 14759;
               break;
            case 5:
               key = (char) 48;
               break;
            default:
               key = (char) 4949;
               break;
         }
         buf[i] ^= key ^ de;
      }
      // Each entry is a length char followed by that many chars, stored interned from dstPos
      // onward.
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
      // One slot, matching the strings[0] read in execute.
      strings = new String[1];
      decodeStrings("", 45867, strings, 0);
      "".toCharArray()[12] ^= 31929;
      int packed = 0x31B72BB8;
   }

   public static void clears()
   {
   }
}
