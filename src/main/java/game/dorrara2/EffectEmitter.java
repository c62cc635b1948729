/*
 * Emits animated sprites each time update is called: it finds a SpriteFrame2 template whose flags
 * match kind in the shared effects list, follows a target sprite in mode 0, and every interval
 * ticks builds an AnimatedSprite4 placed according to shape. age counts emissions against
 * lifetime, and frameIndex cycles through the offsetX/offsetY tables. The static initializer
 * registers class id 200 and creates the empty effects list.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class EffectEmitter {
      public short kind;
      public short lifetime;
      public short interval;
      public short angle;
      public short posX;
      public short posY;
      public short tick = 0;
      private short age;
      private short frameIndex;
      public short targetId;
      public byte mode;
      public byte shape;
      public short[] offsetX;
      public short[] offsetY;
      /**
       * Template list searched by findById; update reads it but never adds to it.
       */
      public static Vector effects;
   static {
      Static.regClass(200);
      cinitclone();
   }

   public static void cinitclone() {
      effects = new Vector();
   }

   public static void clears() {
   }

   public void update() {
      SpriteFrame2 tmpl = findById(this.kind);
      // With no matching template update returns early, so tick does not advance either.
      if(tmpl == null) {
         return;
      }

      if(this.mode == 0) {
         // Mode 0 copies the position from the sprite with targetId on every call, so that sprite
         // must be found.
         Sprite2 t = Game.display.findSprite(this.targetId);
         this.posX = t.idX;
         this.posY = t.idY;
      }

      // tick is reset here and incremented at the end; starting from 0 with interval 3, a new
      // emitter emits on its 4th, 7th, 10th calls.
      if(this.tick == this.interval) {
         this.tick = (short)(843 - 843);
         AnimatedSprite4 p = new AnimatedSprite4();
         p.spriteId = this.kind;
         p.parentId = this.targetId;
         p.mode = this.mode;
         switch(this.shape) {
         case 0:
            p.idX = this.posX;
            p.idY = this.posY;
            break;
         case 1:
            // Shape 1 scatters: a random distance below angle and a random degree value; the
            // cos/sin products are shifted right by 10, dividing by 1024, and y is negated.
            int randomDist = GameAssets.randomBelow(this.angle);
            int randomAngle = GameAssets.randomBelow(360);
            int x = randomDist * MathUtil.cos(MathUtil.normalizeAngle(randomAngle)) >> 10;
            int y = -(randomDist * MathUtil.sin(MathUtil.normalizeAngle(randomAngle))) >> 10;
            p.idX = this.posX;
            p.idY = this.posY;
            p.offsetX = (short)x;
            p.offsetY = (short)y;
            break;
         case 2:
            p.idX = this.posX;
            p.idY = this.posY;
            // Shape 2 reads the offset tables at frameIndex: mode 0 keeps them as separate sprite
            // offsets, other modes add them into the absolute position.
            if(this.mode == 0) {
               p.offsetX = this.offsetX[this.frameIndex];
               p.offsetY = this.offsetY[this.frameIndex];
            } else {
               p.idX = (short)(p.idX + this.offsetX[this.frameIndex]);
               p.idY = (short)(p.idY + this.offsetY[this.frameIndex]);
            }
            break;
         default:
            break;
         }

         ++this.age;
         ++this.frameIndex;
         // frameIndex advances on every emission whatever the shape and wraps at the end of
         // offsetX; a 4-entry table gives 0, 1, 2, 3, 0.
         if(this.offsetX != null && this.frameIndex >= this.offsetX.length) {
            this.frameIndex = (short)(392 - 392);
         }

         // a lifetime of -1 never expires
         if(this.lifetime != -1) {
            if(this.age >= this.lifetime) {
               // Once age reaches lifetime the emitter removes itself from GameScreen2.dialogs;
               // the sprite built this round is still queued below.
               GameScreen2.dialogs.removeElement(this);
            }
         }

         // Only modes 0 and 1 add the built sprite to Game.display.enemies; other modes discard
         // it.
         switch(this.mode) {
         case 0:
         case 1:
            Game.display.enemies.addElement(p);
            break;
         }
      }

      this.tick = (short)(this.tick + 1);
   }

   /**
    * Linear search returning the first template whose flags equals id, or null when none does.
    */
   public static SpriteFrame2 findById(short id) {
      for(int i = 46 - 46; i < effects.size(); ++i) {
         SpriteFrame2 ec;
         if((ec = (SpriteFrame2)effects.elementAt(i)).flags == id) {
            return ec;
         }
      }

      return null;
   }

   private static int lookupValue(int k) {
      switch(k) {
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
}
