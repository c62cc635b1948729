/*
 * Menu action that writes type byte 2 and the stored short id into its buffer, sends the buffer
 * through the target grid view's sender, and closes it.
 */
package dorrara.game;

public final class PacketSendAction implements MenuAction {

    private GameScreen2 target;
    private final PacketBuffer connection;
    private final short id;

    public PacketSendAction(GameScreen2 target, PacketBuffer connection, short id) {
        this.target = target;
        this.connection = connection;
        this.id = id;
    }

    public final void perform() {
        // Any exception from writing, sending or closing is swallowed, and the steps after the
        // failing one are skipped, so a failed send also skips close.
        try {
            this.connection.output().writeByte(0x2);
            this.connection.output().writeShort((int) this.id);
            target.gridView.sender.send(this.connection);
            this.connection.close();
        } catch (Exception ex) {
        }
        // Cleared whether or not sending succeeded.
        Game.loaded = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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
