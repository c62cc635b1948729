/*
 * Command for an ActionMenu2. If the menu is visible it calls resetState. Otherwise it clears the
 * menu's cells, items, labels and texts, its background and the current screen, and resets the
 * marquee and the details flag.
 */
package game.dorrara7;

import java.util.Vector;

public final class ResetCommand2 implements Command2 {
    public ResetCommand2(ActionMenu2 actionMenu22) {
        owner = actionMenu22;
    }

    public final void run3() {
        if (owner.visible) {
            owner.resetState();
        } else {
            owner.cells.removeAllElements();
            owner.activeItems = null;
            // stateIndex is set to columnCount before handleAction is called, and the display is
            // refreshed right after it.
            ActionMenu2.stateIndex = owner.columnCount;
            owner.handleAction();
            GameState.display.refresh();
            // The remaining state is cleared after the refresh, so that refresh still sees items,
            // labels and texts.
            owner.items.removeAllElements();
            ActionMenu2.clearLabels(owner, (String[]) null);
            ActionMenu2.clearTexts(owner, (Vector) null);
            owner.backgroundImage = null;
            ActionMenu2.currentScreen = null;
            // The marquee restarts at x 0 with speed 1.
            owner.marqueeX = 0;
            owner.marqueeSpeed = 1;
            owner.showDetails = false;
        }
    }

    private ActionMenu2 owner;

    private static int indexToConstant(int value) {
        switch (value) {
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
