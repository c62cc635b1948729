/*
 * Action that, when run, presents the asset looked up by the stored id on the owner screen's
 * target, passing 500 to GameScreen2.present; the id is fixed at construction.
 */
package game.dorrara8;

public final class StateChangeTask implements Action {
  private GameScreen2 owner;
  private final int stateId;

  public StateChangeTask(GameScreen2 gs, int s) {
    this.owner = gs;
    this.stateId = s;
  }

  public final void run4() {
    GameScreen2.present(this.owner.target, GameAssets.lookup(this.stateId),
                  500);
  }

  private static int mapIndex(int value) {
    switch (value) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }
}
