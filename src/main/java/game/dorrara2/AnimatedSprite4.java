/*
 * Plays a one-shot effect animation. Each update moves the frame counter one step through the
 * frame sequence of the effect found by effectId. Once the sequence ends, or the effect can no
 * longer be found, update removes the sprite from the display's enemies vector. paint looks up the
 * same effect and, for anchor type 0, moves the sprite next to a target sprite. It then draws
 * every module of the current frame's part from the effect image.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite4 extends Sprite2 {
   /**
    * Looked up again through EffectEmitter.findById on every update and paint; the effect is not
    * kept in a field.
    */
   public short effectId;
   /**
    * Added to the target's idX and idY when anchorType is 0.
    */
   public short offsetX;
   public short offsetY;
   /**
    * Looked up through Game.display.findSprite on each paint; if no sprite is found, the sprite
    * keeps its last position.
    */
   public short targetId;
   public byte anchorType;
   /**
    * Index into effect.data; starts at 0 and is advanced only by update.
    */
   private byte frame;

   public AnimatedSprite4() {
      int zero = 0;
      this.offsetY = (short)zero;
      this.offsetX = (short)zero;
      this.frameIndex2 = (byte)100;
      this.frame = (byte)0;
   }

   public final void update() {
      SpriteData3 effect = EffectEmitter.findById(this.effectId);
      if (effect != null) {
         // Advance first, then compare: with a three-entry sequence, frames 0, 1 and 2 are shown,
         // and the update that moves frame to 3 removes the sprite.
         this.frame += 1;
         if (this.frame < effect.data.length) {
            return;
         }
      }

      // animation finished or effect missing
      this.remove();
   }

   public final void paint(Graphics graphics) {
      SpriteData3 effect = EffectEmitter.findById(this.effectId);
      if (effect != null) {
         // anchor type 0 follows the target sprite
         if (this.anchorType == 0) {
            Sprite2 target = Game.display.findSprite(this.targetId);
            if (target != null) {
               this.idX = (short)(target.idX + this.offsetX);
               this.idY = (short)(target.idY + this.offsetY);
            }
         }

         // effect.data maps the frame to an index in effect.parts; a part's primary and secondary
         // arrays hold x and y offsets from the sprite, and tertiary holds module ids.
         ByteBuffers part = effect.parts[effect.data[this.frame]];

         for(int n = 0; n < part.primary.length; ++n) {
            byte moduleId = part.tertiary[n];
            FrameData module = null;

            // Linear search of effect.frames for the entry whose startX equals the module id; the
            // first match wins.
            for(int k = 0; k < effect.frames.length; ++k) {
               if (effect.frames[k].startX == moduleId) {
                  module = effect.frames[k];
                  break;
               }
            }

            // startY, speed, direction and frameIndex serve as source x, y, width and height,
            // drawn untransformed with anchor 0 at the sprite position plus the part offsets.
            graphics.drawRegion(effect.image, module.startY, module.speed, module.direction, module.frameIndex, 0, this.idX + part.primary[n], this.idY + part.secondary[n], 0);
         }
      }

   }

   /**
    * Detaches the sprite by removing it from Game.display.enemies; no other field is reset.
    */
   private void remove() {
      Game.display.enemies.removeElement(this);
   }

   public final void moveTo(short x, short y) {
   }

   private static int boundedValue(int value) {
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
}
