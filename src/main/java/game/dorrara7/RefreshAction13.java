/*
 * Command whose run asks the stored MenuScreen2 to open its action menu.
 */
package game.dorrara7;

public final class RefreshAction13 implements Command2 {
   private MenuScreen2 view;

   public RefreshAction13(MenuScreen2 view) {
      this.view = view;
   }

   public final void run3() {
      this.view.openActionMenu();
   }
}
