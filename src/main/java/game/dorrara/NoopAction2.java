/*
 * The constructor ignores its owner and execute has an empty body, so running this action changes
 * no state.
 */
package game.dorrara;

public final class NoopAction2
        implements Action {


    public NoopAction2(InitMenuCommand owner) {
    }

    public final void execute() {
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1:
                return 0xef ^ 0xee;
            case 2:
                return 137 - 135;
            case 3:
                return 268 - 265;
            case 4:
                return 0x227 ^ 0x223;
            case 5:
                return 0x80 ^ 0x85;
        }
        return 88 - 88;
    }

}
