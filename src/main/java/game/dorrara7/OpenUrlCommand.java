/*
 * Passes a stored URL to the MIDlet's platformRequest, then ends the MIDlet through
 * notifyDestroyed.
 */
package game.dorrara7;

import h.game.GameMidlet;

public final class OpenUrlCommand implements Command2
{
    private final String url;

    /**
     * The PacketDispatcher argument is not kept.
     */
    public OpenUrlCommand(final PacketDispatcher s, final String url) {
        this.url = url;
    }

    @Override
    public final void run3() {
        // Any exception from the request or the half-second sleep is swallowed, so the MIDlet is
        // destroyed whether or not the request succeeded.
        try {
            GameMidlet.instance.platformRequest(this.url);
            Thread.sleep(500L);
        }
        catch (Exception ex) {}
        GameMidlet.instance.notifyDestroyed();
    }

    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 413 - 70 ^ 0x156;
            }
            case 2: {
                return 0x2ac ^ 0x2ae;
            }
            case 3: {
                return 779 - 485 ^ 0x125;
            }
            case 4: {
                return 274 - 270;
            }
            case 5: {
                return 0x13d ^ 0x138;
            }
            default: {
                return 0x2cb ^ 0x2cb;
            }
        }
    }
}
