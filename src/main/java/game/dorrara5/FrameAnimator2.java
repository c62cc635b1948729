/*
 * Advances a fixed frame sequence for a moving actor. Each idle step runs the base step first;
 * then, while moveState is nonzero, frame32 picks the actor's state and facing, a bolt spawns at
 * one frame, and frame 18 ends the run.
 */
package game.dorrara5;

public final class FrameAnimator2 extends AnimationBase {
   public final void onEvent(Enemy enemy) {
   }

   public final void idleStep(Actor2 actor) {
      super.idleStep(actor);
      if(actor.moveState != 0) {
         // Frame 18 clears moveState and facing and zeroes frame32, but the increment below still
         // runs, so the counter ends at 1.
         if(actor.frame32 == 18) {
            actor.moveState = 0;
            actor.frame32 = 0;
            actor.facing = 0;
         } else if(actor.frame32 >= 6 && actor.frame32 < 18) {
            actor.state = 5;
            actor.facing = 7;
         } else if(actor.frame32 != 5 && actor.frame32 != 4) {
            if(actor.frame32 != 3 && actor.frame32 != 2) {
               actor.state = 4;
               actor.facing = 4;
            } else {
               actor.state = 4;
               actor.facing = 5;
            }
         } else {
            actor.state = 5;
            actor.facing = 6;
         }

         // The bolt starts at the actor's idX/idY shifted by the per-direction offsets in
         // hitFrames and hitSpeed.
         if(actor.frame32 == 3) {
            GameWorld.addBolt(0, actor, actor.owner, actor.idX + hitFrames[actor.direction], actor.idY + hitSpeed[actor.direction], actor.posX3, actor.cellType);
         }

         actor.frame32 += 1;
      }
   }

   private static int keyFor(int value) {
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
