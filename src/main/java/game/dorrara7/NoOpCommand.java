/*
 * A Command2 that does nothing: the constructor discards its OptionScreen argument and run3 has an
 * empty body.
 */
package game.dorrara7;

public final class NoOpCommand implements Command2
{
    public NoOpCommand(final OptionScreen screen) {
    }

    @Override
    public final void run3() {
    }

    /**
     * Returns n for n from 1 to 5 and 0 for any other value.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 216 - 215;
            }
            case 2: {
                return 558 - 410 ^ 0x96;
            }
            case 3: {
                return 762 - 759;
            }
            case 4: {
                return 0x2be ^ 0x2ba;
            }
            case 5: {
                return 284 - 279;
            }
            default: {
                return 214 - 214;
            }
        }
    }
}
