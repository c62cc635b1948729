/*
 * Animation step for a character sprite. After the base idle update, a nonzero phase runs a
 * sequence counted by frameIndex2, choosing currentFrame and frameLength at each step. It spawns
 * an effect at step 3 and clears phase at step 8.
 */
package dorrara.game;

public final class UnitStateUpdater extends AnimationBase {

   public UnitStateUpdater() {}

   public final void onAttach(Event oe) {}

   public final void updateIdle(CharacterSprite c) {
      super.updateIdle(c);
      // With phase 0 only the base update runs.
      if(c.phase != 0) {
         if(c.frameIndex2 == 8) {
            c.phase = (byte)0;
            c.frameIndex2 = 0;
            c.currentFrame = 0;
         } else if(c.frameIndex2 != 7 && c.frameIndex2 != 6) {
            if(c.frameIndex2 != 5 && c.frameIndex2 != 4) {
               if(c.frameIndex2 != 3 && c.frameIndex2 != 2) {
                  c.frameLength = 4;
                  c.currentFrame = 4;
               } else {
                  c.frameLength = 4;
                  c.currentFrame = 5;
               }
            } else {
               c.frameLength = 5;
               c.currentFrame = 6;
            }
         } else {
            c.frameLength = 5;
            c.currentFrame = 7;
         }

         if(c.frameIndex2 == 3) {
            // Fires once per sequence, at step 3, 15 above idY.
            Effects.createEffect(0, c, c.owner, c.idX, c.idY - 15, c.animTimer, c.layer9, 0);
         }

         // Also runs on the reset step, so frameIndex2 ends at 1 with phase 0.
         ++c.frameIndex2;
      }
   }

   // Returns code for 1..5, otherwise 0.
   private static int offset(int code) {
      switch(code) {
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
