/*
 * A Runnable for a watchdog thread that waits 20 seconds and then, if the socket client reached
 * through the task is still marked closing, closes its connection, clears the closing and
 * connected flags and clears the screen.
 */
package game.dorrara7;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {
   private ConnectTask owner;

   public ConnectionCloser(ConnectTask owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
         // An interrupt only cuts the wait short, and the closing check still runs.
         ;
      }

      // still pending after 20 seconds: drop the connection
      if(this.owner.owner.closing) {
         try {
            ((Connection)SocketClient.getSocket(this.owner.owner)).close();
         } catch (Exception e) {
            // A failed close is ignored, so the flags below are reset either way.
            ;
         }

         SocketClient.verbose = true;
         this.owner.owner.closing = false;
         this.owner.owner.connected = false;
         PacketDispatcher listener = this.owner.owner.listener;
         Game3.display.clearScreen();
      }

   }

   private static int codeAt(int value) {
      switch(value) {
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
