/*
 * Leaves the nested view if one is open. Otherwise it returns the owning GameState to its start:
 * pending items, messages, labels, items, detail and the shared selection are cleared, the default
 * mode comes back, and scroll, page and dirty are reset.
 */
package game.dorrara;

import java.util.Vector;

public final class ResetStateAction implements Action {

  private GameState owner;

  public ResetStateAction(GameState state) {
    this.owner = state;
  }

  public final void perform() {

    // The early return means one press only leaves the nested view, and a second press is needed
    // for the full reset.
    if (this.owner.nested) {
      this.owner.leaveNested();
      return;
    }

    this.owner.pendingItems.removeAllElements();
    this.owner.selectedEntry = null;
    GameState.currentMode = this.owner.defaultMode;
    this.owner.resetView();
    ScreenManager.mainScreen.reset();
    this.owner.messages.removeAllElements();
    GameState.setLabels(this.owner, (String[]) null);
    GameState.setItems(this.owner, (Vector) null);
    this.owner.detail = null;
    GameState.sharedSelection = null;
    this.owner.scroll = 0;
    // Paging restarts at 1, not 0.
    this.owner.page = 1;
    this.owner.dirty = false;
  }

  private static int selectKey(int n) {
    switch (n) {

      case 4:
        return 4;

      case 2:
        return 2;

      case 5:
        return 5;

      case 3:
        return 3;

      case 1:
        return 1;

      default:
        return 0;
    }
  }

}
