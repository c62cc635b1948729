/*
 * Sends the local player's id over the shared connection, narrowed to int, then clears the
 * player's cooldown2 flag and the current popup; the constructor argument is not kept.
 */
package game.dorrara8;

public final class ReloadCallback implements Action {
    public ReloadCallback(ReloadPanelAction panelAction) {
    }

    public final void run4() {
        GameCanvas.display.connection.sendByteConstShort((int)GameCanvas.display.player.localPlayerId);
        GameCanvas.display.player.cooldown2 = false;
        GameCanvas.popup = null;
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
