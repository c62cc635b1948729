/*
 * Advances a StartupTask's session to its next page, wrapping to page 0 after maxPage. It then
 * resets offset to 0 and rebuilds, lays out and refreshes the session, in that order.
 */
package game.dorrara8;

public final class TickCommand implements Action {
    private StartupTask task;

    public TickCommand(StartupTask task) {
        this.task = task;
    }

    public final void run4() {
        StartupTask t;
        (t = this.task).session.pageIndex += (0x268 ^ 0x269);
        StartupTask t2;
        StartupTask t3;
        // maxPage is the last valid page: with maxPage 2, page 2 advances to 3, which is past it,
        // so the page becomes 0.
        if ((t2 = this.task).session.pageIndex > (t3 = this.task).session.maxPage) {
            StartupTask t4;
            (t4 = this.task).session.pageIndex = 0x10f ^ 0x10f;
        }
        StartupTask t4;
        (t4 = this.task).session.offset = 513 - 513;
        StartupTask t5;
        (t5 = this.task).session.rebuild();
        // rowCount is read after rebuild, so the grid uses the row count that rebuild leaves; the
        // other arguments are fixed at 126, 90, 7, 18 and 18.
        StartupTask t6;
        StartupTask t7;
        (t6 = this.task).session.setupGrid(616 - 490,
                0x31d ^ 0x347, 189 - 182,
                (t7 = this.task).session.rowCount,
                539 - 521, 0x32d ^ 0x33f);
        StartupTask t8;
        (t8 = this.task).session.refresh();
    }

    private static int valueFor(int a) {
        int b = 0;
        switch (a) {
            case 1:
                b = 0x8f ^ 0x8e;
                break;
            case 2:
                b = 748 - 419 ^ 0x14b;
                break;
            case 3:
                b = 63 - 60;
                break;
            case 4:
                b = 0x30c ^ 0x308;
                break;
            case 5:
                b = 165 - 160;
                break;
            default:
                b = 0x196 ^ 0x196;
                break;
        }
        return b;
    }
}
