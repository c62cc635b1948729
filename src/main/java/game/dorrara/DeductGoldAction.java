/*
 * Charges the player once per execute: it subtracts player.getCost(1) from player.blockSize, tells
 * battleView to update, and refreshes the screen.
 */
package game.dorrara;

public final class DeductGoldAction
implements Action {
    private PurchaseConfirm holder;

    public DeductGoldAction(PurchaseConfirm holder) {
        this.holder = holder;
    }

    public final void execute() {
        // The getCost argument evaluates to 1, and the update argument below evaluates to 0.
        // blockSize is the same field BuyQuantityAction checks level-0 totals against.
        this.holder.account.owner.player.blockSize -= this.holder.account.owner.player.getCost(0x1ea ^ 0x1eb);
        this.holder.account.owner.battleView.update(0x1ec ^ 492);
        Game.refreshScreen();
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
        switch (i) {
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
