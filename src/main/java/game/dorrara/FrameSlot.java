/*
 * Plain holder for one frame's image along with its layer, index, visibility and start time. It
 * has no behaviour of its own; layer starts at 0 and the other fields take Java defaults.
 */
package game.dorrara;

import javax.microedition.lcdui.Image;

public final class FrameSlot {
   public byte layer = 0;
   public int index;
   public Image image;
   public boolean visible;
   public long startTime;

   private static int pickValue(int key) {
      switch(key) {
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
