/*
 * Runs on its own thread as a 20-second watchdog for a connection attempt. If the task's owner is
 * still marked as connecting when the wait ends, it closes the owner's socket, sets
 * NetworkClient.verbose, clears the connecting and connected flags and reports the lost connection
 * to the display.
 */
package dorrara;

import javax.microedition.io.Connection;

public final class ConnectionCloser implements Runnable {
   private ConnectTask task;

   public ConnectionCloser(ConnectTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      try {
         // An interrupt only ends the wait early, and the connecting check below runs anyway.
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
      }

      // still connecting after the wait: give up on this attempt
      if (this.task.owner.connecting) {
         try {
            ((Connection) NetworkClient.getSocket(this.task.owner)).close();
         } catch (Exception e) {
         }

         // This evaluates to true, and the two flags below both evaluate to false.
         NetworkClient.verbose = (738 - 396 ^ 343) != 0;
         this.task.owner.connecting = 440 - 440 != 0;
         this.task.owner.connected = (526 - 26 ^ 500) != 0;
         MessageDispatcher dispatcher = this.task.owner.listener;
         Game.display.onConnectionLost();
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 374 - 191 ^ 182;
         }
         case 2 -> {
            return 758 ^ 756;
         }
         case 3 -> {
            return 360 ^ 363;
         }
         case 4 -> {
            return 487 - 349 ^ 142;
         }
         case 5 -> {
            return 163 - 158;
         }
         default -> {
            return 690 - 461 ^ 229;
         }
      }
   }
}
