/*
 * An action that takes a drop entry off the board's drop list and adds one to the count of the
 * item template whose type id matches the drop's second field.
 */
package game.dorrara;

public final class RemoveItemAction3 implements Action {
   private Board list;
   private final DropInfo unit;

   public RemoveItemAction3(Board list, DropInfo unit) {
      this.list = list;
      this.unit = unit;
   }

   public final void perform() {
      ItemTemplate template = ItemTemplate.findByTypeId(this.unit.second);
      template.count += 1;
      this.list.drops.removeElement(this.unit);
   }

   private static int mapRemoveCase(int value) {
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
