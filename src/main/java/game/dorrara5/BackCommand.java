/*
 * Action that runs the right-hand menu item's handler from the owning ConnectAction2's state, then
 * closes the current dialog.
 */
package game.dorrara5;

public final class BackCommand implements Action
{
    private ConnectAction2 owner;
    
    public BackCommand(final ConnectAction2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        (this.owner).state.rightItem.handler.execute();
        Game.closeDialog();
    }
    
    /**
     * Returns n for n from 1 to 5, and 0 for any other input, including zero and negatives.
     */
    private static int stepToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 0xC ^ 0xE;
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
                return 897 - 897;
            }
        }
    }
}
