/*
 * Opens a socket connection for a NetworkClient on its own thread, sets up the client's data
 * streams, starts its writer and reader threads and sends a first packet. Failures are caught;
 * after a short wait the client is closed and the display told, unless the client's verbose flag
 * was set in the meantime.
 */
package dorrara;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
    private final String address;
    public final NetworkClient owner;

    public ConnectTask(NetworkClient owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    public final void run() {
        // Cleared here so the failure path below can tell whether it was set again while this task
        // ran.
        NetworkClient.verbose = false;
        (new Thread(new ConnectionCloser(this))).start();
        this.owner.connecting = true;
        this.owner.connected = true;

        try {
            NetworkClient.setSocket(this.owner, (SocketConnection) Connector.open(this.address));
            // Output is set up first, and the writer thread is started only after both streams
            // exist.
            NetworkClient.setOutput(this.owner, ((OutputConnection) NetworkClient.getSocket(this.owner)).openDataOutputStream());
            this.owner.input = ((InputConnection) NetworkClient.getSocket(this.owner)).openDataInputStream();
            (new Thread(NetworkClient.getWriter(this.owner))).start();
            this.owner.reader = new Thread(new PacketReaderTask(this.owner));
            this.owner.reader.start();
            this.owner.timestamp = System.currentTimeMillis();
            NetworkClient.sendPacket(this.owner, new PacketBuffer((byte) -40));
            this.owner.connecting = false;
            GameScreen.onConnected();
        } catch (Exception e) {
            // Catches any exception from opening, casting or sending. After the wait, the client
            // is closed only when verbose is still false and the client still has a listener.
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }

            if (NetworkClient.verbose) {
                return;
            }

            if (this.owner.listener != null) {
                this.owner.close8();
                Game.display.onConnectFailed();
            }
        }

    }

    private static int lookupIndex(int code) {
        switch (code) {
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
