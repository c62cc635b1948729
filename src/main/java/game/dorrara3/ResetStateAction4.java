/*
 * Sends a request of type 0 with the script's slot and delay as they are when execute runs, then
 * clears the script's pending flag and hides the dialog, so the flag drops only after the request
 * is handed to PacketSender2.
 */
package game.dorrara3;

public final class ResetStateAction4 implements Action {

    public ResetStateAction4(DialogScript script) {
        super();
        game = script;
    }

    public final void execute() {
        PacketSender2.getInstance().sendRequest(0x29b ^ 0x29b, game.slot, game.delay);
        game.pending = (462 - 462 != 0);
        Game2.hideDialog();
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 610 - 181 ^ 0x1ac;
            case 2:
                return 0x1da ^ 0x1d8;
            case 3:
                return 388 - 235 ^ 0x9a;
            case 4:
                return 0x2b7 ^ 0x2b3;
            case 5:
                return 0x1cc ^ 0x1c9;
            default:
                return 45 - 45;
        }
    }

    private DialogScript game;

}
