/*
 * Moves a projectile on a widening path around an origin point, which is either a sprite's offset
 * position or fixed coordinates. Kind 0 spins and leaves effect 33 at each step without drawing
 * itself here, while other kinds draw an animated two-frame image. The constructor can also show a
 * hit on the target. Once the projectile strays past the view margins, update removes it from the
 * display's effects2 and from GameScreen2.bullets.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile3 extends AbstractPainter {
   
   private int kind;
   private int x;
   private int y;
   private int angle;
   private int radius;
   private int originX;
   private int originY;
   private int phase;
   private int targetAngle;
   private int frameIndex;
   private static String[] strings;

   static {
      Static.regClass(235);
      cinitclone();
   }

   public Projectile3(int angle, int radius, Sprite origin, Sprite target, int kind, int offsetX, int offsetY, int fixedX, int fixedY, boolean showDamage) {
      // unused lookup table
      int[] table = new int[6];
      table[1] = 2;
      table[2] = 1;
      table[3] = 3;
      table[4] = 7;
      table[5] = 4;
      this.angle = angle;
      this.radius = radius;
      // With a sprite origin, the path is centred offsetX, offsetY back from the sprite's
      // position; otherwise fixedX, fixedY are used and the offsets are ignored.
      if(origin != null) {
         this.originX = origin.idX - offsetX;
         this.originY = origin.idY - offsetY;
      } else {
         this.originX = fixedX;
         this.originY = fixedY;
      }

      this.kind = kind;
      // A hit places effect 11 and a floating text of strings[0] followed by attackPower above the
      // target, at heights that add its hitPoints to its y.
      if(showDamage && target != null) {
         target.resetVelocity();
         EffectList.addBack(target.idX, target.idY + target.hitPoints - 10, 11);
         Game.display.addFloatingText((new StringBuffer(strings[0])).append(target.attackPower).toString(), 0, target.idX, target.idY + target.hitPoints - 15, 1, -2);
      }

      this.targetAngle = angle;
   }

   public final void draw(Graphics g) {
      try {
         if(this.kind != 0) {
            Image image = GameAssets.getIconImage(34);
            if(image == null)
               return;

            // Frames are 24 by 15 and stacked vertically in icon 34, so frameIndex 1 reads from y
            // 15; anchor 3 centres the region on x, y.
            g.drawRegion(image, 0, this.frameIndex * 15, 24, 15, 0, this.x, this.y, 3);
            return;
         }
      } catch (Exception e) {
         ;
      }

   }

   public final void spawn(int startX, int startY, int speedX, int speedY, byte type, Sprite source, Sprite target) {}

   public final void setState(int state) {}

   public final void update() {
      // Position is taken from the angle and radius before this tick's changes. The trig product
      // is divided by 1024, so a trig value of 1024 puts the point a full radius away.
      this.x = this.originX + MathUtil.cos(this.angle) * this.radius / 1024;
      this.y = this.originY + MathUtil.sin(this.angle) * this.radius / 1024;
      if(this.kind == 0) {
         // targetAngle advances 30 per tick while angle follows at 10 whenever the two differ.
         // Both wrap by subtracting 360 once past 360; for example, 350 plus 30 becomes 20.
         this.targetAngle += 30;
         if(this.targetAngle > 360) {
            this.targetAngle -= 360;
         }

         if(this.angle != this.targetAngle) {
            this.angle += 10;
            if(this.angle > 360) {
               this.angle -= 360;
            }
         }

         // phase climbs by 2 from 0 and stops at 16, the first value not below 15, so the radius
         // grows faster each tick until then.
         if(this.phase < 15) {
            this.phase += 2;
         }

         EffectList.addBack(this.x, this.y, 33);
      } else {
         // Here phase steps by 8 and settles at 24, and frameIndex flips between 0 and 1 on every
         // fourth game tick.
         if(this.phase < 24) {
            this.phase += 8;
         }

         if(Game.tick % 4 == 0) {
            if(this.frameIndex < 1) {
               this.frameIndex += 1;
            } else {
               this.frameIndex = 0;
            }
         }
      }

      this.radius += this.phase;
      // drop the projectile once it leaves the visible area plus a margin
      if(this.x < GameScreen2.viewX - Game.tileWidth / 2
         || this.x > GameScreen2.viewX + Game.tileWidth + Game.tileWidth / 2
         || this.y < GameScreen2.frameCount - Game.tileHeight / 2
         || this.y > GameScreen2.frameCount + Game.tileHeight + Game.tileHeight / 2) {
         if(Game.display.effects2.contains(this)) {
            Game.display.effects2.removeElement(this);
         }

         if(GameScreen2.bullets.contains(this)) {
            GameScreen2.bullets.removeElement(this);
         }
      }

   }
   
   private static int pickStep(int selector) {
		switch (selector) {
		case 1:
			return 306 - 306 ^ 306 - 306 + 1;
		case 2:
			return 2;
		case 3:
			return 479 - 479 ^ 479 - 479 + 3;
		case 4:
			return 4;
		case 5:
			return 773 - 773 ^ 773 - 773 + 5;
		default:
			return 445 - 445 & (695 - 695 ^ 695 - 695 + 0);
		}
	}
	
   // XOR-decodes length-prefixed strings into target starting at offset
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int index = 249 - 249; index < chars.length; ++index) {
         int mask;
         switch(index % (367 - 360)) {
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

         chars[index] ^= key ^ mask;
      }

      int index = 0;

      for(int slot = offset; index < chars.length; ++slot) {
         char length = chars[index++];
         target[slot] = (new String(chars, index, length)).intern();
         index += length;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 21624, strings, 0);
      "".toCharArray()[2] ^= 2895;
      int marker = 0x5666 << 16 | 23954;
   }

   public static void clears() {}
}
