/*
 * Action that copies the input form's text into the menu screen's title, closes the dialog, and
 * shows an alert only when that text is empty.
 */
package game.dorrara8;

import j.Static;

public final class SessionLoader implements Action {
    private MenuScreen session;

    static {
        // registers this class with the native runtime
        Static.regClass(109);
    }

    public SessionLoader(MenuScreen session) {
        this.session = session;
    }

    public final void run4() {
        // Any exception is dropped silently.
        try {
            // The text is read before the dialog closes.
            this.session.title = Game3.inputForm.textField.getText();
            Game3.closeDialog();
            if (!this.session.title.equals("")) {
                return;
            }

            Game3.showAlert("pMD2K7xv2KG9y8nus6xrGKnyJLbt3nO+");
        } catch (Exception e) {
        }
    }

    public static void clears() {
    }
}
