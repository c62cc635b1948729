/*
 * Menu callback that sends the stored template entry's code through the shared PacketSender, with
 * a second argument of 1; the GameState3 passed in is not kept.
 */
package dorrara.game;

public final class SendPacketAction implements MenuAction {
private final TemplateEntry info;

    public SendPacketAction(GameState3 peer, TemplateEntry info) {
        this.info = info;
    }

    public final void run() {
        // The code is cast to int before sending, and the byte argument is always 1.
        PacketSender.getInstance().send((int)this.info.code, (byte)1);
    }
    /**
     * Values 1 to 5 return themselves, and any other value returns 0.
     */
    private static int selectCodeD(int code5) {
        switch(code5){
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
