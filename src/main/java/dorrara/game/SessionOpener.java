/*
 * Menu action that builds a new map screen and enters it from the owning screen.
 */
package dorrara.game;

public final class SessionOpener implements MenuAction {
  private GameScreen2 owner;

  public SessionOpener(GameScreen2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void perform() {
    MapScreen screen;
    (screen = new MapScreen()).setupLayout((byte) 5, false);
    // Passes the owning screen in as the screen being left.
    screen.onEnterFrom(owner);
  }

  // Returns the value itself for 1..5 and 0 for anything else
  private static int clampIndex(int value) {
    switch (value) {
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
