/*
 * Action that resets a RingScreen, hands the display back to the BoardCanvas singleton and then
 * clears the screen's finished flag.
 */
package game.dorrara4;

public final class GameResetTask implements Action
{
    private RingScreen owner;

    public GameResetTask(RingScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        this.owner.resetState();
        BoardCanvas.getInstance().activate();
        // The expression is 0 != 0, which is false; it is set last, after resetState and activate
        // have both run.
        this.owner.finished = (758 - 758 != 0);
    }

    /**
     * Maps 1 to 5 onto themselves and everything else to 0.
     */
    private static int selectMask(int i) {
        switch (i) {
            case 1:
                return 676 - 447 ^ 0xe4;
            case 2:
                return 85 - 83;
            case 3:
                return 643 - 423 ^ 0xdf;
            case 4:
                return 0x9a ^ 0x9e;
            case 5:
                return 0x79 ^ 0x7c;
            default:
                return 0x24b ^ 0x24b;
        }
    }
}
