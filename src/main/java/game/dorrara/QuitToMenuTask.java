/*
 * Action that sends the byte 2 through PacketSender, then resets the game and clears the display.
 * The message goes out before any local state is reset. The OpenListCommand argument is not
 * stored.
 */
package game.dorrara;

public final class QuitToMenuTask
        implements Action {

    public QuitToMenuTask(OpenListCommand openlistcommand) {
    }

    public final void run() {
        PacketSender.getInstance().sendByte((byte) (353 - 351));
        Game.reset();
        Game.display.clear();
    }

    private static int lookupQuitValue(int k) {
        switch (k) {
            case 1:
                return 562 - 561;
            case 2:
                return 106 - 104;
            case 3:
                return 105 - 64 ^ 0x2a;
            case 4:
                return 434 - 430;
            case 5:
                return 99 - 94;
        }
        return 0x184 ^ 0x184;
    }
}
