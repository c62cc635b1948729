/*
 * Action that arms a SelectMenu, sets its deadline two seconds ahead, switches its mode, and then
 * drops its pending value.
 */
package game.dorrara;

public final class ScheduleRetryAction implements Action {
    private SelectMenu host;

    public ScheduleRetryAction(SelectMenu host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        SelectMenu.setArmed(host, (0x107^0x106) != 0);
        // The deadline is in whole seconds. At 1,000,700 ms the division gives 1000, so the
        // deadline becomes 1002.
        host.deadline = System.currentTimeMillis() / 1000L + 2L;
        host.toggleMode();
        // Cleared only after toggleMode, so that call still sees the previous pending value.
        host.pending = null;
    }

    private static int caseValue(int i) {
        byte value;
        switch(i) {
            case 1:
                value = 1;
                break;
            case 2:
                value = 649-460^0xbf;
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 0x13a^0x13e;
                break;
            case 5:
                value = 5;
                break;
            default:
                value = 0;
        }

        return value;
    }
}
