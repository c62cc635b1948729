/*
 * Menu action that sends a one-byte request through the service reached from the stored session's
 * panel, carrying the countdown sprite's object id, and then closes the menu. The request is
 * always sent before the menu is closed.
 */
package dorrara.game;

public final class NetworkSendTask implements MenuAction
{
    private SelectAction4 session;
    private final CountdownSprite settings;

    public NetworkSendTask(final SelectAction4 session, final CountdownSprite settings) {
        this.session = session;
        this.settings = settings;
    }

    public final void perform() {
        final SelectAction4 session = this.session;
        // The object id is narrowed to a byte, so only its low eight bits are sent; an id of 300
        // goes out as 44.
        session.panel.service.requestByte((byte) 3, (byte) this.settings.objectId);
        Game.closeMenu();
    }
    
    /**
     * Returns 1 through 5 unchanged and maps every other input, zero included, to 0.
     */
    private static int decodeValue(int init) {
        switch (init) {
            case 1: {
                init = 1;
                break;
            }
            case 2: {
                init = 2;
                break;
            }
            case 3: {
                init = 3;
                break;
            }
            case 4: {
                init = 4;
                break;
            }
            case 5: {
                init = 5;
                break;
            }
            default: {
                init = 0;
                break;
            }
        }
        return init;
    }
}
