/*
 * Action that, when run, resets the shared display's view and empties the given text list screen,
 * putting its selection back on the first entry.
 */
package game.dorrara8;

public final class ListResetCommand implements Action {

    private TextListScreen state;

    public ListResetCommand(TextListScreen screen) {
        this.state = screen;
    }

    public final void run4() {
        Game3.display.resetView();
        // Selection is zeroed together with clearing items so it does not point past the emptied
        // list.
        this.state.selection = 0;
        this.state.items.removeAllElements();
    }

    private static int pickFlag(int index) {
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
