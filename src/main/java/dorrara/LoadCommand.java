package dorrara;

public final class LoadCommand implements Action {
  private final MenuPage target;

  public LoadCommand(MenuPage target) { this.target = target; }

  public final void run5() {
    // Makes the page the active one before showing it.
    (GameScreen.activePage = this.target).show(Game.display.player, Game.display.target, this.target.state);
  }
}
