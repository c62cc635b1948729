/*
 * Applies a pending section choice to a ListMenu by moving the selection there and recomputing the
 * scroll limits; when nothing is pending, it only refreshes the display.
 */
package game.dorrara4;

/**
 * 滚动更新动作：更新 ListMenu 的滚动偏移和选中项。
 */
public final class UpdateScrollAction implements Action {

    private ListMenu view;

    public UpdateScrollAction(ListMenu n) {
        view = n;
    }

    public final void perform() {
        // A sectionIndex of -1 means nothing is pending; a pending value is consumed here and
        // reset to -1.
        if (view.sectionIndex != -1) {
            view.selected = view.sectionIndex;
            view.sectionIndex = -1;
            view.itemCount = ListMenu.getLabels(view).length;
            view.maxScroll = view.itemCount * view.rowHeight - view.viewHeight;
            // Centres the selection: with rowHeight 20, viewHeight 100 and selected 6, scrollY is
            // 120 - 50 = 70.
            view.scrollY = view.selected * view.rowHeight - view.viewHeight / 2;
        } else {
            Game.display.refresh();
        }
    }

    private static int scrollMask(int g) {
        switch (g) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
