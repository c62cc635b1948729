/*
 * Connects a `NetworkClient` to `host` over a socket and opens its data streams. It then starts a
 * sender thread and a `PacketReader` thread, records `lastActivity` and sends an opening one-byte
 * message. A `ConnectionCloser` thread is started with this task before the attempt. On failure it
 * waits 500 ms; unless `NetworkClient.initialized` was set in the meantime and a listener exists,
 * it closes the client and reports the failure through `Game.display.onConnectFailed`.
 */
package game.dorrara;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
   private final String host;
   public final NetworkClient owner;

   public ConnectTask(NetworkClient nc, String host) {
      this.owner = nc;
      this.host = host;
   }

   public final void run() {
      // Cleared before the attempt so the failure path can tell whether another part set it while
      // this attempt was under way.
      NetworkClient.initialized = false;
      (new Thread(new ConnectionCloser(this))).start();
      this.owner.connecting = true;
      this.owner.connected = true;

      try {
         NetworkClient.setSocket(this.owner, (SocketConnection)Connector.open(this.host));
         NetworkClient.setOutputStream(this.owner, ((OutputConnection)NetworkClient.getSocket(this.owner)).openDataOutputStream());
         this.owner.inputStream = ((InputConnection)NetworkClient.getSocket(this.owner)).openDataInputStream();
         (new Thread(NetworkClient.getSender(this.owner))).start();
         this.owner.gameThread = new Thread(new PacketReader(this.owner));
         this.owner.gameThread.start();
         this.owner.lastActivity = System.currentTimeMillis();
         // The opening message is the single byte 5 - 45 = -40.
         NetworkClient.writeMessage(this.owner, new ByteBuffer((byte)(5 - 45)));
         // `connecting` is cleared only on success; on failure it stays true.
         this.owner.connecting = false;
         PacketHandler handler = this.owner.listener;
         GameScene.showMessage();
      } catch (Exception e) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException ignored) {
            ;
         }

         if(NetworkClient.initialized) {
            return;
         }

         if(this.owner.listener != null) {
            this.owner.close2();
            PacketHandler handler = this.owner.listener;
            Game.display.onConnectFailed();
         }
      }

   }
}
