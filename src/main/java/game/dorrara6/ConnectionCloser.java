/*
 * Timeout watchdog meant to run on its own thread. It waits 20 seconds, then checks whether the
 * owner is still connecting. If so, it closes the socket, re-enables ServerConnection, clears the
 * connecting and connected flags and stops the music. An interrupt only ends the wait early; the
 * check still runs.
 */
package game.dorrara6;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {
    
    
    private ConnectThread t;
    
    public ConnectionCloser(ConnectThread t) {
        
        this.t = t;
    }
    
    public final void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
            
        }
        // still connecting after the timeout: abandon the attempt
        if (this.t.owner.connecting) {
            // Any error while closing is swallowed, so the flags below are reset either way.
            try {
                ((Connection) ServerConnection.getSocket(this.t.owner)).close();
            } catch (Exception e) {
                
            }
            ServerConnection.enabled = true;
            this.t.owner.connecting = false;
            this.t.owner.connected = false;
            
            Game.display.stopMusic();
        }
    }
}
