/*
 * Hands control back to the game: puts the battle-view cursor on the local player, clears the
 * player's delay flag and closes the active menu.
 */
package game.dorrara2;

public final class ResumeGameCommand implements Command2 {
	/**
	 * The task argument is not stored.
	 */
	public ResumeGameCommand(final MenuOpenTask menuOpenTaskInstance) {
	}

	public final void execute() {
		Game3.display.battleView.setCursor((int) Game3.display.player.localPlayerId);
		Game3.display.player.delayTimer = false;
		// Clearing activeMenu comes last, after the cursor and delay flag are set.
		Game3.activeMenu = null;
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantH(int v) {
		switch (v) {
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
		default:
			return 0;
		}
	}
}
