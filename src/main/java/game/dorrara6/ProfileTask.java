/*
 * Action that adds the display name of the map screen's current target to the ListPanel singleton,
 * selects that entry and then triggers its enter handling.
 */
package game.dorrara6;

public final class ProfileTask
implements Action {
    private MapScreen screen;

    public ProfileTask(MapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run2() {
        // The target must be a BattleUnit or the cast throws. The entry is added before selectItem
        // so the name is present when it is selected and entered.
        ListPanel.getInstance().addText("", ((BattleUnit)this.screen.target).displayName);
        ListPanel.getInstance().selectItem(((BattleUnit)this.screen.target).displayName);
        ListPanel.getInstance().onEnter();
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
