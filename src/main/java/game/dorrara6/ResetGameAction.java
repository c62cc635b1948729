/*
 * Action that sends an opcode packet without flushing and restarts the spark effect. It aims the
 * effect at the map's boundsMinX, with 0 for the other two arguments, then turns off both the
 * auto-mode request and auto mode.
 */
package game.dorrara6;

public final class ResetGameAction implements Action {
    private MapScreen midlet;

    public ResetGameAction(MapScreen midlet) {
        this.midlet = midlet;
    }

    public final void run2() {
        PacketSender.getInstance().sendOpcodeNoFlush();
        SparkEffect.getInstance().onEnter();
        SparkEffect.getInstance().setTarget(this.midlet.boundsMinX, 0, 0);
        MapScreen.autoModeRequested = false;
        MapScreen.autoEnabled = false;
    }

    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int index) {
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
        }
        return 0;
    }
}
