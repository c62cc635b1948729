/*
 * Command that refreshes the owning screen's selection after a pending action, first setting its
 * blink timer to 5 while keys are locked.
 */
package game.dorrara7;

public final class PendingActionHandler implements Command2 {

  private static int pendingCodeFor(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  private CloseHandler owner;

  public PendingActionHandler(CloseHandler handler) {
    super();
    owner = handler;
  }

  public final void run3() {
    if (GameState.keyLocked)
      owner.owner.blinkTimer = (byte) 5;
    // Taken together, the two branches call updateSelection when MapScreen.items is non-empty and
    // either mode is 6 or cursorState is 1.
    if (MapScreen.items.size() > 0
	&& owner.owner.cursorState == 1
	&& owner.owner.mode != 6)
      owner.owner.updateSelection();
    else if (MapScreen.items.size() > 0)
      if (owner.owner.mode == 6)
        owner.owner.updateSelection();
  }

}
