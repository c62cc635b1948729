/*
 * Action that makes MapScreen.secondaryEntry the active dialog and opens it over the current menu
 * and HUD with that entry's items.
 */
package game.dorrara6;

public final class SellAction
implements Action {
    @Override
    public final void execute() {
        // The dialog is assigned before open is called, so MapScreen.dialog already refers to the
        // opened entry while open runs.
        MapScreen.dialog = MapScreen.secondaryEntry;
        MapScreen.dialog.open(Game.display.currentMenu, Game.display.hud, MapScreen.secondaryEntry.items);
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
