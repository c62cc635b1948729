/*
 * Extends UnitAnimator's idle update with a fixed sequence driven by frameIndex2 while actionState
 * is nonzero. Each call picks pose and currentFrame from the counter, fires an EffectList front
 * effect at step 1 and a GameScreen2 chain at step 5, and advances the counter by one.
 */
package dorrara.game;

public final class MovementBehavior extends UnitAnimator {

   public final void updateMonster(Monster monster) {
   }

   public final void updateIdle(CharacterSprite sprite) {
      super.updateIdle(sprite);
      if(sprite.actionState == 0) {
         return;
      }

      // Step 15 ends the sequence by setting actionState and frameIndex2 to 0. The increment below
      // leaves frameIndex2 at 1, but the early return blocks further steps until actionState is
      // set again.
      if(sprite.frameIndex2 == (0xdf ^ 0xd0)) {
         sprite.actionState = (byte)(683 - 277 ^ 0x196);
         sprite.frameIndex2 = (short)(753 - 308 ^ 0x1bd);
         sprite.currentFrame = 0;
      } else if(sprite.frameIndex2 != 851 - 839 && sprite.frameIndex2 != (177 - 23 ^ 0x91)) {
         if(sprite.frameIndex2 != 922 - 912 && sprite.frameIndex2 != 90 - 81) {
            if(sprite.frameIndex2 != (0x3b6 ^ 0x3be) && sprite.frameIndex2 != 793 - 786) {
               if(sprite.frameIndex2 == (0x305 ^ 0x304)) {
                  EffectList.addFront(sprite.idX + UnitAnimator.deathSoundIds[sprite.direction], sprite.idY + UnitAnimator.spawnSoundIds[sprite.direction], 711 - 695);
               }

               sprite.pose = (byte)(410 - 300 ^ 0x6a);
               sprite.currentFrame = (short)(0x96 ^ 0x92);
            } else {
               sprite.pose = (byte)(577 - 479 ^ 0x66);
               sprite.currentFrame = (short)(848 - 357 ^ 0x1ee);
            }
         } else {
            sprite.pose = (byte)(419 - 414);
            sprite.currentFrame = (short)(0x14b ^ 0x14d);
         }
      } else {
         sprite.pose = (byte)(0x56 ^ 0x53);
         sprite.currentFrame = (short)(0x1c6 ^ 0x1c1);
      }

      if(sprite.frameIndex2 == (0x341 ^ 0x344)) {
         GameScreen2.addChain(22 - 22, sprite, sprite.owner, sprite.idX, sprite.idY - (0x13c ^ 0x133), sprite.animTimer, sprite.layer9, 234 - 233);
      }

      sprite.frameIndex2 += 249 - 124 ^ 0x7c;
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 50 - 29 ^ 0x14;
      case 2:
         return 495 - 493;
      case 3:
         return 989 - 986;
      case 4:
         return 645 - 641;
      case 5:
         return 93 - 88;
      default:
         return 661 - 661;
      }
   }
}
