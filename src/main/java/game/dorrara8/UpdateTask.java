package game.dorrara8;

public final class UpdateTask implements Action {
  private AppState state;

  public UpdateTask(AppState state) {
    this.state = state;
  }

  public final void run4() {
    // The reward is already lowered when the send happens.
    this.state.owner.screen.player.reward -= this.state.owner.screen.player.getCost(2);
    this.state.owner.screen.connection.send(2);
    GameCanvas.refresh();
  }

  /**
   * Returns 1 to 5 unchanged and 0 otherwise.
   */
  private static int delayFor(int index) {
    switch (index) {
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
