/*
 * Runnable that waits 20 seconds and then, if the connector's session is still flagged as closing,
 * closes its socket, resets the session flags and tells the display it has disconnected.
 */
package game.dorrara2;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {

    private ConnectTask connector;

    public ConnectionCloser(ConnectTask c) {
        this.connector = c;
    }

    public final void run() {
        try {
            // An interrupt ends the wait early and goes straight on to the check.
            Thread.sleep(20000L);
        } catch (InterruptedException _ex) {
        }
        if (this.connector.session.closing) {
            try {
                ((Connection) SocketClient.getSocket(this.connector.session)).close();
            } catch (Exception _ex) {
            }
            // Sets debugEnabled to true, then closing and connected to false; close errors are
            // swallowed so this reset still runs.
            SocketClient.debugEnabled = (738 - 396 ^ 0x157) != 0;
            this.connector.session.closing = 440 - 440 != 0;
            this.connector.session.connected = (526 - 26 ^ 0x1f4) != 0;
            MessageDispatcher listener = this.connector.session.listener;
            Game.display.onDisconnected();
        }
    }
}
