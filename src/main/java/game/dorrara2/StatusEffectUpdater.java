/*
 * Advances a unit's status animation each time resetState runs, after the parent's own reset.
 * While statusFlag is set, animTick picks effectLevel and currentFrame, tick 3 also fires a laser,
 * and the tick then advances.
 */
package game.dorrara2;

public final class StatusEffectUpdater extends SpriteEffects {

   public final void visitActor(EnemySprite enemy) {
   }

   public final void resetState(BattleUnit unit) {
      super.resetState(unit);
      if(unit.statusFlag != 0) {
         // Tick 8 ends the effect by clearing the flag, and because the increment below still
         // runs, animTick is left at 1.
         if(unit.animTick == 8) {
            unit.statusFlag = 0;
            unit.animTick = 0;
            unit.currentFrame = 0;
         } else {
            if(unit.animTick != 2 && unit.animTick != 3) {
               if(unit.animTick == 4 || unit.animTick == 5) {
                  unit.effectLevel = 5;
                  unit.currentFrame = 6;
               } else if(unit.animTick == 6 || unit.animTick == 7) {
                  unit.effectLevel = 5;
                  unit.currentFrame = 7;
               } else {
                  unit.effectLevel = 4;
                  unit.currentFrame = 4;
               }
            } else {
               unit.effectLevel = 4;
               unit.currentFrame = 5;
            }
         }

         if(unit.animTick == 3) {
            // The laser starts 15 pixels above the unit's idY.
            GameScreen2.addLaser(0, unit, unit.owner, unit.idX, unit.idY - 15, unit.offsetX7, unit.level, 0);
         }

         ++unit.animTick;
      }
   }

   private static int keyFor(int i) {
      switch (i) {
         case 1: return 1;
         case 2: return 2;
         case 3: return 3;
         case 4: return 4;
         case 5: return 5;
         default: return 0;
      }
   }
}
