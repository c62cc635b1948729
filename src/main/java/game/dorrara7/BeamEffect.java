/*
 * Draws a straight beam between two points as a bundle of parallel lines that starts thick and
 * thins by one line per step until it is gone. Each constructor fixes the endpoints, the delta and
 * angle between them, a starting radius and a fade delay. update then counts the timers down and
 * shrinks radius, and draw paints radius lines on each side with a white core of half as many.
 * tick is a second way to shrink the beam: it removes the beam from the display and world lists
 * itself instead of setting finished.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends SkillEffect {
   private int angle;
   private int radius;
   private int startX;
   private int startY;
   private int dx;
   private int dy;
   private int fadeTimer;
   /**
    * -1 means no start delay: update only counts it down while it is 0 or more, and draw only
    * paints once it is negative.
    */
   private int lifeTimer = -1;
   /**
    * Beam end point, public so other code can read where the beam lands.
    */
   public int endX;
   public int endY;
   private int[] palette;
   /**
    * Index into palette, so it must be 0, 1 or 2 or draw fails when indexing the array.
    */
   private int colorIndex;
   private static String[] strings;

   static {
      Static.regClass(148);
      // Runs cinitclone when the class loads, so strings is filled before any constructor reads
      // strings[0].
      cinitclone();
   }

   /**
    * Beam from one sprite to another: it starts at the source position plus the offset and ends 28
    * above the target's position. It uses radius 6 and leaves fadeTimer at 0, so it starts
    * thinning on the first update. It also resets the target's jump, adds a back effect at the
    * target and shows a floating text of strings[0] followed by value.
    */
   public BeamEffect(Sprite source, Sprite target, int offsetX, int offsetY, int value, int colorIndex) {
      int[] colors;
      (colors = new int[3])[0] = 0xFF75BA;
      colors[1] = 0x7FFF75;
      colors[2] = 0x75A6FF;
      this.palette = colors;
      this.colorIndex = 0;
      this.startX = source.idX + offsetX;
      this.startY = source.idY + offsetY;
      this.endX = target.idX;
      this.endY = target.idY - 28;
      this.dx = this.endX - this.startX;
      this.dy = this.endY - this.startY;
      this.angle = GeometryUtil.atan2Deg(this.dx, this.dy);
      this.radius = 6;
      this.colorIndex = colorIndex;
      target.resetJump();
      EffectList.addBackEffect(target.idX, target.idY + target.elevation - 10, 11);
      Game3.display.addSprite(new StringBuffer(strings[0]).append(value).toString(), 0, target.idX, target.idY + target.elevation - 15, 1, -2);
   }

   /**
    * Point-to-point beam, radius 2, that holds its width for 40 updates: fadeTimer reaches 0 on
    * update 40, radius drops to 1 on that update and to 0 on update 41.
    */
   public BeamEffect(int startX, int startY, int endX, int endY, int flags, int level) {
      int[] colors;
      (colors = new int[3])[0] = 0xFF75BA;
      colors[1] = 0x7FFF75;
      colors[2] = 0x75A6FF;
      this.palette = colors;
      this.colorIndex = 0;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.dx = this.endX - this.startX;
      this.dy = this.endY - this.startY;
      this.angle = GeometryUtil.atan2Deg(this.dx, this.dy);
      this.radius = 2;
      this.fadeTimer = 40;
   }

   /**
    * Same as the point-to-point beam but with radius 3, a 100-update hold and a start delay. With
    * delay d, draw stays blank until d + 1 update calls have taken lifeTimer below zero.
    */
   public BeamEffect(int startX, int startY, int endX, int endY, int flags, int level, int delay) {
      int[] colors;
      (colors = new int[3])[0] = 0xFF75BA;
      colors[1] = 0x7FFF75;
      colors[2] = 0x75A6FF;
      this.palette = colors;
      this.colorIndex = 0;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
      this.dx = this.endX - this.startX;
      this.dy = this.endY - this.startY;
      this.angle = GeometryUtil.atan2Deg(this.dx, this.dy);
      this.radius = 3;
      this.fadeTimer = 100;
      this.lifeTimer = delay;
   }

   /**
    * The fade check runs after the decrement, so radius shrinks on the same update that fadeTimer
    * reaches 0. After that, fadeTimer sits at -1 and radius drops by one on each update. With
    * fadeTimer 0 and radius 6, the first update takes fadeTimer to -1 and radius to 5, and
    * finished is set on the sixth update.
    */
   public final void update() {
      if(this.lifeTimer >= 0) {
         --this.lifeTimer;
      }

      if(this.fadeTimer >= 0) {
         this.fadeTimer -= 1;
      }

      if(this.fadeTimer <= 0) {
         --this.radius;
      }

      if(this.radius <= 0) {
         this.finished = true;
      }

   }

   public final void draw(Graphics g) {
      // nothing is drawn until the start delay has run out
      if(this.lifeTimer >= 0) {
         return;
      }

      // steep beams are thickened sideways, flat ones vertically
      if(this.angle > 60 && this.angle < 120 || this.angle > 240 && this.angle < 300) {
         g.setColor(this.palette[this.colorIndex]);

         // Lines at offsets 0 to radius-1 on both sides, with offset 0 drawn twice, so the band is
         // 2*radius-1 pixels wide; radius 6 gives 11.
         for(int i = 0; i < this.radius; ++i) {
            g.drawLine(this.startX + i, this.startY, this.startX + i + this.dx, this.startY + this.dy);
            g.drawLine(this.startX - i, this.startY, this.startX - i + this.dx, this.startY + this.dy);
         }

         g.setColor(0xFFFFFF);

         // The white core uses integer halving, so radius 6 gives a 5-pixel core and radius 1
         // gives none.
         for(int i = 0; i < this.radius / 2; ++i) {
            g.drawLine(this.startX + i, this.startY, this.startX + i + this.dx, this.startY + this.dy);
            g.drawLine(this.startX - i, this.startY, this.startX - i + this.dx, this.startY + this.dy);
         }

      } else {
         g.setColor(this.palette[this.colorIndex]);

         int i;
         for(i = 0; i < this.radius; ++i) {
            g.drawLine(this.startX, this.startY + i, this.startX + this.dx, this.startY + this.dy + i);
            g.drawLine(this.startX, this.startY - i, this.startX + this.dx, this.startY + this.dy - i);
         }

         g.setColor(0xFFFFFF);

         for(i = 0; i < this.radius / 2; ++i) {
            g.drawLine(this.startX, this.startY + i, this.startX + this.dx, this.startY + this.dy + i);
            g.drawLine(this.startX, this.startY - i, this.startX + this.dx, this.startY + this.dy - i);
         }

      }
   }

   public final void setTargets(int x, int y, int width, int height, byte type, Sprite source, Sprite target) {
   }

   public final void setStage(int stage) {
   }

   /**
    * Shrinks by one on each call and, once radius reaches 0, drops the beam from effects4 and
    * GameWorld.cache; it never sets finished.
    */
   public final void tick() {
      this.radius -= 1;
      if(this.radius <= 0) {
         if(Game3.display.effects4.contains(this)) {
            Game3.display.effects4.removeElement(this);
         }

         if(GameWorld.cache.contains(this)) {
            GameWorld.cache.removeElement(this);
         }
      }

   }

   private static int codeFor(int value) {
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

   /**
    * Each character is XORed with key and with one of seven masks chosen by its position mod 7.
    * The result is read as entries that each start with a length character, and every entry is
    * interned into out starting at offset.
    */
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 0xB671;
            break;
         case 1:
            mask = 0xAE0A;
            break;
         case 2:
            mask = 31;
            break;
         case 3:
            mask = 0x7343;
            break;
         case 4:
            mask = 0x8901;
            break;
         case 5:
            mask = 0x70B1;
            break;
         default:
            mask = 0xD08C;
         }

         chars[i] ^= key ^ mask;
      }

      // each entry is a length character followed by that many characters
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 0x36BE, strings, 0);
      "".toCharArray()[3] ^= 31877;
      int seed = 4476 << 16 | 28901;
   }

   public static void clears() {
   }
}
