/*
 * An Action that, when run3 is called, opens the main menu of the Board given to its constructor
 * by way of the static Board.openMainMenu.
 */
package game.dorrara7;

public final class GameStateAction implements Action
{
    private Board game;
    
    public GameStateAction(final Board game) {
        // Held only so run3 can pass it to the static call.
        this.game = game;
    }
    
    public final void run3() {
        Board.openMainMenu(this.game);
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 409 - 93 ^ 0x13d;
            }
            case 2: {
                return 638 - 218 ^ 0x1a6;
            }
            case 3: {
                return 0x311 ^ 0x312;
            }
            case 4: {
                return 0x1bf ^ 0x1bb;
            }
            case 5: {
                return 0x2d3 ^ 0x2d6;
            }
            default: {
                return 438 - 65 ^ 0x175;
            }
        }
    }
}
