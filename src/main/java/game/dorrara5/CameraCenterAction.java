/*
 * Sends the owning GameWorld's target position to its network sender as a byte pair, converted
 * from pixels to 16-pixel tile coordinates.
 */
package game.dorrara5;

public final class CameraCenterAction implements Action {
    private GameWorld owner;

    public CameraCenterAction(GameWorld gr) {
        this.owner = gr;
    }


    public final void execute() {
        MessageSender ui = this.owner.network;
        // Integer division, so x 40 becomes 2; negative coordinates round toward zero.
        int i = this.owner.target.idX / 16;
        ui.sendBytePair(i, this.owner.target.idY / 16);
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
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
