/*
 * Drops the current selection: execute sets the shared Game.selectedItem to null. pickPriority
 * returns keys 1 to 5 unchanged, otherwise 0.
 */
package game.dorrara2;

public final class ClearSelectionCommand implements Command2 {

    public final void execute() {
        Game.selectedItem = null;
    }

    private static int pickPriority(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
