/*
 * Animates a projectile placed by polar coordinates around a fixed origin. Each tick recomputes
 * drawX and drawY from angle and distance, then grows distance by a speed that climbs to a cap.
 * When the projectile leaves an area half a view larger than the camera view on each side, it
 * removes itself from effects4 and GameWorld.cache. Mode 0 turns as it flies and leaves back
 * effects but draws nothing itself; any other mode draws a two-frame icon.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile2 extends Effect {
   private int angle;
   private int distance;
   private int originX;
   private int originY;
   private int mode;
   private int drawX;
   private int drawY;
   private int speed;
   private int heading;
   private int frame;

   /**
    * The origin is the anchor's idX and idY minus the offsets when an anchor is given, otherwise
    * the explicit originX and originY.
    */
   public Missile2(int angle, int distance, Sprite anchor, Sprite target, int mode, int offsetX, int offsetY, int originX, int originY, boolean showHit) {
      this.angle = angle;
      this.distance = distance;
      if (anchor != null) {
         this.originX = anchor.idX - offsetX;
         this.originY = anchor.idY - offsetY;
      } else {
         this.originX = originX;
         this.originY = originY;
      }

      this.mode = mode;
      // A hit marker appears only when showHit is set and a target exists: back effect 11 goes 10
      // pixels above the target's bottom, and a text sprite of strings[0] plus the target's name
      // goes 15 pixels above it.
      if (showHit && target != null) {
         target.resetJump();
         EffectList.addBackEffect(target.idX, target.idY + target.height - 10, 11);
         GameState.display.addSprite((new StringBuffer(strings[0])).append(target.name).toString(), 0, target.idX, target.idY + target.height - 15, 1, -2);
      }

      this.heading = angle;
   }

   public final void draw(Graphics g) {
      try {
         if (this.mode == 0) {
            return;
         }

         // Draws nothing while icon 34 is not loaded, and any exception is swallowed so only this
         // draw is lost.
         Image image = Resources.getIconImage(34);
         if (image == null) {
            return;
         }

         // frame picks a 24 by 15 cell from a vertical strip, so frame 1 reads from y = 15. Anchor
         // 3 is HCENTER | VCENTER, which centres the cell on drawX and drawY.
         g.drawRegion(image, 0, this.frame * 15, 24, 15, 0, this.drawX, this.drawY, 3);
      } catch (Exception e) {
      }

   }

   public final void tick() {
      // Position is computed before distance grows below, so it always uses the previous tick's
      // distance.
      this.drawX = this.originX + GeometryUtil.cos(this.angle) * this.distance / 1024;
      this.drawY = this.originY + GeometryUtil.sin(this.angle) * this.distance / 1024;
      if (this.mode == 0) {
         // Heading turns 30 degrees a tick and angle follows 10 a tick only while the two differ.
         // For example, starting both at 90 gives heading 120 and angle 100, then 150 and 110.
         this.heading += 30;
         if (this.heading > 360) {
            this.heading -= 360;
         }

         if (this.angle != this.heading) {
            this.angle += 10;
            if (this.angle > 360) {
               this.angle -= 360;
            }
         }

         // Steps of 2 starting below 15 cap speed at 16. The other mode steps by 8 to 24.
         if (this.speed < 15) {
            this.speed += 2;
         }

         EffectList.addBackEffect(this.drawX, this.drawY, 33);
      } else {
         if (this.speed < 24) {
            this.speed += 8;
         }

         // The frame toggles between 0 and 1 on every fourth global tick.
         if (GameState.tick % 4 == 0) {
            if (this.frame < 1) {
               ++this.frame;
            } else {
               this.frame = 0;
            }
         }
      }

      this.distance += this.speed;
      // Example: with viewWidth 240 and cameraX 0, removal happens once drawX is below -120 or
      // above 360. Because of the contains checks, removal is harmless when the effect is already
      // missing from either list.
      if (this.drawX < GameWorld.cameraX - GameState.viewWidth / 2 || this.drawX > GameWorld.cameraX + GameState.viewWidth + GameState.viewWidth / 2 || this.drawY < GameWorld.cameraY - GameState.viewHeight / 2 || this.drawY > GameWorld.cameraY + GameState.viewHeight + GameState.viewHeight / 2) {
         if (GameState.display.effects4.contains(this)) {
            GameState.display.effects4.removeElement(this);
         }

         if (GameWorld.cache.contains(this)) {
            GameWorld.cache.removeElement(this);
         }
      }

   }

   public final void setStage(int stage) {
   }

   public final void spawn(int x, int y, int dx, int dy, byte type, Sprite source, Sprite target) {
   }

   // Decodes a packed string table: each char is XORed with a rotating mask, then read as length-prefixed entries.
   private static void decodeStrings(String packed, int key, String[] out, int offset) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 42943;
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

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos];
         ++pos;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   private static String[] strings;

   static {
      Static.regClass(235);
      cinitclone();
   }

   public static void cinitclone() {
      // One slot, read by the constructor as strings[0].
      strings = new String[1];
      decodeStrings("", 21624, strings, 0);
      "".toCharArray()[6] ^= 0xB4F;
   }

   public static void clears() {
   }
}
