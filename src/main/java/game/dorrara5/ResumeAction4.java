/*
 * Sends one message with byte 2, then runs the handler of the owner's rightItem, so the message
 * goes out before that handler acts.
 */
package game.dorrara5;

public final class ResumeAction4 implements Action {

    private Board2 owner;

    public ResumeAction4(Board2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        MessageSender.getInstance().sendByteT(0x28e ^ 0x28c);
        this.owner.rightItem.handler.execute();
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise; case 4 works out to 439 ^ 435 = 4.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 1:
                return 256 - 221 ^ 0x22;
            case 2:
                return 0xca ^ 0xc8;
            case 3:
                return 711 - 421 ^ 0x121;
            case 4:
                return 886 - 447 ^ 0x1b3;
            case 5:
                return 341 - 119 ^ 0xdb;
            default:
                return 0x163 ^ 0x163;
        }
    }
}
