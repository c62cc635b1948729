/*
 * Animation behaviour that fires beams from an actor at a vector of targets. On each idle step of
 * a moving actor it advances the actor's step counter and fires one beam per target at step 10.
 * When repeatOnce is set, it also queues a group animator at step 14, covering the targets or, if
 * there are none, the actor's owner. onEvent fires the same beams at once from an Enemy and counts
 * each call in its timer3.
 */
package game.dorrara5;

import java.util.Vector;

public final class TriggerEntity extends AnimationBase {

   private boolean repeatOnce = false;
   private byte tag;
   private Vector targets;


   public TriggerEntity(byte type, boolean repeatOnce, byte tag) {
      this.targets = new Vector();
      this.repeatOnce = repeatOnce;
      this.tag = tag;
   }

   public final void onEntries(Vector targets) {
      // Keeps the caller's vector itself, so later changes to it change which targets are hit.
      this.targets = targets;
   }

   public final void clearEntries(Vector targets) {
      // Does the same as onEntries: replaces the target vector with the one given.
      this.targets = targets;
   }

   public final void idleStep(Actor2 g) {
      super.idleStep(g);
      if(g.moveState != 0) {
         animateSweep(g);
         if(g.frame32 == 10) {
            // With no targets, no beam is fired here, unlike onEvent, which falls back to the
            // owner.
            for(int i = 0; i < this.targets.size(); ++i) {
               GameWorld.addBeam(0, g, (Actor)this.targets.elementAt(i), g.idX, g.idY - 15, g.posX3, g.cellType, this.tag);
            }
         }

         if(this.repeatOnce && g.frame32 == 14) {
            if(this.targets.size() > 0) {
               SpriteGroupAnimator animator = new SpriteGroupAnimator(this.targets, g);
               EffectList.backList.addElement(animator);
            } else {
               Vector single = new Vector();
               single.addElement(g.owner);
               SpriteGroupAnimator animator = new SpriteGroupAnimator(single, g);
               EffectList.backList.addElement(animator);
            }
         }

         ++g.frame32;
      }
   }

   public final void onEvent(Enemy event) {
      if(this.targets != null && this.targets.size() > 0) {
         for(int i = 0; i < this.targets.size(); ++i) {
            GameWorld.addBeam(0, event, (Actor)this.targets.elementAt(i), event.idX, event.idY - 15, 0, (byte)0, this.tag);
         }
      } else {
         // With a null or empty target vector, the single beam goes to the event's owner.
         GameWorld.addBeam(0, event, event.owner, event.idX, event.idY - 15, 0, (byte)0, this.tag);
      }

      ++event.timer3;
   }

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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
