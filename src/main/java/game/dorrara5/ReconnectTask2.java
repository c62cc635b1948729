/*
 * Runs as a watchdog: it waits 20 seconds and then, if the owning connection is still trying to
 * connect, gives up on it and resets the screen.
 */
package game.dorrara5;

import javax.microedition.io.Connection;

public final class ReconnectTask2 implements Runnable
{

    public final void run()
    {
        try
        {
            // An interrupt ends the wait early and the check still runs.
            Thread.sleep(20000L);
        }
        catch(InterruptedException interruptedexception) { }
        if(owner.owner.connecting)
        {
            try
            {
                // Any error while getting or closing the connection is swallowed, so the flags
                // below are reset either way.
                Connection con = (Connection)SocketClient.getConnection(owner.owner);
                con.close();
            }
            catch(Exception e) { }
            SocketClient.debugMode = true;
            owner.owner.connecting = false;
            owner.owner.connected = false;
            PacketHandler list = owner.owner.listener;
            Game.display.clearScreenState();
        }
    }

    public ReconnectTask2(ConnectTask fw)
    {
        owner = fw;
    }

    private ConnectTask owner;

}
