/*
 * Waits 20 seconds and then, if the connection held by the ConnectTask's owner is marked closing,
 * closes its socket. It then resets the connection flags and calls Game.display.onConnectionLost.
 */
package dorrara.game;

import javax.microedition.io.Connection;

public final class ReconnectTask implements Runnable {
	private ConnectTask owner;

	public ReconnectTask(ConnectTask owner1) {
		this.owner = owner1;
	}

	public final void run() {
		try {
			// An interrupt only ends the wait early; the closing check still runs.
			Thread.sleep(20000L);
		} catch (InterruptedException e) {
		}

		ConnectTask task;
		// When closing is false, the task ends without doing anything.
		if ((task = this.owner).owner.closing) {
			// Any failure to close is swallowed, so the flag reset below still happens.
			try {
				ConnectTask task1;
				((Connection) SocketClient.getSocket((task1 = this.owner).owner)).close();
			} catch (Exception ex) {
			}

			// Sets connecting to true, while the next statements clear closing and connected.
			SocketClient.connecting = (738 - 396 ^ 0x157) != 0;
			ConnectTask task1;
			(task1 = this.owner).owner.closing = 440 - 440 != 0;
			ConnectTask task2;
			(task2 = this.owner).owner.connected = (526 - 26 ^ 0x1f4) != 0;
			ConnectTask task3;
			final MessageDispatcher dispatcher = (task3 = this.owner).owner.host;
			Game.display.onConnectionLost();
		}
	}
	
	private static int pickWait(int i) {
	        switch (i) {
	            case 1:
	                return 374 - 191 ^ 0xb6;
	            case 2:
	                return 0x2f6 ^ 0x2f4;
	            case 3:
	                return 0x168 ^ 0x16b;
	            case 4:
	                return 487 - 349 ^ 0x8e;
	            case 5:
	                return 163 - 158;
	            default:
	                return 690 - 461 ^ 0xe5;
	        }
	    }
}
