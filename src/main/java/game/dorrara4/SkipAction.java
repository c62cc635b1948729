/*
 * Action that clears the save's busy flag and sets its index to 0, then resumes the game; both
 * fields are reset before resumeGame runs.
 */
package game.dorrara4;

public final class SkipAction implements Action {

    private LevelSave save;

    public SkipAction(final LevelSave levelSave) {
        save = levelSave;
    }

    @Override
    public final void run() {
        save.busy = false;
        save.index = (byte) 0;
        Game.resumeGame();
    }

    private static int lookupValue(int key) {
		switch (key) {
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
