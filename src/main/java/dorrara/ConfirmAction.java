/*
 * An Action that sends the current player's id with byte code 2 through the display's command
 * sender. The Board argument is ignored.
 */
package dorrara;

public final class ConfirmAction implements Action {

    public ConfirmAction(Board b) {
    }

    public final void run5() {
        Game.display.commandSender.sendByteShortAlt((int) Game.display.player.id, (byte) 2);
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }
}
