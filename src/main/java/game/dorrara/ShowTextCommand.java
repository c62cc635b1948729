/*
 * Action that takes a random text for its stored index from Resources and shows it on the owning
 * scene's current target, passing 500 to GameScene.showText.
 */
package game.dorrara;

/**
 * Shows the text for its index on the scene's target.
 */
public final class ShowTextCommand implements Action {
    private GameScene owner;
    private final int index;

    public ShowTextCommand(GameScene owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void execute() {
        GameScene.showText(this.owner.target, Resources.randomText(this.index), 500);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for every other input.
     */
    private static int constant(int i) {
        switch (i) {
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
