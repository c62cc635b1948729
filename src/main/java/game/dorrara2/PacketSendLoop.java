/*
 * Runs as a sender loop: enqueue appends packets, and while the session is encrypted the loop
 * drains them in FIFO order through SocketClient.sendPacket. It polls every 10 ms and stops when
 * session.connected is false or a send throws IOException.
 */
package game.dorrara2;

import java.io.IOException;
import java.util.Vector;

public final class PacketSendLoop implements Runnable
{

	public PacketSendLoop(SocketClient session)
	{
		this.session = session;
		outgoing = new Vector();
	}

	public final void enqueue(PacketBuffer packet)
	{
		outgoing.addElement(packet);
	}

	public final void run()
	{
		try
		{
			do
			{
				if(!session.connected)
				{
					break;
				}
				// While encryption is off, queued packets wait instead of being dropped.
				if(session.encrypted)
				{
					while(outgoing.size() > 0)
					{
						PacketBuffer packet = (PacketBuffer)outgoing.elementAt(0);
						outgoing.removeElementAt(0);
						SocketClient.sendPacket(session, packet);
					}
				}
				try
				{
					Thread.sleep(10L);
				}
				catch(InterruptedException interruptedexception) { }
			}
			while(true);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}
	
	private final Vector outgoing;
	private SocketClient session;
	
	private static int decodeSwitchValue(int value) {
		int result = 0;
		switch(value) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		}
		return result;
	}
}
