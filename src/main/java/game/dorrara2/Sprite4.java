/*
 * Holds plain data: an image with a start time, an index, a kind that starts at 0 and a visibility
 * flag.
 */
package game.dorrara2;

import javax.microedition.lcdui.Image;

public final class Sprite4 {
   public Image image;
   public long startTime;
   public int index;
   public byte kind = 0;
   public boolean visible;

   private static int indexOrZero(int value) {
      switch(value) {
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
}
