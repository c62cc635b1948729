package game.dorrara5;

/**
 * Captures a Board, a short code and two ints at construction, and when executed forwards them
 * unchanged to the board's showUnitName, so the call can be held and run later as an Action.
 */
public final class DelayedCall implements Action {
    private Board target;
    private final short code;
    private final int first;
    private final int second;
    public DelayedCall(Board target, short code, int first, int second) {
        this.target = target;
        this.code = code;
        this.first = first;
        this.second = second;
    }
    
    public final void execute() {
        this.target.showUnitName(this.code, this.first, this.second);
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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
            default:
                return 0;
        }
    }
}
