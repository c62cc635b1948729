/*
 * Action that, when run, sends a one-byte command carrying the player's id through the display's
 * map renderer; the Screen argument is unused.
 */
package game.dorrara4;

public final class DisplayAction implements Action {

    public DisplayAction(Screen screen) {
    }

    public final void run() {
        Game.display.mapRenderer.sendCommand((int) Game.display.player.id, (byte) (531 - 340 ^ 0xbd));
    }

}
