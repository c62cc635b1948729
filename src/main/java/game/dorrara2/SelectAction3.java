/*
 * Tells the battle view of a GameScreen2 to select the stored index, passing 1 as the second
 * argument, and then closes the open dialog. The index is fixed when the action is built.
 */
package game.dorrara2;

public final class SelectAction3 implements Action {

    public SelectAction3(GameScreen2 list, int index) {
        this.list = list;
        this.index = index;
    }

    public final void execute() {
        list.battleView.select(index, 1);
        Game.closeDialog();
    }

    private static int normalizeIndex(int i) {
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
            default:
                return 0;
        }
    }

    private GameScreen2 list;
    private final int index;
}
