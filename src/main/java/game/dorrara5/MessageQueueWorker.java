/*
 * Sends queued DataBuffers from a background loop. enqueue appends to a Vector, and run, polling
 * every 10 ms, drains it oldest first through SocketClient.sendPacket, but only while the
 * connection is flagged encrypted, so buffers added earlier simply wait.
 */
package game.dorrara5;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueWorker
    implements Runnable
{

    public MessageQueueWorker(SocketClient socketclient)
    {
        connection = socketclient;
        pending = new Vector();
    }

    public final void enqueue(DataBuffer databuffer)
    {
        pending.addElement(databuffer);
    }

    public final void run()
    {
        try
        {
            do
            {
                // Leaving here ends the thread; any buffers still queued stay unsent.
                if(!connection.connected)
                {
                    break;
                }
                if(connection.encrypted)
                {
                    while(pending.size() > 0) 
                    {
                        DataBuffer databuffer = (DataBuffer)pending.elementAt(0);
                        pending.removeElementAt(0);
                        SocketClient.sendPacket(connection, databuffer);
                    }
                }
                try
                {
                    Thread.sleep(10L);
                }
                catch(InterruptedException ignored) { }
            } while(true);
        }
        catch(Exception e)
        {
            // Any exception, including one thrown by sendPacket, prints a trace and ends the loop
            // for good.
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int indexToConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
    }

    private SocketClient connection;
    private final Vector pending;
}
