/*
 * Menu action that makes the MenuScreen fixed at construction reload its items through loadItems
 * each time it is performed.
 */
package dorrara.game;

public final class RefreshAction8 implements MenuAction {
   private MenuScreen target;

   public RefreshAction8(MenuScreen target) {
      this.target = target;
      return;
   }

   public final void perform() {
      this.target.loadItems();
      return;
   }

   private static int pickCode(int code) {
      switch(code) {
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
