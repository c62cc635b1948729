/*
 * Submits the text typed into the shared input dialog: it sends the text, shows it as the owner's
 * subtitle, closes the input, and resets the owner's shake state.
 */
package game.dorrara2;

public final class SubmitTextTask implements Command2 {

    private StartTask chat;

    public SubmitTextTask(StartTask chat) {
        this.chat = chat;
    }

    public final void execute() {
        String text;
        // The text is read once into a local so all steps use the same value; an empty field skips
        // every step, leaving the dialog open.
        if(!(text = Game.inputDialog.textField.getText()).equals("")) {
            PacketSender.getInstance().sendUTFAlt2(text);
            ScrollableTextPage.setSubtitle(this.chat.handler.owner, text);
            Game.closeInput();
            // Shake offset returns to zero and direction is set to a fixed value.
            this.chat.handler.owner.shakeOffset = 892 ^ 892;
            this.chat.handler.owner.shakeDirection = 565 ^ 564;
        }
    }

    private static int constantByIndex(int idx) {
        switch(idx) {
            case 1:
                return 0x3d ^ 0x3c;
            case 2:
                return 403 - 6 ^ 0x18f;
            case 3:
                return 62 - 59;
            case 4:
                return 278 - 275 ^ 7;
            case 5:
                return 683 - 349 ^ 0x14b;
            default:
                return 0x2f6 ^ 0x2f6;
        }
    }
}
