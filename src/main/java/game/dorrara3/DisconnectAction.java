/*
 * Sets flags on the session owner's battle listener and then resets the game, using the Hero only
 * for its buffer size.
 */
package game.dorrara3;

public final class DisconnectAction
implements Action 
{
    private ActionHandler session;
    private final Hero settings;
    
    public DisconnectAction(final ActionHandler session, final Hero settings) {
        this.session = session;
        this.settings = settings;
    }
    
    public final void execute() {
        // The byte cast keeps only the low 8 bits of bufferSize, so a size of 300 arrives as 44.
        this.session.owner.battleListener.setFlags((byte)3, (byte)this.settings.bufferSize);
        Game3.resetGame();
    }
    
    private static int decodeCode(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
}
