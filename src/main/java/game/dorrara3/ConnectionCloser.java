/*
 * Watchdog meant to run on its own thread: it sleeps 20 seconds, then, if the owner's client is
 * still flagged as closing, closes its connection, marks the timeout, clears the client flags and
 * tells the display it disconnected.
 */
package game.dorrara3;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {
	
	private ConnectTask owner;
	
	public ConnectionCloser(ConnectTask owner) {
		this.owner = owner;
	}
	
	public final void run() {
		// after 20 seconds, force the connection shut if it is still flagged
		try {
			Thread.sleep(20000L);
		}catch(InterruptedException ex) {}
		// Close errors are swallowed so the state reset and the disconnect notice still happen.
		if(owner.client.closing) {
			try {
				Connection s = (Connection) NetworkConnection.connectionOf(owner.client);
				s.close();
			}catch(Exception ex) {}
			NetworkConnection.timedOut = true;
			owner.client.closing = false;
			owner.client.connected = false;
			Game2.display.onDisconnect();
		}
	}
}
