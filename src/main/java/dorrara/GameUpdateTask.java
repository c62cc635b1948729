/*
 * Defers a call to GameMenuScreen.activateItem: the menu given to the constructor is held and
 * activated each time run5 runs.
 */
package dorrara;

public final class GameUpdateTask implements Action {
    /**
     * Not checked for null; a null menu only fails once run5 is called.
     */
    private GameMenuScreen menu;

    public GameUpdateTask(GameMenuScreen menu) {
        this.menu = menu;
    }

    public final void run5() {
        this.menu.activateItem();
    }

    private static int pickStepConstant(int index) {
        switch(index) {
            case 1 -> {
                return 614 - 334 ^ 281;
            }
            case 2 -> {
                return 823 ^ 821;
            }
            case 3 -> {
                return 427 ^ 424;
            }
            case 4 -> {
                return 205 ^ 201;
            }
            case 5 -> {
                return 270 - 265;
            }
            default -> {
                return 617 - 175 ^ 442;
            }
        }
    }
}
