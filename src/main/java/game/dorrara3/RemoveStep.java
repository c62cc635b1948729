/*
 * Passes the text field's current contents to the owning screen's battle listener, then shows the
 * main game display again.
 */
package game.dorrara3;

public final class RemoveStep implements Action
{
    private GameScreen owner;
    private final TextInputField entry;
    
    public RemoveStep(final GameScreen owner, final TextInputField entry) {
        this.owner = owner;
        this.entry = entry;
    }
    
    @Override
    public final void step() {
        // The text is read when the action runs, so edits made after construction are included.
        this.owner.battleListener.submitText(this.entry.getText());
        Game3.display.show();
    }
    
    private static int caseIndex(final int value) {
        switch (value) {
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
