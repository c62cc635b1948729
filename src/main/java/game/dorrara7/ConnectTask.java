/*
 * Opens a socket to the given address for a SocketClient, attaches its data output and input
 * streams, starts the client's receiver and a SocketReader thread, records the time and sends a
 * one-byte opening packet. closing stays true until that packet has been sent. On any failure it
 * pauses 500 ms and, unless verbose was set meanwhile, closes the client and clears the screen
 * when a listener is present.
 */
package game.dorrara7;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
	private final String address;
	public final SocketClient owner;

	public ConnectTask(SocketClient owner, String address) {
		this.owner = owner;
		this.address = address;
	}

	public final void run() {
		// verbose is cleared first; the failure path returns early only if it has been set again
		// during the attempt.
		SocketClient.verbose = false;
		new Thread(new ConnectionCloser(this)).start();

		owner.closing = true;
		owner.connected = true;
		try {
			Object conn = Connector.open(address);
			SocketClient.setSocket(owner, (SocketConnection)conn);
			SocketClient.setOutput(owner, ((OutputConnection)SocketClient.getSocket(owner)).openDataOutputStream());
			owner.input = ((InputConnection)SocketClient.getSocket(owner)).openDataInputStream();
			new Thread(SocketClient.getReceiver(owner)).start();
			owner.workerThread = new Thread(new SocketReader(owner));
			owner.workerThread.start();
			owner.lastTime = System.currentTimeMillis();
			SocketClient.sendPacket(owner, new DataStreamHolder((byte) -40));
			owner.closing = false;
			PacketDispatcher listener = owner.listener;
			GameWorld.showAlert();
		} catch (Exception exception) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException interruptedException) {
			}
			if (SocketClient.verbose)
				return;
			if (owner.listener != null) {
				owner.close6();
				PacketDispatcher listener = owner.listener;
				GameState.display.clearScreen();
			}
		}
	}
	private static int mapState(int paramInt) {
		switch (paramInt) { case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
			case 4:
				return 4;
		case 5:
			return 5;
			}
		return 0;
	}}
