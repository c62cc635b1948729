/*
 * Menu action that makes the shared buttonSelect dialog the active one and opens it on the
 * display's current menu and item, passing back its own current selectedIndex.
 */
package dorrara.game;

public final class UseAction implements MenuAction {
    public final void execute() {
    	GameScreen2.activeDialog = GameScreen2.buttonSelect;
        GameScreen2.buttonSelect.open(Game.display.currentMenu, Game.display.currentItem, GameScreen2.buttonSelect.selectedIndex);
    }

    private static int indexOrZero(int index) {
        switch (index) {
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
