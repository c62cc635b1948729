/*
 * Command2 that holds one GameContext and, when run, passes it to the static GameContext.refresh,
 * so the refresh applies to that particular context.
 */
package game.dorrara7;

/**
 * Calls GameContext.refresh on its owner.
 */
public final class RefreshAction14 implements Command2 {

    private GameContext owner;

    public RefreshAction14(GameContext owner) {
        this.owner = owner;
    }

    public final void run3() {
        GameContext.refresh(this.owner);
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
