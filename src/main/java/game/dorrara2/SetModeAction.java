/*
 * Applies the list selection. When ScrollableListScreen.selectedIndex is set, it refreshes the
 * active screen and copies the index into ReconnectTask.retryCount.
 */
package game.dorrara2;

public final class SetModeAction implements Command2 {
    public SetModeAction(ScrollableListScreen screen) {
    }

    @Override
    public final void execute() {
        // The comparison is against -1, which is skipped, and the refresh runs before retryCount
        // is assigned.
        if (ScrollableListScreen.selectedIndex != (213 - 298 ^ 0x54)) {
            Game.activeScreen.refresh();
            ReconnectTask.retryCount = ScrollableListScreen.selectedIndex;
        }
    }

    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 0x1ab ^ 0x1aa;
        case 2:
            return 823 - 446 ^ 0x17b;
        case 3:
            return 489 - 486;
        case 4:
            return 0x4a ^ 0x4e;
        case 5:
            return 0x28e ^ 0x28b;
        default:
            return 900 - 900;
        }
    }
}
