/*
 * When performed, sends one packet made of the host player's lastMp, the byte -1, an empty string
 * and 1, then sets Game.dialog to null.
 */
package game.dorrara;

public final class CloseAction implements Action {
    private GameScene host;

    public CloseAction(GameScene host) {
        this.host = host;
    }

    public final void perform() {
        PacketSender.getInstance().sendShortByteUTFInt(host.player.lastMp, (byte)-1, "", 1);
        Game.dialog = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapSlotC(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
