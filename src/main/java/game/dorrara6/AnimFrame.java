/*
 * Holds the public per-frame state of one animation entry: facing direction, image, frame index,
 * visibility flag and start time.
 */
package game.dorrara6;

import javax.microedition.lcdui.Image;

public final class AnimFrame {
   public byte direction = 0;
   public Image image;
   public int frame;
   public boolean visible;
   public long startTime;

   /**
    * Returns the value unchanged for 1 through 5; any other input, including 0 or negatives, gives
    * 0.
    */
   private static int indexToDelay(int value) {
      switch (value) {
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
