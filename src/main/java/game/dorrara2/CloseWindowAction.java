/*
 * Clears Game.activeWindow when executed, the same effect CancelListener has, but it takes no
 * constructor argument.
 */
package game.dorrara2;

public final class CloseWindowAction implements Action
{
    public final void execute() {
        Game.activeWindow = null;
    }

    /**
     * Maps 1 through 5 to themselves and any other input to 0.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return (425 - 424);
            case 2:
                return 681 - 464 ^ 0xDB;
            case 3:
                return (732 - 334 ^ 0x18D);
            case 4:
                return (806 - 400 ^ 0x192);
            case 5:
                return 256 - 251;
            default:
                return (0x96 ^ 0x96);
        }
    }
}
