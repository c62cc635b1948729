/*
 * Action that ends editing on the shop menu's owner screen, sets its selection to -1 and refreshes
 * the soft keys.
 */
package game.dorrara5;

public final class StopTask implements Action {
	private ShopMenuAction target;
	
	public StopTask(ShopMenuAction owner) {
		target = owner;
	}
	
	public final void execute() {
		MenuScreen2.clearEditing(target.owner, false);
		target.owner.selectedIndex = -1;
		target.owner.updateSoftKey();
	}
}
