/*
 * Action that sends the main screen's player id, cast to int, with byte code 2 through the main
 * controller; the state argument is ignored.
 */
package game.dorrara6;

public final class SendAction implements Action {
    public SendAction(GameState3 state) {
    }

    public final void run2() {
        Game.mainScreen.controller.send((int) Game.mainScreen.player.id, (byte) (416 - 414));
    }

    private static int selectIndex(int code) {
        switch (code) {
            case 1:
                return 455 - 323 ^ 0x85;
            case 2:
                return 605 - 216 ^ 0x187;
            case 3:
                return 0xe9 ^ 0xea;
            case 4:
                return 857 - 469 ^ 0x180;
            case 5:
                return 697 - 289 ^ 0x19d;
            default:
                return 742 - 394 ^ 0x15c;
        }
    }
}
