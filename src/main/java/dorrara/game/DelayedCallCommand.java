/*
 * Captures an actor and three values at construction and passes them, unchanged and in the same
 * order, to that actor's addShortEntry each time execute runs, so running it twice makes the same
 * call twice.
 */
package dorrara.game;

/**
 * Menu action that passes its stored values to ActorSprite2.addShortEntry.
 */
public final class DelayedCallCommand implements MenuAction {

    private ActorSprite2 target;
    private final short arg1;
    private final int arg2;
    private final int arg3;

    /**
     * The parameters kind, amt and cost land in arg1, arg2 and arg3 in that order, and execute
     * passes them on in that order.
     */
    public DelayedCallCommand(ActorSprite2 actor, short kind, int amt, int cost) {
        this.target = actor;
        this.arg1 = kind;
        this.arg2 = amt;
        this.arg3 = cost;
    }

    public final void execute() {
        this.target.addShortEntry(this.arg1, this.arg2, this.arg3);
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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
