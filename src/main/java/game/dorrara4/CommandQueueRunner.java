/*
 * Queues outgoing packets and sends them from a background loop. enqueue appends a PacketBuffer to
 * the shared Vector, and run, executed on its own thread, sends queued packets in arrival order
 * through NetworkClient.sendPacket for as long as the connection's connected flag stays set.
 * Packets wait in the queue until the connection's encrypted flag is true, and the loop polls
 * every 10 ms.
 */
package game.dorrara4;

import java.io.IOException;
import java.util.Vector;

// Referenced classes of package e.dorrara:
//            NetworkClient, PacketBuffer

public final class CommandQueueRunner
    implements Runnable
{

    /**
     * Vector's methods are synchronized, so other threads can call enqueue while run removes
     * entries.
     */
    private final Vector queue;
    private NetworkClient connection;

    public CommandQueueRunner(NetworkClient networkclient)
    {
        connection = networkclient;
        queue = new Vector();
    }

    public final void enqueue(PacketBuffer packetbuffer)
    {
        queue.addElement(packetbuffer);
    }

    public final void run()
    {
        try
        {
            while(connection.connected)
            {
                if(connection.encrypted)
                {
                    while(queue.size() > 0)
                    {
                        PacketBuffer packetbuffer = (PacketBuffer)queue.elementAt(0);
                        // The head is removed before it is sent, so a send that throws does not
                        // leave that packet at the front of the queue.
                        queue.removeElementAt(0);
                        NetworkClient.sendPacket(connection, packetbuffer);
                    }
                }
                try
                {
                    Thread.sleep(10L);
                }
                catch(InterruptedException interruptedexception) { }
            }
        }
        catch(IOException ioexception)
        {
            // An IOException from any send ends the loop and the thread, and any packets still
            // queued stay unsent.
            ioexception.printStackTrace();
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else; for example, 3 gives 3 and 9
     * gives 0.
     */
    private static int switchValue(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
