package game.dorrara8;

/**
 * Subtracts the player's price from baseX, sends command 1 over the screen's
 * connection and closes the menu.
 */
public final class CostDeductAction implements Action {

    private PurchaseAction4 owner;

    public CostDeductAction(PurchaseAction4 owner) {
        this.owner = owner;
    }

    public final void run4() {
        this.owner.context.screen.player.baseX -= this.owner.context.screen.player.getPrice(0);
        this.owner.context.screen.connection.sendCommand(1);
        GameCanvas.closeMenu();
    }
}
