/*
 * Opens a socket connection to the given host on its own thread. It starts a timeout watcher
 * first, opens the data streams, and starts a sender thread and a reader thread. It then sends an
 * opening packet and tells GameScreen2 the link is up. On any failure it pauses briefly and
 * reports the failure through the display, unless NetworkClient.active has become true by then.
 * The connecting, connected, active and lastActive fields are shared with NetworkClient and the
 * other connection threads.
 */
package game.dorrara8;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
    private final String host;
    public final NetworkClient connection;

    public ConnectTask(NetworkClient connection, String host) {
        this.connection = connection;
        this.host = host;
    }

    public final void run() {
        // NetworkClient.active is cleared before the watcher starts. The catch branch later reads
        // it to decide whether to stay silent.
        NetworkClient.active = (924 - 924 != 0);
        // The watcher receives this task so it can reach the same connection while the open call
        // below may still be blocking.
        new Thread(new ConnectionTimeoutTask(this))
                .start();
        connection.connecting = (192 - 191 != 0);
        connection.connected = ((0x37c ^ 0x37d) != 0);
        try {
            // The socket has to be stored first, because both streams below are opened by reading
            // it back through getSocket.
            NetworkClient.setSocket(connection, (SocketConnection) Connector.open(host));
            NetworkClient.setOutput(connection, ((OutputConnection) NetworkClient.getSocket(connection))
                    .openDataOutputStream());
            connection.input = ((InputConnection) NetworkClient.getSocket(connection)).openDataInputStream();
            // The sender thread starts only after the output stream exists, and the reader starts
            // only after the input stream is set, so neither runs against a null stream.
            new Thread(NetworkClient.getSender(connection)).start();
            connection.reader = new Thread(new ConnectionReader(connection));
            connection.reader.start();
            // lastActive is stamped once both threads are running, which gives idle checks a fresh
            // starting time.
            connection.lastActive = System.currentTimeMillis();

            // The opening packet is queued before connecting is cleared and before the screen is
            // told the connection exists.
            NetworkClient.sendPacket(connection, new PacketBuffer((byte) (5 - 45)));
            connection.connecting = ((0x7b ^ 0x7b) != 0);
            ConnectionListener listener = connection.listener;
            GameScreen2.onConnected();
        } catch (Exception e) {
            try {
                // The half-second pause gives other threads a moment to change
                // NetworkClient.active before the failure is handled. An interrupt just ends the
                // pause early.
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {

            }
            if (NetworkClient.active) {
                return;
            }
            // Failure is only reported while a listener is attached. The connection is torn down
            // before the display is told.
            if (connection.listener != null) {
                connection.disconnect();
                ConnectionListener listener = connection.listener;
                GameCanvas.display.onConnectionFailed();
            }
        }
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 0x5e ^ 0x5f;
            case 2:
                return 820 - 818;
            case 3:
                return 0x214 ^ 0x217;
            case 4:
                return 797 - 793;
            case 5:
                return 382 - 377;
            default:
                return 570 - 570;
        }
    }
}
