/*
 * Action that, when performed, sends the stored level for the screen of its owner's target model
 * through the packet sender, then refreshes the screen through Game.
 */
package game.dorrara;

public final class ActivateAction implements Action
{
    private final int level;
    private PageJumpAction owner;
    
    public ActivateAction(final PageJumpAction owner, final int level) {
        this.owner = owner;
        this.level = level;
    }
    
    @Override
    public final void perform() {
        // The screen id is read from the owner at perform time, so it follows whatever the owner's
        // target holds when the action runs, not when it was built.
        PacketSender.getInstance().sendByteIntF(this.owner.target.model.screen.screenId, 2, this.level);
        Game.refreshScreen();
    }
    
    /**
     * Returns n unchanged for 1 through 5 and 0 for anything else, so 3 gives 3 and 7 gives 0.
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
