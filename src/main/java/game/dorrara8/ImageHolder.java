/*
 * Mutable holder for a single Image, kept in a public field that starts null.
 */
package game.dorrara8;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
   public Image image;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for any other code.
    */
   private static int mapSize(int code) {
      switch (code) {
         case 1:
            return 444 - 262 ^ 183;
         case 2:
            return 362 ^ 360;
         case 3:
            return 610 - 607;
         case 4:
            return 22 - 18;
         case 5:
            return 930 - 925;
         default:
            return 27 ^ 27;
      }
   }

   public ImageHolder() {
   }
}
