/*
 * Sends two strings to the server: the label of the stored item and the text currently typed into
 * the shared input dialog. It then closes the dialog, and the ListOwner argument is not kept.
 */
package game.dorrara7;

public final class SelectItemAction3 implements Command2 {
    private final Object item;

    public SelectItemAction3(ListOwner listOwner, Object item) {
        this.item = item;
    }

    @Override
    public final void run3() {
        // The item must be a CharacterSprite; any other object makes the cast throw
        // ClassCastException before anything is sent.
        ServerSender.getInstance().sendTwoUTF(((CharacterSprite) this.item).label, GameState.inputDialog.textField.getText());
        GameState.closeDialog();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 425 - 386 ^ 0x26;
            case 2:
                return 211 - 209;
            case 3:
                return 755 - 301 ^ 0x1c5;
            case 4:
                return 537 - 47 ^ 0x1ee;
            case 5:
                return 657 - 652;
            default:
                return 797 - 797;
        }
    }
}
