/*
 * Actor that keeps no state: its constructor ignores the scene passed in, and it discards position
 * updates.
 */
package game.dorrara;

public final class EmptyPositionListener extends Actor
{
    public EmptyPositionListener(final GameScene3 gameScene3) {
    }
    
    /**
     * Position changes are dropped, so moving this actor has no effect.
     */
    @Override
    public final void setPos(final short n, final short n2) {
    }
    
    /**
     * Returns n for values 1 to 5 and 0 for any other value.
     */
    private static int selectConstant(final int n) {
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
