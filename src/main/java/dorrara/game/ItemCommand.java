package dorrara.game;

public final class ItemCommand implements MenuAction {
    private GameScreen2 screen;
    private final int index;

    public ItemCommand(GameScreen2 screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void perform() {
        this.screen.gridView.selectCell(this.index, 0);
        Game.closeDialog();
    }

    private static int caseValue(int value) {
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
