/*
 * When performed, asks its `TabbedMenuScreen` to refresh its items.
 */
package game.dorrara;

public final class RefreshAction10 implements Action {
   private TabbedMenuScreen screen;

   public RefreshAction10(TabbedMenuScreen screen ) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.refreshItems();
   }
}
