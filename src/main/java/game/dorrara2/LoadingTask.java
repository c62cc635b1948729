/*
 * A Runnable that logs in after a half-second pause. It copies ReconnectTask.retryCount into
 * ScrollableListScreen.selectedIndex and starts a session. It then sends a fixed byte, followed by
 * the login info made from title, message and the midlet's app name, and finally clears
 * GameScreen2.autoAttackPending.
 */
package game.dorrara2;

import c.game.GameMidlet;

public final class LoadingTask implements Runnable {
   private final String title;
   private final String message;

   public LoadingTask(LoginScreen screen, String title, String message) {
      this.title = title;
      this.message = message;
   }

   public final void run() {
      try {
         // An interrupt only cuts the delay short; the login steps below still run.
         Thread.sleep(500L);
      } catch (InterruptedException e) {
      }

      ScrollableListScreen.selectedIndex = ReconnectTask.retryCount;
      // The session is started before any packet goes out through PacketSender.
      Game.startSession();
      PacketSender.getInstance().sendFixedByte();
      PacketSender.getInstance().sendLoginInfo(this.title, this.message, GameMidlet.appName);
      GameScreen2.autoAttackPending = false;
   }

   private static int boundedValue(int value) {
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
