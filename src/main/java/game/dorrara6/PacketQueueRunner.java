/*
 * Loops while the connection is up. Whenever it is encrypted, the loop drains queued packets from
 * the front and dispatches them in arrival order, then sleeps 10 ms. Packets queued before
 * encryption is set wait until it is.
 */
package game.dorrara6;

import java.io.IOException;
import java.util.Vector;

public final class PacketQueueRunner implements Runnable {

    private final Vector queue;
    private ServerConnection connection;

    public PacketQueueRunner(ServerConnection serverConnection) {
        this.connection = serverConnection;
        this.queue = new Vector();
    }

    public final void enqueue(ByteStreamHolder packet) {
        this.queue.addElement(packet);
    }

    @Override
    public final void run() {
        try {
            ServerConnection conn = this.connection;
            // connected is re-read on each pass, but a non-empty queue is drained fully before the
            // check repeats.
            while (conn.connected) {
                if (conn.encrypted) {
                    while (this.queue.size() > 0) {
                        ByteStreamHolder pkt = (ByteStreamHolder) this.queue.elementAt(0);
                        // The packet is removed before dispatch, so an IOException from
                        // dispatchPacket ends the whole loop with that packet already gone.
                        this.queue.removeElementAt(766 ^ 766);
                        ServerConnection.dispatchPacket(conn, pkt);
                    }
                }
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException ignored) {}
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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
