/*
 * Action that calls GameScreen.showBubble for the owner's current target with the label
 * Resources.pickLabel returns for the stored index, passing 500 as the last argument.
 */
package game.dorrara2;

public final class ShowIndexedAction
implements Action {
	private GameScreen owner;
	private final int index;

	public ShowIndexedAction(GameScreen owner, int index) {
		this.owner = owner;
		// The index is fixed per action, so each instance always shows the same label.
		this.index = index;
	}

	public final void execute() {
		GameScreen.showBubble(this.owner.target, Resources.pickLabel(this.index), 909 - 409);
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 0x2af ^ 0x2ae;
			}
			case 2: {
				return 10 - 8;
			}
			case 3: {
				return 757 - 497 ^ 0x107;
			}
			case 4: {
				return 0x128 ^ 0x12c;
			}
			case 5: {
				return 0x2e7 ^ 0x2e2;
			}
		}
		return 0x3b7 ^ 0x3b7;
	}
}
