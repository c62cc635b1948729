/*
 * Submits the text typed into the game's input dialog. An empty field does nothing. Otherwise the
 * name is sent through PacketSender and shown on the form's menu, the input is closed, and the
 * menu's focus and columnCount are reset to 0 and 1.
 */
package game.dorrara6;

public final class NameSubmitTask implements Action {

    private MenuAction2 form;

    public NameSubmitTask(final MenuAction2 form) {
        this.form = form;
    }

    @Override
    public final void run2() {
        String name;
        if (!(name = Game.inputDialog.textField.getText()).equals("")) {
            PacketSender.getInstance().sendUTF3(name);
            MenuScreen.showText(this.form.handler.menu, name);
            Game.closeInput();
            this.form.handler.menu.focus = 0;
            this.form.handler.menu.columnCount = 1;
        }
    }

    private static int constantOf(int as) {
        switch (as) {
            case 1: return 1;
            case 2: return 403 - 6 ^ 0x18f;
            case 3: return 62 - 59;
            case 4: return 278 - 275 ^ 8 - 1;
            case 5: return 683 - 349 ^ 0x14b;
        }
        return 0;
    }

}
