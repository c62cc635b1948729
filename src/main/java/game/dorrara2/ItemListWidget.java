/*
 * Advances a battle unit's animation after the base reset. Units with a non-zero state update
 * their frame and count ticks. On tick 13 they add front-layer tracking particles, one per stored
 * sprite, or a single particle following the unit's owner when the list is empty.
 */
package game.dorrara2;

import java.util.Vector;

public final class ItemListWidget extends SpriteEffects {
   private Vector items = new Vector();

   public ItemListWidget(int id) {
   }

   public final void loadEntities(Vector items) {
      this.items = items;
   }

   @Override
   public final void resetState(BattleUnit unit) {
      super.resetState(unit);
      // A zero state skips both the frame update and the tick increment, so the unit's animation
      // does not advance.
      if (unit.state == 0) {
         return;
      }

      updateFrame(unit, 0);
      if (unit.animTick == 13) {
         if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
               Sprite2 sprite = (Sprite2)this.items.elementAt(i);
               // Each stored element must be a Sprite2 that is also a TrackedObject, or the casts
               // throw.
               EffectList.frontList.addElement(new TrackingParticle((TrackedObject)sprite, unit.idX, unit.idY, 0 != 0));
            }
         } else {
            EffectList.frontList
               .addElement(new TrackingParticle(unit.owner, unit.idX, unit.idY, 0 != 0));
         }
      }

      unit.animTick++;
   }
}
