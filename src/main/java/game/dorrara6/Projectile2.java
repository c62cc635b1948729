/*
 * Moving effect that travels outward from a base point along an angle at a growing speed. It draws
 * only for nonzero types, and it removes itself from both effect lists once it leaves a margin
 * around the view. The constructor fixes the base point and may show a label over a target. Each
 * tick, update recomputes drawX and drawY from the angle and speed, and draw then uses them. Type
 * 0 curls its path and leaves trail effects, while other types animate a two-frame image.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile2 extends ParticleBase {

   /**
    * Zero selects the curling path with trail effects; any other value selects the animated image.
    */
   private int type;
   private int drawX;
   private int drawY;
   /**
    * Degrees kept within 0..360 and passed to MathUtil.cos and sin. Each product with speed is
    * divided by 1024 to get the offset from the base point.
    */
   private int angle;
   private int speed;
   private int baseX;
   private int baseY;
   /**
    * Added to speed on every update. Type 0 grows it by 2 while below 15, so it stops at 16; other
    * types grow it by 8 up to 24.
    */
   private int accel;
   /**
    * Target angle for type 0; it starts equal to angle and moves on by 30 each tick.
    */
   private int phase;
   /**
    * Row of the image strip, toggling between 0 and 1.
    */
   private int frame;
   /**
    * Filled by cinitclone; entry 0 is the prefix of the target label.
    */
   private static String[] strings;

   static {
      Static.regClass(235);
      cinitclone();
   }


   public Projectile2(int angle, int speed, Sprite anchor, Sprite target, int type, int offsetX, int offsetY, int baseX, int baseY, boolean showLabel) {
      int[] table = new int[6];
      table[1] = 2;
      table[2] = 1;
      table[3] = 3;
      table[4] = 7;
      table[5] = 4;
      this.angle = angle;
      this.speed = speed;
      // With an anchor, the base is the anchor position minus the offsets, and the baseX/baseY
      // arguments are ignored.
      if(anchor != null) {
         this.baseX = anchor.idX - offsetX;
         this.baseY = anchor.idY - offsetY;
      } else {
         this.baseX = baseX;
         this.baseY = baseY;
      }

      this.type = type;
      // Only when showLabel is set and a target exists: the target's bounce is reset, effect 11 is
      // queued above its shake-adjusted position, and a label made of strings[0] plus spawnX is
      // added.
      if(showLabel && target != null) {
         target.resetBounce();
         EffectList.addToBack(target.idX, target.idY + target.shakeDelay - 10, 11);
         Game.display.addLabel((new StringBuffer(strings[0])).append(target.spawnX).toString(), 0, target.idX, target.idY + target.shakeDelay - 15, 1, -2);
      }

      this.phase = angle;
   }

   public final void draw(Graphics graphics) {
      try {
         // Type 0 draws nothing here; it shows only through the trail effects queued in update.
         if(this.type != 0) {
            Image image;
            if((image = Resources.getMonsterImage(34)) != null) {
               // Image 34 is read as 24x15 frames stacked vertically. frame * 15 picks the row,
               // and anchor 3 (HCENTER|VCENTER) centres the frame on the draw point.
               graphics.drawRegion(image, 0, this.frame * 15, 24, 15, 0, this.drawX, this.drawY, 3);
               return;
            }
         }
      } catch (Exception e) {
         // Any failure in fetching or drawing only skips this frame's drawing.
         return;
      }

   }

   public final void spawn(int x, int y, int dx, int dy, byte kind, Sprite source, Sprite target) {}

   public final void setStage(int stage) {}

   public final void update() {
      this.drawX = this.baseX + MathUtil.cos(this.angle) * this.speed / 1024;
      this.drawY = this.baseY + MathUtil.sin(this.angle) * this.speed / 1024;
      if(this.type == 0) {
         // Phase wraps past 360; e.g. 350 becomes 380 and then 20.
         this.phase += 30;
         if(this.phase > 360) {
            this.phase -= 360;
         }

         // The angle turns by 10 only while it differs from phase, which bends the path for type
         // 0.
         if(this.angle != this.phase) {
            this.angle += 10;
            if(this.angle > 360) {
               this.angle -= 360;
            }
         }

         if(this.accel < 15) {
            this.accel += 2;
         }

         EffectList.addToBack(this.drawX, this.drawY, 33);
      } else {
         if(this.accel < 24) {
            this.accel += 8;
         }

         // The frame toggles on every fourth game tick.
         if(Game.tick % 4 == 0) {
            if(this.frame < 1) {
               this.frame += 1;
            } else {
               this.frame = 0;
            }
         }
      }

      // Speed grows after the position is computed, so the change shows on the next tick.
      this.speed += this.accel;
      // The bounds are the view widened by half a screen on each side; e.g. with a width of 240
      // and baseX2 at 0, x is kept within -120..360.
      if(this.drawX < MapScreen.baseX2 - Game.screenWidth / 2 || this.drawX > MapScreen.baseX2 + Game.screenWidth + Game.screenWidth / 2 || this.drawY < MapScreen.frameCount2 - Game.screenHeight / 2 || this.drawY > MapScreen.frameCount2 + Game.screenHeight + Game.screenHeight / 2) {
         // The projectile may sit in either list, so both are checked.
         if(Game.display.effects2.contains(this)) {
            Game.display.effects2.removeElement(this);
         }

         if(MapScreen.effects2.contains(this)) {
            MapScreen.effects2.removeElement(this);
         }
      }

   }

   private static int pickValue(int value) {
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

   /**
    * XORs each char with the key and with a mask chosen by pos % 7, then stores the entries from
    * slot offset on. target must have room for every entry, or an ArrayIndexOutOfBoundsException
    * is thrown.
    */
   private static void initStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 43007;
               break;
            case 1:
               mask = 5167;
               break;
            case 2:
               mask = 28272;
               break;
            case 3:
               mask = 33300;
               break;
            case 4:
               mask = 62857;
               break;
            case 5:
               mask = 45444;
               break;
            default:
               mask = 2497;
         }

         chars[pos] = (char)(chars[pos] ^ mask ^ key);
      }

      // each entry is a length char followed by that many chars
      int cursor = 0;

      for(int slot = offset; cursor < chars.length; ++slot) {
         int length = chars[cursor++];
         target[slot] = (new String(chars, cursor, length)).intern() ;
         cursor += length;
      }

   }

   /**
    * Runs from the static initializer after registration, so strings is filled before any
    * constructor reads strings[0].
    */
   public static void cinitclone() {
      strings = new String[1];
      initStrings("", 21624, strings, 0);
      "".toCharArray()[6] ^= 2895;
      int mixed = 1449549202;
   }

   public static void clears() {}
}
