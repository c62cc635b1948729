/*
 * An Action with no state. run makes the bottom panel the static GameScreen callback, then has it
 * navigate to the display's current menu and selected item using its own background.
 */
package game.dorrara8;

public final class SceneSwitchTask
implements Action {
    @Override
    public final void run() {
        (GameScreen.callback = GameScreen.bottomPanel).navigate(Game.display.currentMenu, Game.display.selectedItem, GameScreen.bottomPanel.background);
    }

    private static int indexOffset(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
