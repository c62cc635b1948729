/*
 * Passes the editor's text to the owner's battleView.select and then refreshes Game.display. The
 * text is read when the action executes, so later edits before that point are included.
 */
package game.dorrara2;

public final class SelectAction2 implements Action {

    private GameScreen2 owner;
    private final TextEditor item;

    public SelectAction2(GameScreen2 menuScreen2, TextEditor item) {
        owner = menuScreen2;
        this.item = item;
    }

    public final void execute() {
        owner.battleView.select(item.getText());
        Game.display.refresh();
    }

    private static int classifyCode(int key) {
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
                return 0; // giá trị mặc định
        }
    }
}
