/*
 * Drops a fixed amount of an item through the owning scene's battle view when executed. It then
 * clears Game3.popup, so the popup that triggered it closes.
 */
package game.dorrara;

public final class DropItemAction implements Action {

    public DropItemAction(GameScene gameScene, short amount) {
        this.owner = gameScene;
        this.amount = amount;
    }

    public final void execute() {
        // The amount is captured at construction and is passed unchanged each time, along with a
        // fixed -1.
        this.owner.battleView.dropItem(this.amount, -1);
        Game3.popup = null;
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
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

    private GameScene owner;
    private final short amount;
}
