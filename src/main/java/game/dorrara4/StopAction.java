/*
 * Sends the flag-flush message through PacketSender2 on every perform. indexCode maps 1 to 5 to
 * themselves and anything else to 0.
 */
package game.dorrara4;

public final class StopAction implements Action {
    /**
     * The argument is ignored and nothing is stored.
     */
    public StopAction(HistoryAction historyAction) {
    }
    public final void perform() {
        PacketSender2.getInstance().sendFlagFlushB();
    }
    private static int indexCode(int p0) {
        switch (p0) {
            case 1 :
                return 1;
            case 2 :
                return 2;
            case 3 :
                return 3;
            case 4 :
                return 4;
            case 5 :
                return 5;
            default :
                return 0;
        }
    }
}
