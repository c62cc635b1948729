/*
 * When executed, marks a switch pending on the scroll list, sets its deadline two seconds ahead in
 * whole seconds, toggles its mode and clears its left item.
 */
package game.dorrara5;

public final class TimerResetTask implements Action {

    public TimerResetTask(ScrollList list) {
        this.list = list;
    }

    public final void execute() {
        ScrollList.setPendingSwitch(list, true);
        // Milliseconds are truncated to seconds before adding 2, so 10999 ms gives a deadline of
        // 12.
        list.deadline = System.currentTimeMillis() / 1000L + 2L;
        list.toggleMode();
        list.leftItem = null;
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectDelay(int level) {
        switch (level) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    private ScrollList list;
}
