/*
 * Action whose run4 does nothing; the screen passed in is not kept.
 */
package game.dorrara8;

public final class NoOpAction implements Action {
  public NoOpAction(ItemListScreen screen) {
  }
  public final void run4() {
    // Empty action
  }
}
