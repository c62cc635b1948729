/*
 * Shares its state through NetworkConnection. It clears the static ready flag, raises the client's
 * closing and connected flags, stores the socket and both data streams on the client, and starts
 * the sender and reader threads. It then sends a packet of type -40 and shows an alert. The ready
 * flag is read again only after a failure.
 */
package game.dorrara3;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

// Opens the socket, starts the sender and reader threads and sends the first
// packet. On failure it waits briefly and, unless NetworkConnection.ready was
// set meanwhile, disconnects and reports the lost connection.
public final class ConnectTask implements Runnable {
    private final String url;
    public final NetworkConnection client;

    public ConnectTask(NetworkConnection client, String url) {
        this.client = client;
        this.url = url;
    }

    public final void run() {
        // Cleared first because the catch block returns early when ready is true, so a value left
        // from an earlier attempt would skip the failure handling.
        NetworkConnection.ready = false;
        new Thread(new ConnectionCloser(ConnectTask.this)).start();
        // closing falls back to false only after the opening packet is sent, so any exception
        // before that leaves it set.
        client.closing = true;
        client.connected = true;
        try {

            String url = this.url;

            ConnectTask connectTask = this;

            // If the opened connection is not a SocketConnection, the cast throws
            // ClassCastException, and the catch below handles it like any other failure.
            NetworkConnection.setSocket(client, (SocketConnection) Connector.open(url));
            NetworkConnection.setOutputStream(connectTask.client, ((OutputConnection) NetworkConnection.getSocket(connectTask.client)).openDataOutputStream());
            connectTask.client.inputStream = ((InputConnection) NetworkConnection.getSocket(connectTask.client)).openDataInputStream();
            new Thread(NetworkConnection.getSender(connectTask.client)).start();
            connectTask.client.readThread = new Thread(new ReaderThread(connectTask.client));
            connectTask.client.readThread.start();
            connectTask.client.lastActivity = System.currentTimeMillis();
            NetworkConnection.sendPacket(connectTask.client, new Packet((byte) -40));
            connectTask.client.closing = false;

            PacketHandler packetHandler = client.listener;

            GameScreen.showAlert();
        } catch (Exception ex) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {}
            // Another thread that sets ready during the 500 ms wait ends the task with no
            // disconnect and no report.
            if (NetworkConnection.ready) {
                return;
            }
            // With no listener, the failure is dropped and the flags set at the top stay as they
            // are.
            if (client.listener != null) {
                client.disconnect();
                PacketHandler packetHandler = client.listener;

                Game3.display.onConnectionLost();
            }
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other phase.
     */
    private static int valueForPhase(int phase) {
        switch (phase) {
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
            default:
                return 0;
        }
    }
}
