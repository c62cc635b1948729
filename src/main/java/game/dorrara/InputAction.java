/*
 * Submits the text typed into the game's input dialog: sends it, shows it on the owning text list
 * screen, closes the dialog, then resets that screen's selection to 0 and state to 1.
 */
package game.dorrara;

public final class InputAction implements Action {

    private EntityAction input;

    public InputAction(EntityAction input) {
        this.input = input;
    }

    @Override
    public final void perform() {
        String value;

        // An empty text box returns early without closing the dialog or changing the screen.
        if (!(value = Game.inputDialog.textBox.getText()).equals("")) {
            PacketSender.getInstance().sendUTFD(value);
            TextListScreen.setText(this.input.entity.owner, value);
            Game.closeInput();
            this.input.entity.owner.selectedIndex = 0;
            this.input.entity.owner.state = 1;
        }
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
