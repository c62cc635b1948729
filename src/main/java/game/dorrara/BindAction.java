/*
 * Confirm action that sends the payload sprite's item name together with the text typed into the
 * input dialog, then closes the dialog.
 */
package game.dorrara;

public final class BindAction implements Action {

    private final Object payload;

    public BindAction(ListOwner obj, Object payload) {
        this.payload = payload;
    }

    @Override
    public final void execute() {
        // The payload must be a CharacterSprite, or the cast throws.
        PacketSender.getInstance().sendStringPairB(((CharacterSprite) payload).itemName, Game.inputDialog.textField.getText());
        Game.closeDialog();
    }

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
