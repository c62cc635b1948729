/*
 * Closes whatever menu is open by clearing the global Game3.activeMenu.
 */
package game.dorrara2;

public final class ClearSelectionCommand2 implements Command2 {
	/**
	 * The menu passed in is ignored, so the command keeps no state.
	 */
	public ClearSelectionCommand2(final Menu4 highlightInstance) {
	}
	
	public final void execute() {
		Game3.activeMenu = null;
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantE(int v) {
		switch (v) {
		case 1:
			return 1;
		case 2:
			return 0x008D ^ 0x0000008F;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}
}
