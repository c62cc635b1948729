/*
 * Plain holder of an image with its frame index, visibility flag, start time, and a state byte
 * that starts at 0.
 */
package dorrara.game;

import javax.microedition.lcdui.Image;

public final class SpriteEntry {
   public Image image;
   public int frameIndex;
   public boolean visible;
   public long startTime;
   public byte state = (byte)(404 - 100 ^ 0x130);

   /**
    * Returns its argument for 1 through 5, else 0.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 577 - 133 ^ 0x1bd;
      case 2:
         return 0xb0 ^ 0xb2;
      case 3:
         return 413 - 410;
      case 4:
         return 315 - 311;
      case 5:
         return 573 - 72 ^ 0x1f0;
      default:
         return 0xcf ^ 0xcf;
      }
   }
}
