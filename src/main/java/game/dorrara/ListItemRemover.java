/*
 * Performing this Action adds 1 to the count of the ItemTemplate whose type id is the slot's
 * second value, then removes that slot from the GameState's slot list.
 */
package game.dorrara;

public final class ListItemRemover implements Action {
   private GameState item;
   private final Slot item2;

   public ListItemRemover(GameState item, Slot item2) {
      this.item = item;
      this.item2 = item2;
   }

   public final void perform() {
      ItemTemplate template = ItemTemplate.findByTypeId(this.item2.second);
      ItemTemplate alias = template;
      // 376 ^ 377 is 1. The template returned by findByTypeId is used directly, so a template must
      // exist for the id.
      template.count += 773 - 397 ^ 377;
      this.item.slots.removeElement(this.item2);
   }

   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 781 - 780;
      case 2:
         return 121 - 41 ^ 82;
      case 3:
         return 113 ^ 114;
      case 4:
         return 14 ^ 10;
      case 5:
         return 249 ^ 252;
      default:
         return 354 - 180 ^ 174;
      }
   }
}
