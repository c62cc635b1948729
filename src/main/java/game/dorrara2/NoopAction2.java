/*
 * A command whose constructor takes a BoardUpdater and whose execute performs no action.
 */
package game.dorrara2;

public final class NoopAction2 implements Command2
{
    public NoopAction2(final BoardUpdater board) {
    }

    @Override
    public final void execute() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int selectKind(final int i) {
        switch (i) {
            case 1: {
                return 0x24e ^ 0x24f;
            }
            case 2: {
                return 118 - 116;
            }
            case 3: {
                return 614 - 611;
            }
            case 4: {
                return 0x2ef ^ 0x2eb;
            }
            case 5: {
                return 939 ^ 942;
            }
            default: {
                return 307 - 173 ^ 0x86;
            }
        }
    }
}
