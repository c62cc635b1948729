/*
 * Sprite animation whose resetSprite first runs the inherited reset and then, for a sprite with
 * nonzero state, steps a scripted sequence counted in frameIndex2. Each call picks pose and frame
 * from the current step, spawns a flying effect at step 1 and a scene effect at step 5, then
 * advances the step. Reaching step 15 returns the sprite to state 0.
 */
package game.dorrara;

public final class LongHandler extends SpriteAnimation2 {
   public final void attach(Monster monster) {
   }

   public final void resetSprite(CharacterSprite sprite) {
      super.resetSprite(sprite);
      // Step mapping: 11 and 12 give pose 5, frame 7; 9 and 10 give pose 5, frame 6; 7 and 8 give
      // pose 4, frame 5; every other step below 15 gives pose 4, frame 4.
      if (sprite.state != 0) {
         if (sprite.frameIndex2 == 15) {
            // The increment at the end still runs, so the counter leaves this call at 1 rather
            // than 0. Since state is now 0, later calls skip the sequence entirely.
            sprite.state = 0;
            sprite.frameIndex2 = 0;
            sprite.currentFrame = 0;
         } else if (sprite.frameIndex2 != 12 && sprite.frameIndex2 != 11) {
            if (sprite.frameIndex2 != 10 && sprite.frameIndex2 != 9) {
               if (sprite.frameIndex2 != 8 && sprite.frameIndex2 != 7) {
                  if (sprite.frameIndex2 == 1) {
                     // The effect is placed at the sprite position shifted by per-direction
                     // offsets from modeFlagsB and modeFlagsC.
                     EffectList.addFlying(sprite.posX + modeFlagsB[sprite.direction], sprite.posY + modeFlagsC[sprite.direction], 16);
                  }

                  sprite.pose = 4;
                  sprite.currentFrame = 4;
               } else {
                  sprite.pose = 4;
                  sprite.currentFrame = 5;
               }
            } else {
               sprite.pose = 5;
               sprite.currentFrame = 6;
            }
         } else {
            sprite.pose = 5;
            sprite.currentFrame = 7;
         }

         if (sprite.frameIndex2 == 5) {
            GameScene.addEffect(0, sprite, sprite.owner, sprite.posX, sprite.posY - 15, sprite.actionTick, sprite.boundsType, 1);
         }

         sprite.frameIndex2 += 1;
      }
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
}
