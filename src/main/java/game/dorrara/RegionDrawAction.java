/*
 * Action that, when performed, asks the owning scene's battle view to draw with the x, y and flags
 * captured at construction.
 */
package game.dorrara;

public final class RegionDrawAction implements Action
{
    private final int flags;
    private final byte y;
    private final int x;
    private GameScene owner;
    
    /**
     * y is a byte, so callers can only pass values from -128 to 127.
     */
    public RegionDrawAction(final GameScene owner, final int x, final byte y, final int flags) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.flags = flags;
    }
    
    @Override
    public final void perform() {
        // The battle view is looked up at perform time, so the scene's current view is used.
        this.owner.battleView.draw(this.x, this.y, this.flags);
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise, for example 1 gives 1 and 6 gives 0.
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
