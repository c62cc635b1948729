/*
 * On each monster frame it adds one trail of kind 7 toward every listener when timer6 reads 3 and
 * enabled is false, then advances timer6.
 */
package dorrara;

import java.util.Vector;

public final class EventBroadcaster extends EffectAnimator {
   private boolean enabled = false;
   private Vector listeners = new Vector();

   /**
    * The flag argument is ignored, and enabled keeps its initial false.
    */
   public EventBroadcaster(boolean flag) {
   }

   /**
    * Stores the caller's vector itself, so later changes to it are seen here.
    */
   public final void attachItems(Vector listeners) {
      this.listeners = listeners;
   }

   public final void resetActor(AnimatedActor actor) {
   }

   public final void onFrame(Monster monster) {
      if (monster.timer6 == 3 && !this.enabled) {
         for(int i = 0; i < this.listeners.size(); ++i) {
            SpriteObject target = (SpriteObject)this.listeners.elementAt(i);
            // Each trail starts one step from the monster's idX/idY in its facing direction, using
            // the dirX/dirY offsets, and carries the target's depth.
            GameScreen.addTrail(7, monster, target, monster.idX + EffectAnimator.dirX[monster.direction], monster.idY + EffectAnimator.dirY[monster.direction], target.depth, (byte)0);
         }
      }

      ++monster.timer6;
   }

   private static int selectConstant(int value) {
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
