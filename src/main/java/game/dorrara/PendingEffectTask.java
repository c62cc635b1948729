/*
 * Turns one use of an ItemTemplate into a new Slot on a GameState, but only while the state holds
 * fewer than 5 slots; at 5 or more perform changes nothing. stepIndex returns 1 to 5 unchanged,
 * else 0.
 */
package game.dorrara;

public final class PendingEffectTask implements Action {
   private GameState owner;
   private final ItemTemplate effect;

   public PendingEffectTask(GameState owner, ItemTemplate effect) {
      this.owner = owner;
      this.effect = effect;
   }

   public final void perform() {
      if (this.owner.slots.size() < 5) {
         this.effect.count -= 1;
         // Example: count 1 drops to 0, the template is removed, and the slot is still added
         // below.
         if (this.effect.count <= 0) {
            this.owner.templates.removeElement(this.effect);
         }

         Slot slot;
         (slot = new Slot(this.effect.subId)).second = this.effect.typeId;
         this.owner.slots.addElement(slot);
      }
   }

   private static int stepIndex(int value) {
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
