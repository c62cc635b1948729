/*
 * Animation behaviour that adds type-3 map effects at the hitbox point for the facing direction.
 * It adds one when attached to an event, and one when an actor's frame counter reaches 3 during
 * resetState.
 */
package game.dorrara6;

public final class TileRenderer extends AnimationBase {

   public final void attachTo(Event event) {
      MapScreen.addEffect(3, event, event.owner, event.idX + AnimationBase.hitboxX[event.direction], event.idY + AnimationBase.hitboxY[event.direction], event.spawnIndex, (byte)0);
   }

   public final void resetState(Actor actor) {
      super.resetState(actor);
      // An actor with actionState 0 stops after the base reset, so its frame counter does not
      // advance.
      if(actor.actionState == 0) {
         return;
      }

      AnimationBase.updateDeath(actor);
      // The check runs before the increment, so counting up from 0 fires exactly once unless the
      // counter is reset.
      if(actor.frameCounter == 3) {
         MapScreen.addEffect(3, actor, actor.parent, actor.idX + AnimationBase.hitboxX[actor.direction], actor.idY + AnimationBase.hitboxY[actor.direction], actor.frameTime, actor.moveSpeed3);
      }

      actor.frameCounter += 1;
   }

   private static int pickFrame(int value) {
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
