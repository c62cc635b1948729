/*
 * Deducts computeCost(1) from the player's baseX, closes the scene's connection with code 0 and
 * refreshes the canvas. baseX is the balance PurchaseAction3 checks for extra-0 items.
 */
package game.dorrara8;

public final class ResetCreditAction implements Action {
    private ConfirmTask game;
    
    public ResetCreditAction(ConfirmTask game) {
        this.game = game;
    }
    
    public final void run4() {
        this.game.state.scene.player.baseX -= this.game.state.scene.player.computeCost(1);
        this.game.state.scene.connection.close(0);
        GameCanvas.refresh();
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
