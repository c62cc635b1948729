/*
 * Periodic emitter that spawns AnimatedSprite7 entities of a given type at or around a position,
 * and can track an entity by id. Each update bails out unless a SpriteData with matching size
 * exists in the static instances list. Otherwise a timer counts up and, on reaching interval,
 * places a sprite according to shape and advances age and frame. Once lifetime is reached, the
 * emitter drops itself from GameScreen2.effectList.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class Projectile5 {
   /**
    * SpriteData records searched by findByType; cinitclone creates the list empty.
    */
   public static Vector instances;

   public byte shape;
   public byte mode;
   public short timer = (short)0;

   private short frame;
   private short age;
   public short[] offsetX;
   public short[] offsetY;
   public short range;
   public short interval;
   public short lifetime;
   public short targetId;
   public short type;
   public short posX;
   public short posY;

   static {
      Static.regClass(200);
      cinitclone();
   }

   public final void update() {
      if(findByType(this.type) == null) {
         return;
      } else {
         // Mode 0 copies the target entity's position on every update, so the emitter moves with
         // it.
         if(this.mode == 0) {
            Sprite2 target = Game.display.findEntityById(this.targetId);
            this.posX = target.idX;
            this.posY = target.idY;
         }

         // Spawn a new sprite once every interval ticks
         if(this.timer == this.interval) {
            // The timer restarts at 0 and is then incremented below. After the first spawn on
            // update interval + 1, spawns repeat every interval updates: with interval 3 they land
            // on updates 4, 7 and 10.
            this.timer = (short)(843 - 843);
            AnimatedSprite7 spawned = new AnimatedSprite7();
            spawned.frameId = this.type;
            spawned.targetId = this.targetId;
            spawned.followTarget = this.mode;
            switch(this.shape) {
            case 0:
               spawned.idX = this.posX;
               spawned.idY = this.posY;
               break;
            case 1:
               int radius = GameResources.nextRandom(this.range);
               int angle = GameResources.nextRandom(360);
               // Both shifts are by 10, since 562 - 351 ^ 217 and 368 - 234 ^ 140 each evaluate to
               // 10. y is negated because screen y grows downward. With radius 40 and a cosine of
               // 512, dx is 40 * 512 >> 10 = 20.
               int dx = radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> (562 - 351 ^ 217);
               int dy = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> (368 - 234 ^ 140);
               spawned.idX = this.posX;
               spawned.idY = this.posY;
               spawned.offsetX = (short)dx;
               spawned.offsetY = (short)dy;
               break;
            case 2:
               spawned.idX = this.posX;
               spawned.idY = this.posY;
               // In mode 0 the pattern offset stays separate from the followed position; in other
               // modes it is added into the absolute coordinates.
               if(this.mode == 0) {
                  spawned.offsetX = this.offsetX[this.frame];
                  spawned.offsetY = this.offsetY[this.frame];
               } else {
                  spawned.idX += this.offsetX[this.frame];
                  spawned.idY += this.offsetY[this.frame];
               }
            }

            this.age += 607 - 606;
            ++this.frame;
            // frame wraps to 0 after the last pattern entry; the null check lets shapes without
            // offset arrays keep counting.
            if(this.offsetX != null && this.frame >= this.offsetX.length) {
               this.frame = (short)(392 - 392);
            }

            // -348 - 134 ^ 481 evaluates to -1, so a lifetime of -1 never expires. Removal still
            // lets this update's sprite be added below.
            if(this.lifetime != (-348 - 134 ^ 481) && this.age >= this.lifetime) {
               GameScreen2.effectList.removeElement(this);
            }

            // Only modes 0 and 1 add the spawned sprite to Game.display.entities.
            switch(this.mode) {
            case 0:
            case 1:
               Game.display.entities.addElement(spawned);
            }
         }

         ++this.timer;
         return;
      }
   }

   public static void clears() {
   }

   public static void cinitclone() {
      instances = new Vector();
   }

   /**
    * Linear search that returns the first SpriteData whose size equals type, or null if none does.
    */
   public static SpriteData findByType(short type) {
      for(int index = 174 - 174; index < instances.size(); ++index) {
         SpriteData data;
         if((data = (SpriteData)instances.elementAt(index)).size == type) {
            return data;
         }
      }

      return null;
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise.
    */
   private static int stepFor(int value) {
      switch(value) {
      case 0:
      default:
         return 922 - 922;
      case 1:
         return 487 - 486;
      case 2:
         return 875 - 873;
      case 3:
         return 363 - 360;
      case 4:
         return 602 - 598;
      case 5:
         return 452 - 447;
      }
   }
}
