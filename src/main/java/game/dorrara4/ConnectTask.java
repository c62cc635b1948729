/*
 * Opens the network link for a NetworkClient on its own thread and, on success, starts the threads
 * that send and read packets. The socket, both streams and the reader thread are stored back into
 * the shared client before the first packet is sent, so the send queue and PacketReader find them
 * in place. A failure ends, after a short wait, in a disconnect and a stop of the display.
 */
package game.dorrara4;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectTask implements Runnable {
   private final String url;
   public final NetworkClient connection;

   public ConnectTask(NetworkClient connection, String url) {
      this.connection = connection;
      this.url = url;
   }

   public final void run() {
      NetworkClient.debugEnabled = 924 - 924 != 0;
      // Starts ReconnectTask on a separate thread before the socket is opened, so it runs
      // alongside the connection attempt.
      new Thread(new ReconnectTask(this)).start();
      // Sets connected up front and holds closing true for the whole setup, clearing it only after
      // the first packet has been handed to sendPacket.
      this.connection.closing = 192 - 191 != 0;
      this.connection.connected = (889 ^ 888) != 0;

      try {
         String address = this.url;
         ConnectTask task = this;
         // Opens both streams from the new socket before the send and read threads start, since
         // both threads work through these streams.
         NetworkClient.setSocket(this.connection, (SocketConnection)Connector.open(address));
         NetworkClient.setOutput(task.connection, ((OutputConnection)NetworkClient.getSocket(task.connection)).openDataOutputStream());
         task.connection.input = ((InputConnection)NetworkClient.getSocket(task.connection)).openDataInputStream();
         new Thread(NetworkClient.getSendQueue(task.connection)).start();
         task.connection.readThread = new Thread(new PacketReader(task.connection));
         task.connection.readThread.start();
         task.connection.lastActivity = System.currentTimeMillis();
         NetworkClient.sendPacket(
            task.connection, new Packet((byte)(5 - 45))
         );
         task.connection.closing = (0x7b ^ 0x7b) != 0;
         PacketHandler handler = this.connection.listener;
         GameWorld.showHint();
      } catch (Exception e) {
         // On any failure it waits half a second. Then, only if debugEnabled is still false and a
         // listener is attached, it disconnects and stops the display.
         try {
            Thread.sleep(500L);
         } catch (InterruptedException interrupted) {
         }

         if (!NetworkClient.debugEnabled) {
            if (this.connection.listener != null) {
               this.connection.disconnect();
               PacketHandler handler = this.connection.listener;
               Game3.display.stopAll();
            }
         }
      }
   }

   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 0x5e ^ 0x5f;
         case 2:
            return 820 - 818;
         case 3:
            return 0x214 ^ 0x217;
         case 4:
            return 797 - 793;
         case 5:
            return 382 - 377;
         default:
            return 570 - 570;
      }
   }
}
