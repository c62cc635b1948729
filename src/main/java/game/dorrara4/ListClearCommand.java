/*
 * Action whose run clears the list held by the GameState given at construction, through
 * GameState.clearList.
 */
package game.dorrara4;

public final class ListClearCommand implements Action {

    private GameState list;

    public ListClearCommand(final GameState n) {
        list = n;
    }

    @Override
    public final void run() {
        GameState.clearList(list);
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
