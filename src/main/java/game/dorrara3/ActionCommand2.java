/*
 * When run, this action closes the current dialog and then sends, through the shared packet
 * sender, a short taken from the owning menu's screen icon paired with a zero byte.
 */
package game.dorrara3;

public final class ActionCommand2 implements Action {
    private OptionsMenuAction owner;

    public ActionCommand2(OptionsMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        Game2.closeDialog();
        PacketSender2.getInstance().sendShortByteSwapped((int) ScrollText.getIcon(this.owner.screen), (byte) 0);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 7 gives 0.
     */
    private static int pickCommandValue(int v) {
        switch (v) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
