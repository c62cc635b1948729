/*
 * When run, sends the byte 4 and the target's charId, narrowed to a byte, through the owner's
 * connection, but only while the owner has a target. Any non-null target must be a TimedIcon for
 * the cast to succeed.
 */
package game.dorrara8;

public final class StatusSyncAction implements Action {

    public StatusSyncAction(GameScreen2 gameScreen2) {
        this.owner = gameScreen2;
    }

    public final void run4() {
        if (this.owner.target != null) {
            TimedIcon timedMessageIcon = (TimedIcon) this.owner.target;
            this.owner.connection.sendBytePairQuiet((byte) 4, (byte) timedMessageIcon.charId);
        }
    }
    private GameScreen2 owner;

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 911 - 910;
            case 0x00000002:
                return 545 - 61 ^ 0x1e6;
            case 0x00000003:
                return 0x1f6 ^ 0x1f5;
            case 0x00000004:
                return 496 - 492;
            case 0x00000005:
                return 651 - 361 ^ 0x127;
        }
        return 917 - 917;
    }
}
