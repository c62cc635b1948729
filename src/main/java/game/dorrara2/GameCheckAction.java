/*
 * A command that asks GameContext to handle a check for the stored context, but only while a
 * current context exists and something in it is selected.
 */
package game.dorrara2;

public final class GameCheckAction implements Command2
{
    private GameContext engine;

    public GameCheckAction(final GameContext arena) {
        this.engine = arena;
    }

    @Override
    public final void execute() {
        // Both constants evaluate to -1 (0x397 ^ 0xfffffc68 is 0xffffffff), so the check runs when
        // selectedId is not -1 or selectedIndex is 0 or more.
        if (GameContext.current != null && (GameContext.current.selectedId != 386 - 387 || GameContext.current.selectedIndex > (0x397 ^ 0xfffffc68))) {
            GameContext.handleCheck(this.engine);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 865 ^ 864;
            }
            case 2: {
                return 159 - 157;
            }
            case 3: {
                return 371 - 368;
            }
            case 4: {
                return 648 - 644;
            }
            case 5: {
                return 263 ^ 258;
            }
            default: {
                return 165 ^ 165;
            }
        }
    }
}
