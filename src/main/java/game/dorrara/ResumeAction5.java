/*
 * Returns to the level-select state's menu by showing its view again, then closes the dialog.
 */
package game.dorrara;

public final class ResumeAction5 implements Action {

    private LevelSelectAction owner;

    public ResumeAction5(LevelSelectAction owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.state.menu.view.show();
        Game.closeDialog();
    }

	private static int lookupConstant(int index) {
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
