/*
 * Runnable that opens a socket to the address and wires it into the owner SocketClient: the output
 * stream first, then the input stream, then a sender thread and a PacketReaderTask thread, then an
 * opening packet of byte -40 and a notice. A ReconnectTask2 thread is started before any of this.
 * On failure it waits 500 ms and, unless debugMode has been set meanwhile, disconnects and clears
 * the screen state.
 */
package game.dorrara5;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable
{
    private final String address;
    public final SocketClient owner;
    
    public ConnectTask(final SocketClient owner, final String address) {
        super();
        this.owner = owner;
        this.address = address;
    }
    
    @Override
    public final void run() {
        SocketClient.debugMode = false;
        final SocketClient owner = this.owner;
        final Thread thread = new Thread(new ReconnectTask2(this));
        thread.start();
        // Both flag expressions evaluate to true; connecting is cleared only on the success path.
        this.owner.connecting = ((152 ^ 240) - (91 ^ 37) ^ (12 ^ 9)) != 0;
        this.owner.connected = ((173 ^ 151) - (74 ^ 9) ^ (8 ^ 37)) != 0;
        try {
            final String string = this.address;
            final ConnectTask task = this;
            SocketClient.setConnection(owner, (SocketConnection) Connector.open(string));
            // Must follow setConnection, since getConnection reads the connection stored there.
            SocketClient.setOutput(task.owner, ((OutputConnection) SocketClient.getConnection(task.owner)).openDataOutputStream());
            task.owner.input = ((InputConnection) SocketClient.getConnection(task.owner)).openDataInputStream();
            final Thread thread2 = new Thread(SocketClient.getSender(task.owner));
            thread2.start();
            task.owner.readerThread = new Thread(new PacketReaderTask(task.owner));
            task.owner.readerThread.start();
            // The activity time is stamped before the first packet is sent.
            task.owner.lastActivity = System.currentTimeMillis();
            SocketClient.sendPacket(task.owner, new DataBuffer((byte) -40));
            task.owner.connecting = false;
            final PacketHandler listener = owner.listener;
            GameWorld.showNotice();
            return;
        }
        catch (Exception e) {
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException ignored) {}
            // debugMode was set false at the start, so cleanup is skipped only if another thread
            // sets it during the attempt.
            if (SocketClient.debugMode) {
                return;
            }
            if (owner.listener != null) {
                owner.disconnect();
                final PacketHandler listener2 = owner.listener;
                Game.display.clearScreenState();
            }
            return;
        }
    }
    
    private static int constantForIndex(final int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
