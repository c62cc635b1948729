/*
 * Holds one animation frame's public state: an image, a layer byte, a time value, a visibility
 * flag and an index.
 */
package game.dorrara3;

import javax.microedition.lcdui.Image;

public final class AnimFrame 
{
   public byte layer = 0;
   public long time;
   public Image image;
   public boolean visible;
   public int index;

   /**
    * Returns 1 to 5 unchanged and 0 for any other value, such as 7 or -1.
    */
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
}
