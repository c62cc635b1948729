/*
 * Command that forwards execute to refresh() on the GameContext it was built with. A null owner
 * makes execute throw NullPointerException.
 */
package game.dorrara2;

public final class RefreshAction7 implements Command2 {

    private GameContext owner;

    public RefreshAction7(GameContext owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.refresh();
    }

    private static int codeFor(int n) {
        switch (n) {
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
