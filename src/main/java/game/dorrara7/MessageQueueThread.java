/*
 * Sends queued DataStreamHolder packets over a SocketClient from its own loop. enqueue appends to
 * a Vector, and run drains it oldest first through SocketClient.sendPacket whenever the connection
 * is marked encrypted, sleeping 10 ms between passes until connected turns false. An IOException
 * from sending ends the loop and is printed.
 */
package game.dorrara7;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueThread implements Runnable {

    private final Vector queue;
    private SocketClient connection;

    public MessageQueueThread(SocketClient connection) {

        this.connection = connection;
        queue = new Vector();
    }

    public final void enqueue(DataStreamHolder p) {

        queue.addElement(p);
    }

    public final void run() {
        try {
            while (connection.connected) {
                if (connection.encrypted) {
                    // Packets queued before encrypted becomes true are held, not dropped, and go
                    // out once it does.
                    while (queue.size() > 0) {
                        DataStreamHolder ds = (DataStreamHolder) (queue.elementAt(0));
                        queue.removeElementAt(0);
                        SocketClient.sendPacket(connection, ds);
                    }
                }
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException ie) {
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private static int mapIndex(int raw) {
        switch (raw) {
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
