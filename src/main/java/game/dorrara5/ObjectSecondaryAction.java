/*
 * Action for one object slot: executing it passes the slot number and -1 to the window network's
 * sendTwoBytes, then sets Game.loaded to null.
 */
package game.dorrara5;

public final class ObjectSecondaryAction implements Action
{
	private GameWorld window;
	private final int slot;
	
	public ObjectSecondaryAction(final GameWorld window, final int slot) {
		super();
		this.window = window;
		this.slot = slot;
	}
	
	public final void execute() {
		this.window.network.sendTwoBytes(this.slot, -1);
		Game.loaded = null;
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
