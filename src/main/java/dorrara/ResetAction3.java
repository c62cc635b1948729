/*
 * An Action that sends the value 2 through PacketSender's sendByteUnflushed2 and then refreshes
 * the board's layout content.
 */
package dorrara;

public final class ResetAction3 implements Action {
    private Board target;

    public ResetAction3(Board actor) {
        target = actor;
    }

    public final void run5() {
        PacketSender.getInstance().sendByteUnflushed2(2);
        target.layout.content.refresh();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int i) {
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
        }
        return 0;
    }
}
