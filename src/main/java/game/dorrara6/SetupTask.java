/*
 * Action that makes MapScreen.primaryEntry the current dialog and shows it for the player and
 * target, passing the entry's own data.
 */
package game.dorrara6;

public final class SetupTask implements Action {

    private static int case_(int key) {
        switch (key) {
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

    public final void run2() {
        // The dialog field is set before show is called.
        MapScreen.dialog = MapScreen.primaryEntry;
        MapScreen.primaryEntry.show(Game.display.player, Game.display.target,
                MapScreen.primaryEntry.data);
    }

}
