/*
 * Drives a unit's timed action after the base update whenever phase is nonzero. frameCounter picks
 * actionMode and def: frames 0 to 6 and 13 to 14 give 4 and 4, frames 7 to 8 give 4 and 5, frames
 * 9 to 10 give 5 and 6, and frames 11 to 12 give 5 and 7.
 */
package game.dorrara6;

public final class MoveAnimator extends AnimationBase {
   public final void attachTo(Monster2 monster) {
   }

   public final void updateFrame(BattleUnit unit) {
      super.updateFrame(unit);
      if (unit.phase == 0) {
         return;
      }

      // At frame 15 the action ends. The increment below still runs, leaving the counter at 1
      // while phase 0 makes later calls return early.
      if (unit.frameCounter == 15) {
         unit.phase = 0;
         unit.frameCounter = 0;
         unit.def = 0;
      } else if (unit.frameCounter != 12 && unit.frameCounter != 11) {
         if (unit.frameCounter != 10 && unit.frameCounter != 9) {
            if (unit.frameCounter != 8 && unit.frameCounter != 7) {
               if (unit.frameCounter == 1) {
                  // The effect is placed at the unit's position offset by the hitbox entry for its
                  // facing.
                  EffectList.addToBack(unit.idX + AnimationBase.hitboxX[unit.facing],
                        unit.idY + AnimationBase.hitboxY[unit.facing], 16);
               }

               unit.actionMode = 4;
               unit.def = 4;
            } else {
               unit.actionMode = 4;
               unit.def = 5;
            }
         } else {
            unit.actionMode = 5;
            unit.def = 6;
         }
      } else {
         unit.actionMode = 5;
         unit.def = 7;
      }

      if (unit.frameCounter == 5) {
         // At frame 5 a bolt is launched from 15 pixels above the unit, with the unit's parent as
         // the target.
         MapScreen.addBolt(0, unit, unit.parent, unit.idX, unit.idY - 15, unit.frameTime, unit.moveSpeed3,
               1);
      }

      unit.frameCounter += 1;
   }

   private static int stateOffset(int value) {
      switch (value) {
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
