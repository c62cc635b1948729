/*
 * Command that calls refreshDetail on the BoardUpdater given at construction.
 */
package game.dorrara2;

public final class RefreshAction5 implements Command2 {
  private BoardUpdater updater;

  public RefreshAction5(BoardUpdater updater) {
    this.updater = updater;
  }

  public final void execute() {
    this.updater.refreshDetail();
  }
}
