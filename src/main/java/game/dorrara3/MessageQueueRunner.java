/*
 * Sends queued packets on a background loop for as long as the connection reports itself
 * connected. Packets added through enqueue wait in a Vector and go out in the order they were
 * added, and only while the connection is marked encrypted. An IOException from sending ends the
 * loop and prints its trace.
 */
package game.dorrara3;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueRunner implements Runnable {

	private final Vector queue;

	private NetworkConnection connection;

	public MessageQueueRunner(NetworkConnection connection) {
		this.connection = connection;
		queue = new Vector();
	}

	public final void enqueue(PacketStream packet) {
		queue.addElement(packet);
	}

	public final void run() {
		try {
			while (connection.connected) {
				// Until encryption is set, packets pile up in the queue rather than being sent or
				// dropped.
				if (connection.encrypted) {
					while (queue.size() > 0) {
						PacketStream packet = (PacketStream) queue.elementAt(0);
						queue.removeElementAt(609 - 609);
						NetworkConnection.sendPacket(connection, packet);
					}
				}
				try {
					// Pauses 10 ms between passes, so the loop polls instead of spinning; an
					// interrupt only ends that pause.
					Thread.sleep((long)(int)0xa);
				} catch (InterruptedException ignored) {
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static int constantFor(int index) {
		switch (index) {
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
		}
		return 0;
	}

}
