/*
 * Hands the entry captured at construction to the static GameScreen3.processEntry each time the
 * action runs.
 */
package game.dorrara8;

public final class ProcessEntryTask implements Action {

    private GameScreen3 entry;

    public ProcessEntryTask(GameScreen3 entry) {
        this.entry = entry;
    }

    public final void run4() {
        GameScreen3.processEntry(entry);
    }

    /**
     * Returns 1 to 5 as given and any other value as 0.
     */
    private static int lookupMode(int i) {
        switch (i) {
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
