/*
 * Background sender that drains a first-in-first-out queue of PacketBuffers onto a SocketClient.
 * Buffers wait while the connection is not yet encrypted and go out in order once it is. The loop
 * ends when connected turns false or a send throws IOException.
 */
package dorrara.game;

import java.io.IOException;
import java.util.Vector;

public final class PacketSender2 implements Runnable {

    private final Vector queue;
    private SocketClient connection;

    public PacketSender2(SocketClient socketClient) {
        this.connection = socketClient;
        queue = new Vector();
    }

    // adds a buffer to the send queue
    public final void enqueue(PacketBuffer buffer) {
        // Vector.addElement is synchronized, so other threads can queue buffers while run is
        // draining.
        queue.addElement(buffer);
    }

    // sends the queued packets while connected, once the connection is encrypted
    public final void run() {
        try {
            while (connection.connected) {
                if (connection.encrypted) {
                    while (queue.size() > 0) {
                        // Reading element 0 and then removing it keeps send order equal to enqueue
                        // order.
                        PacketBuffer m = (PacketBuffer) queue.elementAt(0);
                        queue.removeElementAt(0);
                        SocketClient.sendTo(connection, m);
                    }
                }
                // wait for more data
                try {
                    // Polls every 10 ms instead of blocking; an interrupt is swallowed and the
                    // loop continues.
                    Thread.sleep(10L);
                } catch (InterruptedException iexception) {
                }
            }
        } catch (IOException ioexception) {
            // An IOException ends the thread and leaves any unsent buffers in the queue.
            ioexception.printStackTrace();
        }
    }

    private static int constantForCase(int i) {
        return switch (i) {
            case 1 ->
                1;
            case 2 ->
                2;
            case 3 ->
                3;
            case 4 ->
                4;
            case 5 ->
                5;
            default ->
                0;
        };
    }
}
