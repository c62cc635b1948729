/*
 * Runs as a reload command that asks the owning board to rebuild.
 */
package game.dorrara2;

public final class ReloadCommand3 implements Command2 {

    private Board owner;

    public ReloadCommand3(final Board owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // No menu is closed here; the board's rebuild is the whole effect of the command.
        this.owner.rebuild();
    }

    private static int lookupReloadCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
