/*
 * When the world has a target, sends two bytes without flushing: 0 and the target's cursorRow2.
 * The target must be a CountdownLabel, or the cast throws ClassCastException.
 */
package game.dorrara5;

public final class ItemSendAction2 implements Action {

    private GameWorld world;

    public ItemSendAction2(GameWorld world) {
        this.world = world;
    }

    public final void execute() {
        if (this.world.target != null) {
            CountdownLabel target = (CountdownLabel) this.world.target;
            this.world.network.sendTwoBytesNoFlush((byte) 0, (byte) target.cursorRow2);
        }
    }

    private static int selectConstant(int index) {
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
