/*
 * Command that asks its ListMenu to activate the currently selected entry when run; the menu is
 * bound at construction.
 */
package game.dorrara7;

public final class TriggerAction implements Command2 {
   private ListMenu target;

   public final void run3() {
      target.activateSelected();
   }

   public TriggerAction(ListMenu target) {
      this.target = target;
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
