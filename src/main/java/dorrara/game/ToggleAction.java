/*
 * Menu action that reapplies the map screen's current mode by passing that same mode and true to
 * setMode.
 */
package dorrara.game;

public final class ToggleAction implements MenuAction
{
	private MapScreen panel;
	
	public ToggleAction(final MapScreen panel) {
		super();
		this.panel = panel;
	}
	
	public final void perform() {
		this.panel.setMode(this.panel.mode, true);
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
		}
		return 0;
	}
}
