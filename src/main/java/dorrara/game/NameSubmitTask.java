/*
 * Submits typed text from the shared input screen: an empty entry is ignored and the input stays
 * open, otherwise the text is sent, shown in the menu's panel, and the input is closed.
 */
package dorrara.game;

public final class NameSubmitTask implements MenuAction {
    private ShowMenuCommand input;

    public NameSubmitTask(ShowMenuCommand textInput) {
        this.input = textInput;
    }

    @Override // dorrara.game.MenuAction
    public final void perform() {
        // The text is read before closeInput runs, while the field still holds it.
        String inputText = Game.inputScreen.textField.getText();
        if (inputText.equals("")) {
            return;
        }
        PacketSender.getInstance().sendStringNoFlush(inputText);
        TextPanel.setText(this.input.menu.menu, inputText);
        Game.closeInput();
        this.input.menu.menu.textOffset = 900 - 900;
        this.input.menu.menu.textDir = 1;
    }

    private static int lookupTableValue(int index) {
        switch (index) {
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
