/*
 * Action that restores GameWorld.netState from GameWorld.skillC, sets the display's paused4 flag
 * and switches the world's dialog to input mode 0, then closes the dialog.
 */
package game.dorrara5;

public final class ResumeCommand implements Action
{
    private GameWorld owner;
    
    public ResumeCommand(final GameWorld owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        GameWorld.netState = GameWorld.skillC;
        // The expression is a nonzero constant, so paused4 is always set to true.
        Game.display.paused4 = (794 - 681 + 55 + 21 - 165 ^ 0x4F) != 0x0;
        this.owner.dialog.setInputMode(0);
        Game.closeDialog();
    }
    
    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int choiceToValue(final int n) {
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
