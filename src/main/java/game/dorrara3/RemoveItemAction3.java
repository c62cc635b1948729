/*
 * Removes the item at a fixed index through the screen's battle listener, passing 1 as the second
 * argument, and then hides the menu, with the removal requested before the menu closes.
 */
package game.dorrara3;

public final class RemoveItemAction3 implements Action {

    public RemoveItemAction3(GameScreen _list, int index) {
        super();
        list = _list;
        this.index = index;
    }

    public final void execute() {
        list.battleListener.removeItem(index, 584 - 583);
        Game2.hideMenu();
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 687 - 244 ^ 0x1ba;
            case 2:
                return 72 - 43 ^ 0x1f;
            case 3:
                return 405 - 402;
            case 4:
                return 276 - 45 ^ 0xe3;
            case 5:
                return 0x12 ^ 0x17;
            default:
                return 543 - 543;
        }
    }

    private GameScreen list;
    private final int index;

}
