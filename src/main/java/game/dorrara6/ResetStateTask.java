/*
 * Action that sends a network byte pair, calls Game.reset, and then returns the form's menuModel
 * to a blank start. It sets the selection index to 0, turns the waiting, can-select and busy flags
 * off, and sets the cursors to the ok and empty commands. It also zeroes the text offsets, blanks
 * the lines and descriptions, and empties items.
 */
package game.dorrara6;

public final class ResetStateTask implements Action {

    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    private MenuScreen2 form;

    public ResetStateTask(MenuScreen2 form) {
        this.form = form;
    }

    public final void run2() {
        // The network call comes first, ahead of Game.reset and every local reset step.
        Game.display.network.sendOptionalByte((byte) 2,
                (byte) 100);
        Game.reset();
        MenuScreen5.setSelected(this.form.menuModel, 0);
        MenuScreen5.setWaiting(this.form.menuModel, false);
        MenuScreen5.setCanSelect(this.form.menuModel, false);
        MenuScreen5.setBusy(this.form.menuModel, false);
        this.form.menuModel.cursorX = this.form.menuModel.okCommand;
        this.form.menuModel.cursorY = this.form.menuModel.emptyCommand;
        this.form.menuModel.textX = 0;
        this.form.menuModel.textY = this.form.menuModel.targetTextY = 0;
        // Null arrays are skipped; an existing array keeps its length, and each of its slots is
        // set to an empty string.
        if (this.form.menuModel.lines != null) {
            for (byte i = 0; i < this.form.menuModel.lines.length; i = (byte) (i + 1)) {
                this.form.menuModel.lines[i] = "";
            }
        }

        this.form.menuModel.items.removeAllElements();
        if (this.form.menuModel.descriptions != null) {
            for (byte i = 0; i < this.form.menuModel.descriptions.length; i = (byte) (i + 1)) {
                this.form.menuModel.descriptions[i] = "";
            }
            return;
        }

    }
}
