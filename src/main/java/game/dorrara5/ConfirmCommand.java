/*
 * Action that sends the single byte value 6 through the shared MessageSender and closes the
 * dialog; the GameWorld passed to the constructor is not stored.
 */
package game.dorrara5;

public final class ConfirmCommand implements Action
{
    public ConfirmCommand(final GameWorld gameWorld) {
    }
    
    @Override
    public final void execute() {
        MessageSender.getInstance().sendByteValue(6);
        Game.closeDialog();
    }
    
    /**
     * Returns n for 1 through 5 and 0 for anything else.
     */
    private static int sizeToValue(final int n) {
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
