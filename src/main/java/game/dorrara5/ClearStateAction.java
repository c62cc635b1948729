/*
 * Clears a Board2's temporary state when run as a menu action, unless the board is closing, in
 * which case it only refreshes the board. It brings the board back to its saved mode and shows the
 * main display.
 */
package game.dorrara5;

import java.util.Vector;

public final class ClearStateAction
    implements Action {

    public ClearStateAction(Board2 state) {
        owner = state;
    }

    public final void execute() {
        // A closing board keeps its data and is only refreshed. None of the lists or selections
        // below are touched.
        if ( owner.closing ) {
            owner.refresh();
        } else {
            owner.messages.removeAllElements();
            owner.records = null;
            // The shared static mode index is put back to the board's saved value before
            // rebuild(), so the rebuild uses the restored mode.
            Board2.modeIndex = owner.savedIndex;
            owner.rebuild();
            Game.display.show();
            owner.pickups.removeAllElements();
            // Names and entries are cleared through Board2's static setters rather than by writing
            // the fields directly.
            Board2.setNames( owner, (String[]) null );
            Board2.setEntries( owner, (Vector) null);
            owner.cache = null;
            Board2.selectedActor = null;
            owner.customTabs = false;
        }
    }

    private Board2 owner;
    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}
