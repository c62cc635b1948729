package game.dorrara3;

public final class ResetGoldAction implements Action {
    private PurchaseConfirmAction owner;

    public ResetGoldAction(PurchaseConfirmAction _o) {
        this.owner = _o;
    }

    public final void execute() {
        // The fee is subtracted without comparing it to money first, so a fee of 30 on money of 20
        // leaves -10.
        this.owner.player.screen.hero.money -= this.owner.player.screen.hero.getFee(1);
        this.owner.player.screen.battleListener.select(0);
        Game3.closeDialog();
    }

    private static int normalizeCase(int value) {
        switch (value) {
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
