/*
 * Menu action that shows floating text over the owner's target, using the string
 * GameResources.randomString returns for the stored number, with the value 500 passed along.
 */
package dorrara.game;

public final class ShowDialogAction implements MenuAction {
	private GameScreen2 owner;

	private final int cmd;

	public ShowDialogAction(GameScreen2 own, int no) {
		owner = own;
		cmd = no;
	}

	public final void perform() {
		GameScreen2.showFloatingText(owner.target, GameResources
				.randomString(cmd), 500);
	}

	private static int indexOrZero(int i) {
		switch (i) {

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
