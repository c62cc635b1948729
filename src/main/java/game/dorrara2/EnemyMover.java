/*
 * Drives an attack animation for a BattleUnit. After the inherited reset, a unit whose phase is
 * nonzero advances animTick by one on each call. The tick picks the frame and its timer, adds an
 * effect on tick 1 and fires a laser on tick 5. Tick 15 clears phase and the frame.
 */
package game.dorrara2;

public final class EnemyMover extends SpriteEffects {
   public final void visitActor(EnemySprite sprite) {
   }

   public final void resetState(BattleUnit unit) {
      super.resetState(unit);
      // Units in phase 0 get only the base reset.
      if(unit.phase != 0) {
         if(unit.animTick == 15) {
            unit.phase = (byte)0;
            unit.animTick = (short)0;
            unit.currentFrame = (short)0;
         } else if(unit.animTick != 12 && unit.animTick != 11) {
            if(unit.animTick != 10 && unit.animTick != 9) {
               if(unit.animTick != 8 && unit.animTick != 7) {
                  if(unit.animTick == 1) {
                     // The effect is offset per direction, using the two inherited tables indexed
                     // by unit.direction.
                     EffectList.addBack(unit.posX + attackDamages[unit.direction], unit.posY + attackRanges[unit.direction], 16);
                  }

                  unit.frameTimer = (byte)4;
                  unit.currentFrame = (short)4;
               } else {
                  unit.frameTimer = (byte)4;
                  unit.currentFrame = (short)5;
               }
            } else {
               unit.frameTimer = (byte)5;
               unit.currentFrame = (short)6;
            }
         } else {
            unit.frameTimer = (byte)5;
            unit.currentFrame = (short)7;
         }

         // After the reset on tick 15, this test and the increment below still run, so animTick
         // ends at 1 with phase 0.
         if(unit.animTick == 5) {
            GameScreen2.addLaser(0, unit, unit.owner, unit.posX, unit.posY - 15, unit.offsetX7, unit.level, 1);
         }

         unit.animTick += 1;
      }

   }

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
}
