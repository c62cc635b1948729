/*
 * Animates an effect that waits, then falls onto its spot, then spreads rings of smaller effects.
 * After a delay, life drops by growing steps while a sparkle sheet is drawn life pixels above y;
 * when life reaches 0 the object moves from the back effect list to the front one. On odd ticks it
 * then adds ten front effects in a widening ring until it removes itself after the third ring. The
 * constructor also queues a separate flash sprite in the front list, and both images are loaded
 * once at class load into static fields shared by all instances.
 */
package game.dorrara3;

import d.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect extends AnimatedSprite4 {
   private static SpriteSheet sparkle;
   private static Image image;
   /**
    * Height above y in pixels at which the sparkle is drawn; 0 marks the ring phase.
    */
   private int life = 120;
   private byte frame25 = 0;
   /**
    * Drop applied to life on the next tick; it grows by 5 each tick, so drops run 5, 10, 15 and so
    * on.
    */
   private byte fadeStep = 5;
   /**
    * Ticks to wait before life starts dropping.
    */
   private byte delay19 = 10;
   /**
    * Ring radius, raised by 10 after each ring.
    */
   private byte pulses;
   private static String[] stringTable;

   static {
      Static.regClass(242);
      cinitclone();
   }

   public static void cinitclone() {
      stringTable = new String[2];
      decodeStrings("", 30261, stringTable, 0);
      "".toCharArray()[18] ^= 8339;
      int i = 15071 << 16 | 28627;
      try {
         sparkle = new SpriteSheet(Image.createImage(stringTable[0]), 12, 39);
         image = Image.createImage(stringTable[1]);
      } catch(IOException e) {
         e.printStackTrace();
      }
   }

   public ExplosionEffect(int x, int y) {
      this.x = x;
      this.y = y;
      AnimatedSprite4 flash;
      (flash = new AnimatedSprite4(x, y, 34)).delay = 3;
      EffectList.frontList.addElement(flash);
   }

   public final void update() {
      if(this.delay19 > 0) {
         --this.delay19;
      }

      if(this.delay19 <= 0 && this.life > 0) {
         this.life -= this.fadeStep;
         this.fadeStep = (byte)(this.fadeStep + 5);
         // Reached on the seventh drop: 5+10+...+30 = 105 leaves 15, then 35 takes life to -20,
         // which is clamped to 0.
         if(this.life < 0) {
            this.life = (int)0;
            // This runs once, since after the clamp life stays 0 and the block above is skipped.
            EffectList.backList.removeElement(this);
            EffectList.frontList.addElement(this);
         }
      }

      if(this.life == 0 && Game2.tick % 2 == 1) {
         for(int step = (int)0; step < 10; ++step) {
            int offsetX = this.pulses * GameMath.cos(step * 36) >> 10;
            // The sin term is negated; the product is shifted right 10 bits, as for cos.
            int offsetY = -(this.pulses * GameMath.sin(step * 36)) >> 10;
            // offsetY - 2*(offsetY/3) keeps about a third of the vertical offset, flattening the
            // ring into an ellipse raised 10 pixels.
            EffectList.addFront(this.x + offsetX, this.y + offsetY + (-(offsetY / 3) << 1) - 10, 15);
         }

         this.pulses = (byte)(this.pulses + 10);
         // pulses goes 10, 20, 30, so exactly three rings at radii 0, 10 and 20 are spawned before
         // removal.
         if(this.pulses == 30) {
            EffectList.frontList.removeElement(this);
         }
      }

   }

   public final void draw(Graphics graphics) {
      if(this.life > 0) {
         // frame25 cycles 0 to 5, so frame25/3 alternates between sheet frames 0 and 1, each held
         // three draws.
         sparkle.drawFrame(this.frame25 / 3, this.x, this.y - this.life, 0, 33, graphics);
      } else {
         graphics.drawImage(image, this.x, this.y, 33);
      }

      ++this.frame25;
      if(this.frame25 >= 6) {
         // Subtracting the value from itself resets the counter to 0.
         this.frame25 = (byte)(this.frame25 - this.frame25);
      }

   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapFrameIndex(int value) {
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
    * XORs each char with key ^ a mask that cycles with the position mod 7, then splits the result
    * into length-prefixed strings stored from target[offset] on.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 39112;
            break;
         case 1:
            mask = 28530;
            break;
         case 2:
            mask = 7869;
            break;
         case 3:
            mask = 22032;
            break;
         case 4:
            mask = 10418;
            break;
         case 5:
            mask = 64289;
            break;
         default:
            mask = 58713;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   public static void clears() {
   }
}
