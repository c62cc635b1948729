/*
 * An action that forwards its stored mode and two integers to the owning GameState when performed,
 * choosing between two handlers based on the static game phase.
 */
package game.dorrara;

public final class ConditionalDispatcher implements Action {

    private GameState owner;

    private final int second;

    private final int first;

    private final short mode;

    public ConditionalDispatcher(GameState owner, short mode, int first,
            int second) {
        this.owner = owner;
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public final void perform() {
        // Phases 0 and 2 (90 ^ 88) go to applyDefault; every other phase value goes to
        // applyAlternate.
        if (GameState.phase != 0
                && GameState.phase != (90 ^ 88)) {
            owner.applyAlternate(mode, first, second);
        } else {
            owner.applyDefault(mode, first, second);
        }
    }

    private static int recoveredConstant(int index) {
        // Returns the index itself for 1 through 5 (for example, 394 ^ 395 is 1) and 0 for any
        // other input.
        switch(index){
        case 1:
            return 394 ^ 395;
        case 2:
            return 483 ^ 481;
        case 3:
            return 181 ^ 182;
        case 4:
            return 828 ^ 824;
        case 5:
            return 61 ^ 56;
        default:
            return 939 ^ 939;
        }
    }
}
