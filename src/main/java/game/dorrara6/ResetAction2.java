/*
 * An action on a MainMenu. When Game.ready is set it sets its owner's entities to 5, and in every
 * case it then shows the owner's quit prompt.
 */
package game.dorrara6;

public final class ResetAction2
implements Action {
    private MainMenu owner;

    public ResetAction2(MainMenu mainMenu) {
        this.owner = mainMenu;
    }

    public final void run2() {
        if (Game.ready) {
            this.owner.owner.entities = 5;
        }
        this.owner.owner.showQuitPrompt();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other values.
     */
    private static int clampIndex(int value) {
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
