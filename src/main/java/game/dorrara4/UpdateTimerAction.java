package game.dorrara4;

/**
 * Subtracts the player's value for index 2 from its tick count, switches the map renderer to state 2
 * and refreshes the game.
 */
public final class UpdateTimerAction implements Action {
    private BalanceCheckAction context;

    public UpdateTimerAction(BalanceCheckAction context) {
        this.context = context;
    }

    public final void execute() {
        Player p1 = context.owner.owner.player;
        p1.tickCount -= p1.getValue(343 ^ 341);
        context.owner.owner.mapRenderer.setState(872 - 870);
        Game.refresh();
    }

    private static int codeFor(int i) {
        switch (i) {
            case 1:
                return 444 - 238 ^ 0xcf;

            case 2:
                return 299 - 297;

            case 3:
                return 524 - 440 ^ 0x57;

            case 4:
                return 0x23 ^ 0x27;

            case 5:
                return 615 - 610;

            default:
                return 601 - 490 ^ 0x6f;
        }
    }
}
