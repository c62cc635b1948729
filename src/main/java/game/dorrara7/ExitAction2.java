/*
 * Resets the list held in the handler's game panel, then closes the current dialog. The handler is
 * only read through its game field, and the reset always comes before the dialog closes.
 */
package game.dorrara7;

public final class ExitAction2 implements Command2 {
    private SelectionHandler game;

    public ExitAction2(SelectionHandler game) {
        this.game = game;
    }

    @Override
    public final void run3() {
        SelectionHandler controller = this.game;
        controller.game.panel.list.reset();
        GameState.closeDialog();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 490 - 473 ^ 0x10;
            case 2:
                return 0x1be ^ 0x1bc;
            case 3:
                return 168 - 59 ^ 0x6e;
            case 4:
                return 0x2e0 ^ 0x2e4;
            case 5:
                return 0x1ec ^ 0x1e9;
            default:
                return 280 - 280;
        }
    }
}
