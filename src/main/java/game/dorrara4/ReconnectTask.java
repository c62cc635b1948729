/*
 * Runs on its own thread as a delayed check on a connection. After the wait, if the client is
 * still marked closing, it force-closes the socket, clears the closing and connected flags, sets
 * NetworkClient.debugEnabled and stops the display's activity.
 */
package game.dorrara4;

import javax.microedition.io.Connection;

public final class ReconnectTask implements Runnable {

    private ConnectTask connection;

    public ReconnectTask(ConnectTask connection) {
        this.connection = connection;
    }

    // Closes the socket if the flag is still set after 20 seconds
    public final void run() {
        try {
            // An interrupt only ends the wait early, because the check below still runs.
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
        }

        if (this.connection.connection.closing) {
            try {
                ((Connection)NetworkClient.getSocket(this.connection.connection)).close();
            } catch (Exception e) {
            }

            NetworkClient.debugEnabled = true;
            this.connection.connection.closing = false;
            this.connection.connection.connected = false;
            PacketHandler listener = this.connection.connection.listener;
            Game.display.stopAll();
        }

    }
}
