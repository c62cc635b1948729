/*
 * When run, sends the owner's target.localPlayerId, cast to int, through the owner's commandSender
 * with sendZeroShortFlushed.
 */
package dorrara;

public final class ScoreUpdateTask implements Action {
    private GameScreen owner;

    public ScoreUpdateTask(GameScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        // Both target and the id are read at run time, so a change made after construction is what
        // gets sent.
        this.owner.commandSender.sendZeroShortFlushed((int) this.owner.target.localPlayerId);
    }

    private static int pickStepConstant(int index) {
        switch(index) {
            case 1 -> {
                return 367 ^ 366;
            }
            case 2 -> {
                return 937 ^ 939;
            }
            case 3 -> {
                return 812 - 809;
            }
            case 4 -> {
                return 526 ^ 522;
            }
            case 5 -> {
                return 884 ^ 881;
            }
            default -> {
                return 340 - 340;
            }
        }
    }
}
