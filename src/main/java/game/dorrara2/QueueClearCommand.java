/*
 * Command that empties a context's queue: execute forwards to GameContext.clearQueue with the
 * context given at construction.
 */
package game.dorrara2;

public final class QueueClearCommand implements Command2 {
  private GameContext target;

  public QueueClearCommand(GameContext target) {
    this.target = target;
  }

  public final void execute() {
    GameContext.clearQueue(target);
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 852 - 496 ^ 0x165;
      case 2: return 752 - 389 ^ 0x169;
      case 3: return 500 - 497;
      case 4: return 0x2e6 ^ 0x2e2;
      case 5: return 0x34a ^ 0x34f;
      default: return 321 - 321;
    }
  }
}
