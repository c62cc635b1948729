/*
 * Asks the MIDlet platform to open a stored URL, waits half a second, then ends the application.
 */
package game.dorrara5;

import f.game.GameMidlet;

public final class OpenUrlAction implements Action
{
    public OpenUrlAction(final PacketHandler packetHandler, final String url) {
        this.url = url;
    }
    
    public void execute() {
        // Any exception from platformRequest or the sleep is ignored, so notifyDestroyed runs
        // whether or not the request went through.
        try {
            GameMidlet.instance.platformRequest(this.url);
            Thread.sleep(500L);
        }
        catch (Exception ex) {}
        // Under MIDP, notifyDestroyed tells the application manager the MIDlet is already
        // destroyed, so destroyApp is not called afterwards.
        GameMidlet.instance.notifyDestroyed();
    }
    
    private static int indexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    private final String url;
}
