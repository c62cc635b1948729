/*
 * Closes the menu, then stores the game target's localPlayerId in fadeStep before passing that
 * same id to sendPlayerRequest with byte 0.
 */
package game.dorrara8;

public final class ShopListener implements Action {
    private GameScreen2 game;

    public ShopListener(GameScreen2 game) {
        this.game = game;
    }

    public final void run4() {
        GameCanvas.closeMenu();
        this.game.fadeStep = this.game.target.localPlayerId;
        this.game.connection.sendPlayerRequest(this.game.target.localPlayerId, (byte)0);
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
