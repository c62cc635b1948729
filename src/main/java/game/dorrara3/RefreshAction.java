/*
 * Menu action that refreshes the content of the board's view and then closes the menu.
 */
package game.dorrara3;

public final class RefreshAction implements Action {
    private Board panel;

    public RefreshAction(Board board) {
        this.panel = board;
    }

    private static int codeOf(int n) {
        switch (n) {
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

    public final void execute() {
        this.panel.view.content.refresh();
        Game2.closeMenu();
    }
}
