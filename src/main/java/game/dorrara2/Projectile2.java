/*
 * Moves and draws a projectile together with its shadow. launch aims the body from a start point
 * at a target and starts the shadow 30 lower. Each update then steps both along their own angles
 * by speed. When the body comes within twice the speed of the target, both snap there, the shot
 * halts and it leaves GameScreen2.bullets. Player shots then show an optional bonus and an effect.
 * Enemy shots join the display's deferred effects, with state counting down until they are
 * removed. Shots more than 1000 away from the target are also dropped.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile2 extends AbstractPainter {
   private short posX;
   private short posY;
   private short homeX;
   private short homeY;
   private short destX;
   private short destY;
   /**
    * Body direction in degrees from atan2Degrees, with y negated so up is positive.
    */
   private short angle;
   /**
    * Shadow direction from its own start point, 30 below the body, toward the same target.
    */
   private short heading;
   /**
    * Stays 0 while flying. After an enemy shot lands, it holds the remaining updates before the
    * shot leaves the deferred effects.
    */
   private byte state = 0;
   private byte dir = 6;
   private byte speed;
   private byte frame;
   private boolean fromPlayer;
   private int bonus;
   private static String[] strings;

   public final void update() {
      // >> 10 drops ten fraction bits, so speed 8 times a trig value of 512 gives 4096, and 4096
      // shifted right by ten gives 4. dy is negated back to screen coordinates, where y grows
      // downward.
      int dx = this.speed * MathUtil.cos(this.angle) >> 10;
      int dy = -(this.speed * MathUtil.sin(this.angle)) >> 10;
      this.posX = (short)(this.posX + dx);
      this.posY = (short)(this.posY + dy);
      int homeDx = this.speed * MathUtil.cos(this.heading) >> 10;
      int homeDy = -(this.speed * MathUtil.sin(this.heading)) >> 10;
      this.homeX = (short)(this.homeX + homeDx);
      this.homeY = (short)(this.homeY + homeDy);
      // The window is twice one step wide, so speed 6 lands within 12 and a shot heading at the
      // target cannot step over it.
      if(this.state == 0 && MathUtil.distance(this.destX, this.destY, this.posX, this.posY) <= this.speed << 1) {
         // Snapping the shadow too and zeroing speed freezes both points on later updates.
         this.posX = this.homeX = this.destX;
         this.posY = this.homeY = this.destY;
         this.speed = (byte)0;
         if(!this.fromPlayer) {
            // Sets a countdown of GameAssets.randomInt(30) plus 20 updates.
            this.state = (byte)(GameAssets.randomInt(30) + 20);
            Game.display.deferredEffects.addElement(this);
            Game.display.queueAction(this.posX, (short)(this.posY + 10));
         } else {
            // A bonus of 0 shows no number.
            if(this.bonus != 0) {
               Game.display.drawText(new StringBuffer(strings[0]).append(this.bonus).toString(), 0, this.posX, this.posY - 15, 1, -2);
            }

            EffectList.addBack(this.posX, this.posY - 20, 12);
         }

         GameScreen2.bullets.removeElement(this);
      } else if(MathUtil.distance(this.destX, this.destY, this.posX, this.posY) > 1000) {
         GameScreen2.bullets.removeElement(this);
      }

      // Player shots keep state 0 and skip this. An enemy shot leaves the deferred effects on the
      // update where its countdown reaches 0.
      if(this.state > 0) {
         --this.state;
         if(this.state == 0) {
            Game.display.deferredEffects.removeElement(this);
         }
      }

   }

   public final void draw(Graphics graphics) {
      // Nothing, not even the shadow, is drawn when no image exists for dir. Anchor 17 is
      // TOP|HCENTER for the shadow and 3 is HCENTER|VCENTER for the body.
      if(GameAssets.getImage(this.dir) != null) {
         graphics.drawImage(GameAssets.shadowImage, this.homeX, this.homeY, 17);
         Image image;
         if((image = GameAssets.getImage(this.dir)) != null) {
            // The frame selects the source row, frameWidths times the row height, and the
            // transform taken from frameSizes.
            graphics.drawRegion(image, 0, AnimatedSprite5.frameWidths[this.frame] * AnimatedSprite5.frameRegions[1][this.dir], AnimatedSprite5.frameRegions[0][this.dir], AnimatedSprite5.frameRegions[1][this.dir], AnimatedSprite5.frameSizes[this.frame], this.posX, this.posY, 3);
         }
      }

   }

   /**
    * Must run before update. It sets the bonus, the owner flag, the speed, the positions and all
    * three angle values.
    */
   public final void launch(int startX, int startY, int bonus, int targetX, int targetY, byte speed, boolean fromPlayer) {
      this.bonus = bonus;
      this.fromPlayer = fromPlayer;
      this.speed = speed;
      int deltaX = targetX - startX;
      int deltaY = targetY - startY;
      this.posX = this.homeX = (short)startX;
      this.posY = (short)startY;
      this.destX = (short)targetX;
      this.destY = (short)targetY;
      this.homeY = (short)(startY + 30);
      // Picks the sprite frame by bucketing the launch angle with AnimatedSprite5.findAngleIndex.
      this.frame = (byte)AnimatedSprite5.findAngleIndex(MathUtil.atan2Degrees(deltaX, -deltaY));
      this.angle = (short)MathUtil.atan2Degrees(targetX - startX, -(targetY - startY));
      this.heading = (short)MathUtil.atan2Degrees(targetX - this.homeX, -(targetY - this.homeY));
   }

   public final void spawn(int x, int y, int targetX, int targetY, byte type, Sprite source, Sprite target) {
   }

   public final void setState(int state) {
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for any other value.
    */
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

   // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // The mask is chosen by position modulo seven and applied with key.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 20715;
            break;
         case 1:
            mask = 13793;
            break;
         case 2:
            mask = 392;
            break;
         case 3:
            mask = 52225;
            break;
         case 4:
            mask = 41095;
            break;
         case 5:
            mask = 46950;
            break;
         default:
            mask = 11141;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Stores each length-prefixed run from offset on; the single-slot table fits one run.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   /**
    * Fills the table whose entry 0 prefixes the bonus number.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 47671, strings, 0);
      "".toCharArray()[0] ^= 8042;
      int marker = 32733 << 16 | 19156;
   }

   public static void clears() {
   }

   public Projectile2(byte unused) {
   }

   static {
      // Registers under 227 before the strings are decoded.
      Static.regClass(227);
      cinitclone();
   }
}
