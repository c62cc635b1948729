/*
 * Advances one effect item a tick per resetEffect call, picking a sprite location and frame from
 * the tick and marking the item inactive at tick 16. On tick 9 it adds a FlashEffect to the shared
 * EffectList.background at each sprite in the point list, or at the item's owner when the list is
 * empty. setEffectList swaps in the list that step reads.
 */
package game.dorrara4;

import java.util.Vector;

/** Effect animation that spawns flash effects at the listed sprites on its ninth tick. */
public final class PathFollower extends AnimationBase {

   private Vector points;

   public PathFollower() {
      this.points = new Vector();
   }

   public final void setEffectList(Vector points) {
      this.points = points;
   }

   /**
    * The superclass update runs first, and an inactive item is left untouched, so its tick stops
    * advancing.
    */
   public final void resetEffect(EffectItem item) {
      super.resetEffect(item);
      if (item.active == 0) {
        return;
      }

      if (item.tick == 16) {
        item.active = (byte) 0;
        item.tick = (short) 0;
        item.currentFrame = (short) 0;
      } else if (item.tick >= 14 && item.tick < 16) {
        item.loc = (byte) 5;
        item.currentFrame = (short) 7;
      } else if (item.tick != 13 && item.tick != 12) {
        if (item.tick != 11 && item.tick != 10) {
          item.loc = (byte) 4;
          item.currentFrame = (short) 4;
        } else {
          item.loc = (byte) 4;
          item.currentFrame = (short) 5;
        }
      } else {
        item.loc = (byte) 5;
        item.currentFrame = (short) 6;
      }

      // Tested before the increment below, so the flash fires while the item shows the tick-9
      // frame.
      if (item.tick == 9) {
        if (this.points.size() > 0) {
          for (int i = 0; i < this.points.size(); ++i) {
            Sprite2 sprite = (Sprite2) this.points.elementAt(i);
            FlashEffect flash = new FlashEffect(sprite.idX, sprite.idY);
            EffectList.background.addElement(flash);
          }
        } else {
          FlashEffect flash = new FlashEffect(item.owner.idX, item.owner.idY);
          EffectList.background.addElement(flash);
        }
      }

      // Also runs on the deactivating tick, so a finished item keeps tick 1 rather than 0.
      item.tick += 1;
   }

   public final void attachEffect(Monster monster) {
   }

   private static int lookupStep(int value) {
      switch (value) {
        default:
        case 0:
          return 0;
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
      }
   }
}
