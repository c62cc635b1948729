/*
 * Action that picks one entry in the battle view by its stored index and then resumes the game.
 */
package game.dorrara2;

public final class SelectItemCommand implements Action {
    private final int index;
    private GameScreen2 owner;
    public SelectItemCommand(GameScreen2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void execute() {
        // Selection uses the fixed second argument 0 and happens before resume, so the game
        // continues with the new entry already chosen.
        owner.battleView.selectEntry(index, 0);
        Game.resume();
    }

    private static int selectDelay(int idx) {
        switch (idx) {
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
