/*
 * Passes its stored type and submode, plus the active screen menu's current selection, to the
 * owner's renderer, then refreshes the game.
 */
package game.dorrara7;

public final class CommandAction implements Command2 {
	public CommandAction(GameWorld owner, int type, byte submode) {
		this.owner = owner;
		this.type = type;
		this.submode = submode;
	}

	public final void run3() {
		// The menu selection is read when the action runs, not when it is built.
		owner.renderer.applyCommand(type, submode, MainGame.activeScreen.menu.getSelectedIndex());
		MainGame.refresh();
	}

	private static int mapCode(int i) {
		switch (i) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	private GameWorld owner;
	private final int type;
	private final byte submode;
	
}
