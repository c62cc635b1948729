/*
 * Command that resets its scrollable list screen when executed, leaving all work to
 * ScrollableListScreen.reset.
 */
package game.dorrara2;

public final class FlushCommand implements Command2 {
	/**
	 * Kept for the command's lifetime and reset on every execution.
	 */
	private ScrollableListScreen screen;

	public FlushCommand(ScrollableListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void execute() {
		this.screen.reset();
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
