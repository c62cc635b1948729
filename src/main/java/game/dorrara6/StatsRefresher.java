/*
 * An Action that follows two owner links from its CountCheckAction host to reach the player and
 * the network. It subtracts stat 2 from the player's elapsedTicks, sends command 2 and refreshes
 * the screen.
 */
package game.dorrara6;

public final class StatsRefresher implements Action {

   private CountCheckAction host;


   public StatsRefresher(CountCheckAction host) {
      this.host = host;
   }

   public final void run2() {
      // Example: elapsedTicks of 100 with getStat(2) returning 30 leaves 70.
      this.host.owner.owner.player.elapsedTicks -= this.host.owner.owner.player.getStat(2);
      this.host.owner.owner.network.sendCommand(2);
      Game.refreshScreen();
   }

   /**
    * Codes 1 to 5 map to themselves; any other code gives 0.
    */
   private static int slotIndex(int code) {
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
