/*
 * When the owning GameWorld has a target, running this Action sends byte 2 and the target's
 * cursorRow2 over the world's network without flushing.
 */
package game.dorrara5;

public final class SendAckAction implements Action {

    private GameWorld owner;

    public SendAckAction(GameWorld owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.target != null) {
            // Any non-null target that is not a CountdownLabel throws ClassCastException here.
            CountdownLabel t = (CountdownLabel) this.owner.target;
            this.owner.network.sendTwoBytesNoFlush((byte) 2, (byte) t.cursorRow2);
        }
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
