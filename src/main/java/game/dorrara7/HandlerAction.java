/*
 * An Action that, when run3 is called, opens the item menu of the Board given to its constructor
 * through the static Board.openItemMenu.
 */
package game.dorrara7;

public final class HandlerAction implements Action
{
    private Board game;
    
    public HandlerAction(final Board game) {
        // Stored so the deferred call can name its board.
        this.game = game;
    }
    
    public final void run3() {
        Board.openItemMenu(this.game);
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 230 - 229;
            }
            case 2: {
                return 537 - 535;
            }
            case 3: {
                return 257 - 228 ^ 0x1e;
            }
            case 4: {
                return 752 - 748;
            }
            case 5: {
                return 0x311 ^ 0x314;
            }
            default: {
                return 0x2ac ^ 0x2ac;
            }
        }
    }
}
