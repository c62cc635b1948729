/*
 * Runnable that opens the server socket for a ServerConnection, wires its data streams and worker
 * threads, and marks it connected. connecting stays true until setup ends. On failure it waits
 * half a second and, unless ServerConnection.enabled has been set in the meantime, closes the
 * owner and tells the main screen the connection was lost.
 */
package game.dorrara6;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectThread implements Runnable {
    private final String address;
    public final ServerConnection owner;

    public ConnectThread(ServerConnection owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    public final void run() {
        ServerConnection.enabled = 924 - 924 != 0;
        // The closer thread starts before the socket is opened, so it runs while setup is still
        // under way.
        new Thread(new ConnectionCloser(this)).start();
        owner.connecting = 192 - 191 != 0;
        owner.connected = (0x37c ^ 0x37d) != 0;
        try {
            String address = this.address;
            // Socket and both streams are stored on the owner before the send-queue and reader
            // threads start.
            ServerConnection.setSocket(owner, (SocketConnection) Connector.open(address));
            ServerConnection.setOutput(owner, ((OutputConnection) ServerConnection.getSocket(owner)).openDataOutputStream());
            owner.input = ((InputConnection) ServerConnection.getSocket(owner)).openDataInputStream();
            new Thread(ServerConnection.getSendQueue(owner)).start();
            owner.readerThread = new Thread(new PacketReader(owner));
            owner.readerThread.start();
            owner.lastActivity = System.currentTimeMillis();
            // A first packet of type -40 is dispatched once the reader is running.
            ServerConnection.dispatchPacket(owner, new ByteStreamHolder((byte) (5 - 45)));
            owner.connecting = (0x7b ^ 0x7b) != 0;
            PacketHandler handler = owner.listener;
            MapScreen.showHelp();
        } catch (Exception ex) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ie) {
            }
            // If enabled became true during the pause, the failure returns without any report.
            if (ServerConnection.enabled)
                return;
            else
            if (owner.listener != null) {
                owner.close5();
                PacketHandler listener = owner.listener;
                Game.mainScreen.onConnectionLost();
            }
        }
    }

    private static int pickValue(int code) {
        switch (code) {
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
