/*
 * Command that fetches the element of BattleUnit.entityList at the board's selectedIndex and casts
 * it to MenuItem2. It passes that element's id to the display camera's sendAction with a second
 * byte of 0 (546 - 54 = 492, and 492 ^ 0x1ec = 0). An index outside the Vector throws
 * ArrayIndexOutOfBoundsException.
 */
package game.dorrara2;

public final class SendPacketTask implements Command2 {
    private Board target;

    public SendPacketTask(Board board) {
        this.target = board;
    }

    public final void execute() {
        Game.display.camera.sendAction(((MenuItem2)BattleUnit.entityList.elementAt(this.target.selectedIndex)).id,
            (byte)(546 - 54 ^ 0x1ec));
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 2 is 823 - 437 = 386, and 386 ^ 0x180 = 2.
     */
    private static int packetCodeOf(int n) {
        switch (n) {
            case 1: return 653 - 652;
            case 2: return 823 - 437 ^ 0x180;
            case 3: return 721 - 718;
            case 4: return 507 - 503;
            case 5: return 0x16a ^ 0x16f;
            default: return 589 - 216 ^ 0x175;
        }
    }
}
