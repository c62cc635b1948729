/*
 * Command holding a GameContext and passing it to the static GameContext.refreshTarget each time
 * it is executed.
 */
package game.dorrara2;

public final class RefreshTargetAction implements Command2 {

    private GameContext target;

    public RefreshTargetAction(GameContext target) {
        this.target = target;
    }

    public final void execute() {
        GameContext.refreshTarget(this.target);
    }

    /**
     * Codes 1 through 5 map to themselves and any other value maps to 0.
     */
    private static int lookupCode(int code) {
        switch (code) {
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
