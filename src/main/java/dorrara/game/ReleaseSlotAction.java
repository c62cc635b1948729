package dorrara.game;

public final class ReleaseSlotAction implements MenuAction
{
	private GameScreen2 window;
	private final int slot;
	
	public ReleaseSlotAction(final GameScreen2 window, final int slot) {
		super();
		this.window = window;
		this.slot = slot;
	}
	
	public final void perform() {
		this.window.slotHandler.releaseSlot(this.slot, -1);
		Game.activeWindow = null;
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
