/*
 * Requests code 1 from the camera with the screen's cursor narrowed to a byte, so a cursor of 200
 * becomes -56, and then closes the panel.
 */
package game.dorrara8;

public final class SendPacketTask implements Action {

    private MenuBindAction packet;

    public SendPacketTask(MenuBindAction packet) {
        this.packet = packet;
    }

    public final void run4() {
        MenuBindAction actionScreen;
        GameCanvas.display.camera.request((byte) 1, (byte) ItemListScreen.getCursor((actionScreen = packet).screen));
        GameCanvas.closePanel();
    }

    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int lookupCommand(int i) {
        switch (i) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        }
        return 0;
    }
}
