/*
 * A projectile tracked as two points. The logical point (x, y) moves along launchAngle and decides
 * arrival, while the drawn point (drawX, drawY) starts 30 pixels lower and steers along aimAngle
 * to the same target. launch sets speed, target and both angles, and must precede update, which
 * advances both points on each call. On arrival, a non-player shot lingers as a timed entry in
 * Game.display.effects, a player shot shows damage text and a front effect, and both leave
 * GameScreen2.projectiles.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HomingProjectile extends Entity {
   private byte imageIndex;
   private byte direction;
   private byte speed;
   /**
    * Stays 0 while flying; after a non-player arrival it counts the update calls left before
    * removal from Game.display.effects.
    */
   private byte state;
   private short x;
   private short y;
   private short drawX;
   private short drawY;
   private short targetX;
   private short targetY;
   private short launchAngle;
   private short aimAngle;
   private boolean fromPlayer;
   private int damage;
   private static String[] strings;

   public HomingProjectile(byte type) {
      this.imageIndex = (byte)(328 - 54 ^ 0x114);
      this.state = (byte)(643 - 293 ^ 0x15e);
   }

   public final void update() {
      // The step is speed times the cosine or sine, shifted right 10 bits. dy is negated because
      // angles are taken with y pointing up (launch passes -dy), while screen y grows downward.
      int dx = this.speed * GeometryUtil.cos(this.launchAngle) >> (0x253 ^ 0x259);
      int dy = -(this.speed * GeometryUtil.sin(this.launchAngle)) >> (432 - 37 ^ 0x181);
      this.x += dx;
      this.y += dy;
      dx = this.speed * GeometryUtil.cos(this.aimAngle) >> (203 - 82 ^ 0x73);
      dy = -(this.speed * GeometryUtil.sin(this.aimAngle)) >> (174 - 30 ^ 0x9a);
      this.drawX = (short)(this.drawX + dx);
      this.drawY = (short)(this.drawY + dy);
      // Arrival is tested only while state is 0, on the logical point, within twice the speed; for
      // example, speed 8 arrives once within 16.
      if(this.state == 0 && GeometryUtil.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << (839 - 417 ^ 0x1a7)) {
         this.x = this.drawX = this.targetX;
         this.y = this.drawY = this.targetY;
         this.speed = (byte)(378 - 217 ^ 0xa1);
         if(!this.fromPlayer) {
            // A non-player hit lingers for nextRandom(30) + 20 update calls, and an event is
            // queued 10 pixels below the hit point.
            this.state = (byte)(GameResources.nextRandom(759 - 729) + (591 - 571));
            Game.display.effects.addElement(this);
            Game.display.queueEvent(this.x, (short)(this.y + (114 - 34 ^ 0x5a)));
         } else {
            // Zero damage shows no number, only the front effect; the text sits 15 pixels above
            // the hit point.
            if(this.damage != 0) {
               Game.display.addEntry((new StringBuffer(strings[(0x117 ^ 0x3a7) - (59 - 37 ^ 0x182) ^ (917 - 410 ^ 0xe7)]))
                     .append(this.damage)
                     .toString(), 588 - 178 ^ 0x19a, this.x, this.y - (836 - 483 ^ 0x16e), 0x88 ^ 0x89, 0x3c7 ^ 0xfffffc39);
            }

            EffectList.addFront(this.x, this.y - (180 - 160), 603 - 591);
         }

         GameScreen2.projectiles.removeElement(this);
      } else if(GeometryUtil.distance(this.targetX, this.targetY, this.x, this.y) > (0x22f ^ 0x1c7)) {
         GameScreen2.projectiles.removeElement(this);
      }

      // At 0 the linger ends and the projectile leaves Game.display.effects; player shots keep
      // state 0 and skip this.
      if(this.state > 0) {
         --this.state;
         if(this.state == 0) {
            Game.display.effects.removeElement(this);
         }
      }

   }

   public final void spawn(int x, int y, int targetX, int targetY, byte kind, Sprite from, Sprite to) {
   }

   public final void setMode(int mode) {
   }

   public final void render(Graphics graphics) {
      if(GameResources.getImage(this.imageIndex) != null) {
         graphics.drawImage(GameResources.iconA, this.drawX, this.drawY, 777 - 760);
         Image image;
         if((image = GameResources.getImage(this.imageIndex)) != null) {
            // The source row is heights[direction] times the frame height
            // frameTable[1][imageIndex], and the width is frameTable[0][imageIndex].
            // widths[direction] is passed as the transform argument.
            graphics.drawRegion(image, 124 - 124, SpriteAnimation3.heights[this.direction] * SpriteAnimation3.frameTable[342 - 328 ^ 0xf][this.imageIndex], SpriteAnimation3.frameTable[0x51 ^ 0x51][this.imageIndex], SpriteAnimation3.frameTable[0x29b ^ 0x29a][this.imageIndex], SpriteAnimation3.widths[this.direction], this.x, this.y, 315 - 312);
         }

      }
   }

   public final void launch(int startX, int startY, int damage, int targetX, int targetY, byte speed, boolean fromPlayer) {
      this.damage = damage;
      this.fromPlayer = fromPlayer;
      this.speed = speed;
      int dx = targetX - startX;
      int dy = targetY - startY;
      this.x = this.drawX = (short)startX;
      this.y = (short)startY;
      this.targetX = (short)targetX;
      this.targetY = (short)targetY;
      // drawY starts 30 below startY, so aimAngle differs from launchAngle. From (100,100) toward
      // (200,100), launchAngle is angle(100, 0) while aimAngle is angle(100, 30), so the drawn
      // point climbs toward the target.
      this.drawY = (short)(startY + (0x276 ^ 0x268));
      this.direction = (byte)SpriteAnimation3.indexOf(GeometryUtil.angle(dx, -dy));
      this.launchAngle = (short)GeometryUtil.angle(targetX - startX, -(targetY - startY));
      this.aimAngle = (short)GeometryUtil.angle(targetX - this.drawX, -(targetY - this.drawY));
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 951 - 950;
      case 2:
         return 597 - 308 ^ 0x123;
      case 3:
         return 460 - 134 ^ 0x145;
      case 4:
         return 695 - 691;
      case 5:
         return 425 - 228 ^ 0xc0;
      default:
         return 543 - 543;
      }
   }

   // Unmasks the packed table in place, then splits it into entries that each start with their length.
   private static void decodeStrings(String packed, int key, String[] out, int pos) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int value;
      int i;
      for(i = 0x11d ^ 0x11d; i < length; ++i) {
         switch(i % (738 - 298 ^ 0x1bf)) {
         case 0:
            value = 21275 - 468 ^ 0x1ac;
            break;
         case 1:
            value = 14382 - 589;
            break;
         case 2:
            value = 1019 - 627;
            break;
         case 3:
            value = 52745 - 260 ^ 0x104;
            break;
         case 4:
            value = 41543 - 380 ^ 0x4c;
            break;
         case 5:
            value = 0x82 ^ 0xb7e4;
            break;
         default:
            value = 11544 - 403;
         }

         chars[i] ^= key ^ value;
      }

      length = chars.length;
      i = pos;

      for(pos = 0x297 ^ 0x297; pos < length; i++) {
         value = chars[pos++];
         out[i] = (new String(chars, pos, value)).intern();
         pos += value;
      }

   }

   public static void clears() {
   }


   static {
      Static.regClass(227);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[1312 - 436 - (1319 - 444)];
      decodeStrings("", 1201 - 384 ^ (0x19a ^ 0xb89c), strings, 1490 - 471 ^ 0x29 ^ (0x63 ^ 0x3b1));
      "".toCharArray()[862 - 381 ^ 0x1e1] ^= 7859 - 46 ^ 0x1ef;
      int seed = (0x2dd ^ 0x7d00) << (200 - 184) | 19736 - 404 ^ 0x150;
   }
}
