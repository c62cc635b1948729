/*
 * When run, saves the form held by the owner's session view and then closes the dialog. If save
 * throws, closeDialog is never reached and the dialog stays open.
 */
package game.dorrara8;

public final class SaveAction implements Action {

    public SaveAction(SessionStepHandler sessionStepHandler) {
        this.owner = sessionStepHandler;
    }

    public final void run4() {
        this.owner.session.view.form.save();
        GameCanvas.closeDialog();
    }
    private SessionStepHandler owner;

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 0x3ae ^ 0x3af;
            case 0x00000002:
                return 561 - 322 ^ 0xed;
            case 0x00000003:
                return 0x376 ^ 0x375;
            case 0x00000004:
                return 204 - 200;
            case 0x00000005:
                return 0x31e ^ 0x31b;
        }
        return 372 - 196 ^ 0xb0;
    }
}
