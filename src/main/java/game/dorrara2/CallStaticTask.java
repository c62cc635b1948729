/*
 * Command that hands the Board captured at construction to the static Board.activate each time it
 * is executed.
 */
package game.dorrara2;

public final class CallStaticTask implements Command2 {
    private Board target;

    public CallStaticTask(Board board) {
        this.target = board;
    }

    public final void execute() {
        Board.activate(this.target);
    }

    /**
     * Maps 1 to 5 onto themselves and every other input to 0; for example, case 3 is 428 - 138 =
     * 290, and 290 ^ 0x121 = 3.
     */
    private static int staticCodeOf(int n) {
        switch (n) {
            case 1: return 525 - 66 ^ 0x1ca;
            case 2: return 260 - 258;
            case 3: return 428 - 138 ^ 0x121;
            case 4: return 0x88 ^ 0x8c;
            case 5: return 0x356 ^ 0x353;
            default: return 0x22f ^ 0x22f;
        }
    }
}
