/*
 * Action that sends the target actor's name and the text typed into the game context's text field
 * through the shared MessageSender, without flushing, then closes the dialog.
 */
package game.dorrara5;

public final class BuyCommand implements Action
{
    /**
     * Held as Object and cast to Actor2 only in execute, so a target of another type fails there
     * with a ClassCastException.
     */
    private final Object target;
    
    public BuyCommand(final ScrollList2 list, final Object target) {
        this.target = target;
    }
    
    @Override
    public final void execute() {
        MessageSender.getInstance().sendTwoStringsNoFlush(((Actor2)this.target).name, Game.context.textField.getText());
        Game.closeDialog();
    }
    
    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int caseToValue(final int n) {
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
                return 0x18F ^ 0x18F;
            }
        }
    }
}
