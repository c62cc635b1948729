/*
 * Command that steps the frame timer of its owner's owner, wrapping it after frameLimit. It then
 * resets frameIndex and the selection, places the items again with fixed layout values and
 * refreshes the layout.
 */
package game.dorrara7;

public final class TickCommand implements Command2 {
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

    public final void run3() {
        this.owner.owner.frameTimer++;
        // The timer resets only after it passes frameLimit, so it takes values 0 through
        // frameLimit. A limit of 3 cycles 0, 1, 2, 3, 0.
        if (this.owner.owner.frameTimer > this.owner.owner.frameLimit) {
            this.owner.owner.frameTimer = 0;
        }
        this.owner.owner.frameIndex = 0;
        // The selection is reset before placeItems and refreshLayout run.
        this.owner.owner.resetSelection();
        this.owner.owner.placeItems(126, 90, 7, this.owner.owner.frameSize, 18, 18);
        this.owner.owner.refreshLayout();
    }

    public TickCommand(MenuItemsBuilder soundSettingsScreen) {
        this.owner = soundSettingsScreen;
    }

    private MenuItemsBuilder owner;
}
