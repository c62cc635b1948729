/*
 * Action that, when run, shows a bubble over the target screen's selected unit. The bubble text is
 * a phrase from GameAssets.randomPhrase for the stored index, and 500 is passed as the last
 * argument.
 */
package game.dorrara3;

public final class DelayedBinding implements Action {
    private GameScreen target;
    private final int index;

    public DelayedBinding(GameScreen target, int index) {
        this.target = target;
        this.index = index;
    }

    public void run() {
        GameScreen.showBubble(target.selectedUnit, GameAssets.randomPhrase(index), 500);
    }

	private static int selectConstant(int conditionIndex) {
		switch (conditionIndex) {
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
