package dorrara.game;

/**
 * Applies the chosen index to the screen's grid view and closes the menu.
 */
public final class ItemSelectCommand implements MenuAction {

    private GameScreen2 target;
    // chosen index within the list.
    private final int index;

    public ItemSelectCommand(GameScreen2 s, int i) {
        this.target = s;
        this.index = i;
    }

    public final void execute() {
        this.target.gridView.select(this.index, 1);
        Game.closeMenu();
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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
