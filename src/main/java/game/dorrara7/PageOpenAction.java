/*
 * A command that sends openPage.price and the stored x, y to the server with sendIntsBlock, shows
 * the game world's panel, and then shows the message in strings[0]. The static initializer
 * registers the class and fills the strings table before any run3 call. The location argument is
 * not kept.
 */
package game.dorrara7;

import h.Static;

 public final class PageOpenAction
   implements Command2
  {
   private final ItemInfo5 openPage;
 private final int x, y;
   private static String[] strings;
 /**
  * Runs once, when the class loads.
  */
 static
  {
   Static.regClass(255);
   cinitclone();
  }
 public PageOpenAction(NumberRangeAction location, ItemInfo5 openPage, int x, int y)
   {
   this.openPage = openPage;
 this.x = x;
 this.y = y;
   }
 public final void run3()
   {
   // The order is: send the request, open the panel, then show the message.
   ServerSender.getInstance().sendIntsBlock(0, openPage.price, x, y);
 GameScreen.getInstance().gameWorld.panel.show();
   GameState.showMessage(strings[0]);
 }
 private static int selectConstant(int paramInt)
  {
   switch (paramInt)
    {
   case 1: return 1;
 case 2: return 2;
 case 3: return 3;
 case 4: return 4;
 case 5: return 5;
 default: return 0;
   }
 }
 // XOR-decodes length-prefixed strings from str into arr, starting at index i
 private static void internStrings(String str, int key, String[] arr, int i)
  {
   // Each char is XORed with the key combined with one of seven masks chosen by position modulo 7.
   char[] chars = str.toCharArray();
   for (int j = 0; j < chars.length; j++) {
     int mask;
     switch (j % 7)
      {
     case 0: mask = 59357; break;
     case 1: mask = 35737; break;
     case 2: mask = 41370; break;
     case 3: mask = 56746; break;
     case 4: mask = 41946; break;
     case 5: mask = 21182; break;
     default: mask = 50444;
         break;
      }
     chars[j] ^= key ^ mask;
   }
   for (int j = 0, k = i; j < chars.length;) {
     // After decoding, each string is stored as a length char followed by that many chars. j skips
     // past them, and k fills consecutive slots of arr.
     char m = chars[j++];
     arr[(k++)] = new String(chars, j, m).intern();
     j += m;
   }
  }
 public static void cinitclone()
  {
  strings = new String[1];
   internStrings("", 39478, strings, 0);
 "".toCharArray()[10] ^= 3499;
   int i = 14917 << 16 | 6421;
  }
 public static void clears() {}
}
