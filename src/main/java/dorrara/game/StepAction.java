package dorrara.game;

// StepAction: action that calls buildItemMenu() on its sprite.
public final class StepAction implements MenuAction {

	private ActorSprite2 game;

	public StepAction(ActorSprite2 caller) {
		this.game = caller;
	}

	// Builds the item menu of the sprite.
	public final void execute() {
		game.buildItemMenu();
	}

	// Returns 1 to 5 unchanged and 0 for any other value.
	private static int mapIndex(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
