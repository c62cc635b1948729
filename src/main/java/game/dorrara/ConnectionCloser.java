/*
 * Runnable timeout that waits 20 seconds and, if the owning client is still connecting, closes its
 * socket and clears the connecting and connected flags. It then asks the display to refresh its
 * cache.
 */
package game.dorrara;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable
{
    private ConnectTask owner;

    public ConnectionCloser(ConnectTask owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // An interrupt cuts the wait short, and the connecting check still runs straight away.
            Thread.sleep(20000L);
        }
        catch (InterruptedException interruptedException) {}
        if (this.owner.owner.connecting) {
            // Close errors are swallowed so that the state reset below runs in every case.
            try {
                ((Connection)NetworkClient.getSocket(this.owner.owner)).close();
            }
            catch (Exception exception) {}
            NetworkClient.initialized = (725 - 690 ^ 52) != 0;
            this.owner.owner.connecting = (687 - 687) != 0;
            this.owner.owner.connected = false;
            Game.display.refreshCache();
        }
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            case 5 : {
                return 778 - 773;
            }
            default : {
                return 0;
            }
        }
    }
}
