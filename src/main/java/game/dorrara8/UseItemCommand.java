/*
 * Action that looks up the unit whose id equals display.fadeStep. If one is found, it sends that
 * actor's id with a byte of 1 over the display connection; if not, it closes the board's pane
 * body. Either way the screen is popped.
 */
package game.dorrara8;

public final class UseItemCommand implements Action
{
    private Board game;
    
    public UseItemCommand(final Board game) {
        this.game = game;
    }
    
    public final void run4() {
        final SpriteActor spriteActor;
        // A found unit must be a SpriteActor, or the cast throws ClassCastException.
        if ((spriteActor = (SpriteActor)GameCanvas.display.findUnitById(GameCanvas.display.fadeStep)) != null) {
            GameCanvas.display.connection.sendByteShortPair(spriteActor.actorId, (byte)1);
        }
        else {
            this.game.pane.body.close();
        }
        // The pop happens on both branches.
        GameCanvas.popScreen();
    }
    
    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
    }
}
