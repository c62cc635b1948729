/*
 * Resumes by running the handler behind the host's left item and then closing the dialog.
 */
package game.dorrara5;

public final class ResumeAction5 implements Action {
    private ConnectAction2 host;

    public ResumeAction5(ConnectAction2 host) {
        this.host = host;
    }

    /**
     * The handler runs while the dialog is still open; closeDialog runs only after the handler
     * returns, so an exception from the handler skips it.
     */
    public final void execute() {
        ConnectAction2 action;
        (action = this.host).state.leftItem.handler.execute();
        Game.closeDialog();
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 763 - 335 ^ 0x1ad;
            }
            case 2: {
                return 875 - 434 ^ 0x1bb;
            }
            case 3: {
                return 943 - 940;
            }
            case 4: {
                return 828 - 824;
            }
            case 5: {
                return 236 - 231;
            }
            default: {
                return 195 - 195;
            }
        }
    }
}
