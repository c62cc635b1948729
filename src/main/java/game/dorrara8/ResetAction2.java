/*
 * Action that re-enters the screen's child, resets the screen and then clears its dirty flag, in
 * that order.
 */
package game.dorrara8;

public final class ResetAction2 implements Action {
  private RadarScreen screen;
  public ResetAction2(RadarScreen screen) {
    this.screen = screen;
  }
  public final void run4() {
    screen.child.onEnter();
    screen.reset();
    screen.dirty = 0 != 0;
  }
}
