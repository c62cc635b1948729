/*
 * Projectile that travels from a start point to a target and then either lingers or reports a hit.
 * setup fixes the start, target, speed and three angles. Each update then moves two positions: x,y
 * along launchAngle, and drawX,drawY, which start 30 pixels lower, along aimAngle. render draws
 * the button image at the draw position and a direction-dependent tile region at x,y. On arrival a
 * non-friendly projectile joins Game.display.pending for a random cooldown, while a friendly one
 * shows a damage label and a flying effect. In both cases it is removed from GameScene.effectList.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile5 extends Entity {
   private byte frame = 6;
   private byte direction;
   private byte speed;
   private byte cooldown = 0;
   private short x;
   private short y;
   private short drawX;
   private short drawY;
   private short targetX;
   private short targetY;
   private short launchAngle;
   private short aimAngle;
   private boolean friendly;
   private int damage;
   private static String[] strings;
   static {
      Static.regClass(227);
      cinitclone();
   }


   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 47671, strings, 0);
      "".toCharArray()[0] ^= 8042;
      int i = 0x7fdd4ad4;
   }

   public Projectile5(byte a) {
   }

   public final void update() {
      // The shift by 10 scales speed times the cos/sin value back to pixels. The y step is negated
      // to match setup, which measures angles with the y difference negated.
      int moveX = this.speed * GeometryUtils.cos(this.launchAngle) >> 10;
      int moveY = -(this.speed * GeometryUtils.sin(this.launchAngle)) >> 10;
      this.x += moveX;
      this.y += moveY;
      int aimX = this.speed * GeometryUtils.cos(this.aimAngle) >> 10;
      int aimY = -(this.speed * GeometryUtils.sin(this.aimAngle)) >> 10;
      this.drawX += aimX;
      this.drawY += aimY;
      // Arrival means being within twice the speed of the target; for example, speed 6 triggers
      // within 12. The cooldown == 0 check keeps a lingering projectile from arriving again, and
      // speed is set to 0 so later ticks no longer move it.
      if (this.cooldown == 0 && GeometryUtils.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1) {
         this.x = this.drawX = this.targetX;
         this.y = this.drawY = this.targetY;
         this.speed = 0;
         if (!this.friendly) {
            // The cooldown is 20 plus Resources.nextRandom(30). It is counted down below and
            // removes the projectile from pending when it reaches 0.
            this.cooldown = (byte)(Resources.nextRandom(30) + 20);
            Game.display.pending.addElement(this);
            Game.display.showAt(this.x, (short)(this.y + 10));
         } else {
            if (this.damage != 0) {
               Game.display.addLabel((new StringBuffer(strings[0])).append(this.damage).toString(), 0, this.x, this.y - 15, 1, -2);
            }

            EffectList.addFlying(this.x, this.y - 20, 12);
         }

         GameScene.effectList.removeElement(this);
      } else if (GeometryUtils.distance(this.targetX, this.targetY, this.x, this.y) > 1000) {
         GameScene.effectList.removeElement(this);
      }

      if (this.cooldown > 0) {
         --this.cooldown;
         if (this.cooldown == 0) {
            Game.display.pending.removeElement(this);
         }
      }

   }

   public final void render(final Graphics g) {
      Image tile;
      if ((tile = Resources.getTileImage(this.frame)) != null) {
         // Anchor 17 is TOP | HCENTER. The region below uses 3, HCENTER | VCENTER, so the tile is
         // centred on x,y.
         g.drawImage(Resources.buttonImage, this.drawX, this.drawY, 17);
         if ((tile = Resources.getTileImage(this.frame)) != null) {
            // The source row is picked by direction, at heights[direction] rows of
            // frameTable[1][frame] pixels each, and widths[direction] is passed as the drawRegion
            // transform.
            g.drawRegion(tile, 0, Angles.heights[this.direction] * Angles.frameTable[1][this.frame], Angles.frameTable[0][this.frame], Angles.frameTable[1][this.frame], Angles.widths[this.direction], this.x, this.y, 3);
         }
      }

   }

   public final void setup(int sx, int sy, int dmg, int tx, int ty, byte spd, boolean friendly) {
      this.damage = dmg;
      this.friendly = friendly;
      this.speed = spd;
      int dx = tx - sx;
      int dy = ty - sy;
      this.x = this.drawX = (short)sx;
      this.y = (short)sy;
      this.targetX = (short)tx;
      this.targetY = (short)ty;
      // The draw position starts 30 below the start, and aimAngle is computed after this
      // assignment, so it points from that offset start to the target.
      this.drawY = (short)(sy + 30);
      // direction and launchAngle come from the same angle; direction is reduced to a table index
      // by Angles.findIndex.
      this.direction = (byte)Angles.findIndex(GeometryUtils.atan2Degrees(dx, -dy));
      this.launchAngle = (short)GeometryUtils.atan2Degrees(tx - sx, -(ty - sy));
      this.aimAngle = (short)GeometryUtils.atan2Degrees(tx - this.drawX, -(ty - this.drawY));
   }

   public final void configure(int sx, int sy, int tx, int ty, byte spd, Actor source, Actor target) {
   }

   public final void setStage(int stageIndex) {
   }

   private static int pickValue(int key) {
      switch(key) {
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

   // XOR-decodes length-prefixed strings into dest, starting at startIdx
   private static void decodeStrings(String encoded, int xorMask, String[] dest, int startIdx) {
      char[] chars = encoded.toCharArray();
      int idx = 0;

      int mask;
      for(; idx < chars.length; ++idx) {
         mask = xorMask;
         switch(idx % 7) {
         case 0:
            mask ^= 20715;
            break;
         case 1:
            mask ^= 13793;
            break;
         case 2:
            mask ^= 392;
            break;
         case 3:
            mask ^= 52225;
            break;
         case 4:
            mask ^= 41095;
            break;
         case 5:
            mask ^= 46950;
            break;
         default:
            mask ^= 11141;
            break;
         }

         chars[idx] ^= mask;
      }

      int pos = 0;
      int outIdx = startIdx;

      while(pos < chars.length) {
         mask = chars[pos++];
         dest[outIdx++] = (new String(chars, pos, mask)).intern();
         pos += mask;
      }

   }

   public static void clears() {
   }
}
