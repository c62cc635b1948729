/*
 * Menu action that sets Game.nextScreen to null when performed; the PromptAction passed to the
 * constructor is not stored.
 */
package dorrara.game;

public final class ResetAction8 implements MenuAction {

	public ResetAction8(PromptAction promptAction) {
	}

	public final void perform() {
		Game.nextScreen = null;
	}

	private static int selectorValue(int selector) {
		switch (selector) {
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
