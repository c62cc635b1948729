/*
 * Running this Action shows the phrase Resources.pickPhrase returns for the stored slot as
 * floating text on the owning GameWorld's target, passing 500 with it.
 */
package game.dorrara5;

public final class SendSlotAction implements Action {

    // Object references
    private GameWorld owner;

    // Action inputs
    private final int slot;

    public SendSlotAction(GameWorld owner, int slot) {
        this.owner = owner;
        // The slot is fixed at construction, so each phrase choice needs its own instance.
        this.slot = slot;
    }

    public final void execute() {
        // The target is read at run time, so the phrase goes to whatever target is current then.
        GameWorld.showFloatingText(this.owner.target, Resources.pickPhrase(this.slot), 500);
    }

    /**
     * Returns 1 through 5 unchanged, else 0.
     */
    private static int validIndex(int i) {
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
