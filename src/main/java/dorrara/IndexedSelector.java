/*
 * An Action bound to a GameScreen and a fixed index. Running it sends that index as a single byte
 * value through the screen's command sender.
 */
package dorrara;

public final class IndexedSelector
implements Action {
    private GameScreen host;
    private final int index;

    public IndexedSelector(GameScreen host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void run5() {
        // commandSender is read on each run rather than at construction, so it reflects whatever
        // the screen holds at that moment.
        this.host.commandSender.sendByteValue(this.index);
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
}
