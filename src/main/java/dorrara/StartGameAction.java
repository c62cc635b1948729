/*
 * Action that clears the page's busy flag, sets its index to 0 and then calls Game.start.
 */
package dorrara;

public final class StartGameAction implements Action {
    private MenuPage game;

    public StartGameAction(MenuPage game2) {
        game = game2;
    }

    public final void run5() {
    	game.busy = false;
    	game.index = (byte)0;
        Game.start();
    }

    /**
     * Returns key for 1 to 5 and zero for other keys, so 0 gives 0.
     */
    private static int pickTimeout(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
