package game.dorrara2;

/**
 * Command that decrements the counter entry selected by the source's value.
 */
public final class CounterDecrement implements Command2 {
    private ListCommands source;

    public CounterDecrement(ListCommands source) {
        this.source = source;
    }

    public final void execute() {
        CounterTable.counts[CounterTable.indexOf(source.host)] -= 1;
    }

    // --- obfuscated switch ---
    private static int mapIndex(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
