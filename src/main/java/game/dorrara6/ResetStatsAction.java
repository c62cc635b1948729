/*
 * Deducts getCost(1) from the player's elapsedTicks locally, then sends request 0 through the
 * owner chain's network and closes the dialog.
 */
package game.dorrara6;

public final class ResetStatsAction implements Action
  {
  private ConfirmDialogTask context;

  public ResetStatsAction(ConfirmDialogTask context)
    {
    this.context = context;
    }

  public final void run2()
    {
    this.context.owner.owner.player.elapsedTicks -= this.context.owner.owner.player.getCost(1);
    this.context.owner.owner.network.sendRequest(0);
    Game.closeDialog();
    }

  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  }
