/*
 * Toggles a world-map menu. When it is active, run4 deactivates it, switches the secondary item to
 * cancel, clears the right pad, blanks the lines and picks a primary item by mode. Otherwise it
 * resets the menu and clears its overlay.
 */
package game.dorrara8;

public final class MenuActionTask implements Action {
	private WorldMapScreen menu;
		
	public MenuActionTask(WorldMapScreen menu) {
		this.menu = menu;
	}
	public final void run4() {
		if (this.menu.active) {
			this.menu.active = false;
			this.menu.secondaryItem = this.menu.cancelItem;
			this.menu.rightPad.clear();
			
			WorldMapScreen screen = this.menu;
			String[] labels = new String[1];
			labels[0] = "";
			
			screen.lines = labels;
			// Modes other than 5 and 6 keep the current primary item.
			if (this.menu.mode == 5) {
				this.menu.primaryItem = this.menu.startItem;
				return;
			} else if (this.menu.mode == 6) {
				this.menu.primaryItem = this.menu.noteItem;
				return;
			}
		} else {
			this.menu.reset();
			this.menu.overlay.clear();
		}
	}
}
