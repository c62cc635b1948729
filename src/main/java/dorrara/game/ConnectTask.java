/*
 * Opens a socket connection for a SocketClient, wires up its data streams, starts the client's
 * queue thread and a MessageReaderThread, then sends an opening packet. Before connecting, run
 * clears the shared connecting flag, starts a ReconnectTask and marks the owner as both closing
 * and connected. The closing flag is cleared only after the first packet is sent. On any exception
 * it waits half a second and, unless a new connect attempt has set connecting meanwhile, closes an
 * owner that has a listener and refreshes the display.
 */
package dorrara.game;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
   /**
    * Address string passed unchanged to Connector.open.
    */
   private final String host;
   public final SocketClient owner;

   public ConnectTask(SocketClient owner, String host) {
      this.owner = owner;
      this.host = host;
      return;
   }

   public final void run() {
         SocketClient.connecting = false;
         new Thread(new ReconnectTask(this)).start();
         this.owner.closing = true;
         this.owner.connected = true;

         try {
            String address = this.host;
            ConnectTask self = this;

            // The output and input streams are both opened on the socket stored here, and
            // owner.input is assigned before the reader thread is created and started.
            SocketClient.setSocket(this.owner,(SocketConnection)Connector.open(address));
            SocketClient.setOutput(self.owner, ((OutputConnection)SocketClient.getSocket(self.owner)).openDataOutputStream());
            self.owner.input = ((InputConnection)SocketClient.getSocket(self.owner)).openDataInputStream();
            (new Thread(SocketClient.getQueue(self.owner))).start();
            self.owner.thread = new Thread(new MessageReaderThread(self.owner));
            self.owner.thread.start();
            // Marks the connection as active from the moment the streams and threads are up.
            self.owner.lastActivity = System.currentTimeMillis();
            SocketClient.sendTo(self.owner,new PacketBuffer((byte)-40));
            self.owner.closing = false;
            MessageDispatcher dispatcher = owner.listener;
            GameScreen2.startLoading();
         } catch (Exception e) {
            try {
               Thread.sleep(500L);
            } catch (InterruptedException interrupted) {
               ;
            }

            // A connect attempt started during the half-second wait owns the client now, so this
            // failed attempt leaves it alone.
            if(SocketClient.connecting) return;
            if(this.owner.listener != null) {
               this.owner.close7();
               MessageDispatcher dispatcher = this.owner.listener;
               Game.display.refreshDisplay();
            }
         }

   }

   private static int mapIndex(int code) {
      switch(code) {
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
      default:
         return 0;
      }
   }
}
