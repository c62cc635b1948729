/*
 * Action that, when a unit is selected, passes that unit's charId (cast to a byte) to
 * mapRenderer.select with zero as the first argument.
 */
package game.dorrara4;

public final class SelectedItemSender implements Action {

	private GameWorld world;

	public SelectedItemSender(GameWorld world) {
		this.world = world;
	}

	public final void execute() {
		if (this.world.selectedUnit != null) {
			byte target;
			
			Entity t = (TimedTag) this.world.selectedUnit;
	
			target = (byte) t.charId;
	
			this.world.mapRenderer.select((byte) 0, target);
		}

	}
	
}
