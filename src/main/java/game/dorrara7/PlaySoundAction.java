/*
 * Sends the stored short id to the server through sendShortByteConditional, along with the byte 1
 * and a true flag, then closes the current dialog. The dispatcher argument is not kept.
 */
package game.dorrara7;

public final class PlaySoundAction implements Command2 {
    private final short soundId;

    public PlaySoundAction(PacketDispatcher dispatcher, short soundId) {
        this.soundId = soundId;
    }

    @Override
    public final void run3() {
        ServerSender.getInstance().sendShortByteConditional(this.soundId, (byte) (0x39d ^ 0x39c), (714 - 495 ^ 0xda) != 0);
        GameState.closeDialog();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 470 - 364 ^ 0x6b;
            case 2:
                return 502 - 500;
            case 3:
                return 0x2da ^ 0x2d9;
            case 4:
                return 21 - 17;
            case 5:
                return 0x129 ^ 0x12c;
            default:
                return 770 - 770;
        }
    }
}
