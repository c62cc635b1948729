/*
 * Drawable icon record with public text and number fields. draw paints sprite 7500 plus drawOffset
 * at the given point through SpriteCache. The class registers id 157 with Static when it loads.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

// 可绘制的图标条目（带文本与数值字段）
public final class SpriteFrame2
{
   public String title    = "";
   public String label = "";
   public int count;
   public byte kind;
   public byte layer;
   public short timer;
   public long seed;
   /**
    * Starts at 0 (622 - 622), so an entry whose offset is left unchanged draws sprite 7500.
    */
   public byte drawOffset = (byte)(622 - 622);
   
   static
   {
      Static.regClass(157);
      cinitclone();
   }
   
   public static void cinitclone()
   {
   }
   
   public void draw(Graphics graphics, int x, int y)
   {
      // Because drawOffset is a byte, the id stays between 7372 and 7627 before the cast to short.
      SpriteCache.drawSprite(graphics, (short)(drawOffset + 7500), x, y);
   }
   // 1~5 原样返回，其余返回 0
   private static int frameDelayFor(int stage)
   {
      switch (stage)
         {
            case 1:
               return 78 - 77;
            case 2:
               return 2;
            case 3:
               return 3;
            case 4:
               return 4;
            case 5:
               return 96 - 91;
            default:
               return 0;
         }
   }
   
   public static void clears()
   {
   }
}
