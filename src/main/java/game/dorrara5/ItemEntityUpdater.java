/*
 * An animation behaviour that runs the base idle step and then, for actors whose state is not 0,
 * animates frame 0 and advances the actor's frame32 counter. When the counter reads 13, it adds
 * HomingMissile2 effects to EffectList.frontList starting at the actor's idX and idY: one for each
 * stored entry, or a single one for the actor's owner when there are none. onEntries replaces the
 * entry list, which starts as an empty Vector.
 */
package game.dorrara5;

import java.util.Vector;

public final class ItemEntityUpdater extends AnimationBase {
   private Vector entries = new Vector();

   public ItemEntityUpdater(int id) {
   }

   public final void onEntries(Vector entries) {
      // The caller's Vector is stored by reference, so later changes made through that reference
      // are seen by idleStep.
      this.entries = entries;
   }

   public final void idleStep(Actor2 actor) {
      super.idleStep(actor);
      // State 0 returns after the base step, so frame32 does not advance and no missiles are
      // launched.
      if(actor.state == 0) {
         return;
      } else {
         animateFrame(actor, 0);
         // frame32 goes up once per step after this check, so missiles launch only on the one step
         // where it equals exactly 13.
         if(actor.frame32 == 13) {
            if(this.entries.size() > 0) {
               for(int i = 0; i < this.entries.size(); ++i) {
                  // Each entry must be a Sprite3 that is also an Actor, or the casts throw
                  // ClassCastException.
                  Sprite3 entry = (Sprite3)this.entries.elementAt(i);
                  EffectList.frontList.addElement(new HomingMissile2((Actor)entry, actor.idX, actor.idY, false));
               }
            } else {
               EffectList.frontList.addElement(new HomingMissile2(actor.owner, actor.idX, actor.idY, false));
            }
         }

         ++actor.frame32;
      }
   }

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 785 - 784;
            case 0x2:
                return 0x67 ^ 0x65;
            case 0x3:
                return 352 - 349;
            case 0x4:
                return 755 - 751;
            case 0x5:
                return 0x53 ^ 86;
        }
        return 0x2ca ^ 0x2ca;
    }
}
