/*
 * An action that sends the id of the history view's item through the shared PacketSender2 instance
 * with sendByteFlushE. The item is read when perform runs, not when the action is built.
 */
package game.dorrara4;

public final class SettingSaveAction implements Action {

    private HistoryAction view;

    public SettingSaveAction(HistoryAction view) {
        this.view = view;
    }

    public void perform() {
        HistoryAction v = view;
        PacketSender2.getInstance().sendByteFlushE(v.item.id);
    }

    private static int mapCode(int index) {
        switch (index) {
            default:  return 0;
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
        }
    }

}
