/*
 * Moving entity that draws a sprite with id 8000 plus `sizes[speedLevel]`, raised by `velocity`,
 * and reports `texts[speedLevel]` as its text. Both tables have one entry (an empty string and a
 * zero byte), so `speedLevel` must be 0 here. The static block fills the tables before use.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class LabelItem extends MovingEntity {

   public static String[] texts;
   public static byte[]  sizes;


   public static void cinitclone() {
      String[] entries = new String[1];
      entries[0] = "";
      texts = entries;
      sizes = new byte[1];
   }

   public final void render(Graphics g) {
      // With `sizes[0]` equal to 0 the sprite id is 8000; the y position is shifted up by
      // `velocity`.
      Resources.drawSprite(g, (short)(sizes[speedLevel] + 8000), idX, idY - velocity);
   }

   public final String getText() {
      return texts[speedLevel];
   }

   public final boolean canMove() {
      return true;
   }

   /**
    * Returns 1 to 5 as given and 0 otherwise.
    */
   private static int transformGameState(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }

   public static void clears() {
   }

   static {
      Static.regClass(17);
      cinitclone();
   }
}
