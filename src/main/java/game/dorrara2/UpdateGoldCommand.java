/*
 * Command that charges the player the cost returned by getCost(1), then switches the battle view
 * to tab 0 and closes the dialog.
 */
package game.dorrara2;

public final class UpdateGoldCommand implements Command2 {
	private CountConfirmAction root;

	public UpdateGoldCommand(CountConfirmAction action) {
		this.root = action;
	}

	@Override
	public final void execute() {
		// The cost is widened to long before being subtracted from gold.
		this.root.state.owner.player.gold -= (long) this.root.state.owner.player.getCost(1);
		this.root.state.owner.battleView.selectTab(0);
		Game.closeDialog();
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
