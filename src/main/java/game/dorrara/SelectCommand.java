package game.dorrara;

/**
 * Runs the handler of the grid item at the selected index.
 */
public final class SelectCommand implements Action {
  public SelectCommand(ItemGridView screenGuild) {
    this.screen = screenGuild;
  }

  public final void perform() {
    ((UiElement) this.screen.items.elementAt(this.screen.selectedIndex)).handler.perform();

  }

  private ItemGridView screen;

  private static int indexOrZero(int i) {
    switch (i) {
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
