/*
 * Watchdog run on its own thread. It waits 20 seconds, and if the owner's connection is still
 * connecting, it closes the socket, sets NetworkClient.active to true, clears the connecting and
 * connected flags, and calls the display's onDisconnected. A connection that finished or failed
 * earlier is left alone.
 */
package game.dorrara8;

import javax.microedition.io.Connection;

public final class ConnectionTimeoutTask implements Runnable
{
    private ConnectTask owner;
    
    public ConnectionTimeoutTask(final ConnectTask owner) {
        super();
        this.owner = owner;
    }
    
    public final void run() {
        try {
            // An interrupt only ends the wait early; the state check below still runs.
            Thread.sleep(20000L);
        }
        catch (InterruptedException ex) {}
        // Only a connect attempt still pending after the wait is cancelled.
        if (this.owner.connection.connecting) {
            try {
                ((Connection)NetworkClient.getSocket(this.owner.connection)).close();
            }
            catch (Exception ex2) {}
            // Close errors are swallowed above, so these flags and the disconnect callback are
            // updated even when close throws.
            NetworkClient.active = ((738 - 396 ^ 0x157) != 0x0);
            this.owner.connection.connecting = (440 - 440 != 0x0);
            this.owner.connection.connected = ((526 - 26 ^ 0x1F4) != 0x0);
            final PacketHandler listener = this.owner.connection.listener;
            GameCanvas.display.onDisconnected();
        }
    }
    
    /**
     * Returns n for 1 to 5, else 0.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 374 - 191 ^ 0xB6;
            }
            case 2: {
                return 0x2F6 ^ 0x2F4;
            }
            case 3: {
                return 0x168 ^ 0x16B;
            }
            case 4: {
                return 487 - 349 ^ 0x8E;
            }
            case 5: {
                return 163 - 158;
            }
            default: {
                return 690 - 461 ^ 0xE5;
            }
        }
    }
}
