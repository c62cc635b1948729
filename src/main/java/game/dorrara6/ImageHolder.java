/*
 * Mutable holder for one Image, reached directly through the public icon field.
 */
package game.dorrara6;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
   public Image icon;

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 444-262 ^ 183;
         case 2:
            return 906-904;
         case 3:
            return 610-607;
         case 4:
            return 22 ^ 18;
         case 5:
            return 930-925;
         default:
            return 119 ^ 119;
      }
   }
}
