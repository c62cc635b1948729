/*
 * Clears a board's item records and then sends the level to the server, flushes the session saver
 * and refreshes the screen, in that order.
 */
package game.dorrara3;

public final class SaveGameAction implements Action {

   private Board2 world;
   private final byte[][] levelData;


   public SaveGameAction(Board2 levelWorld, byte[][] levelData) {
      this.world = levelWorld;
      this.levelData = levelData;
   }

   public final void run() {
      // Walks from the last index down to 0, so each removal shifts only elements already visited.
      for(int i = this.world.itemRecords.size() - (304 - 303); i >= 0; --i) {
         ItemRecord record = (ItemRecord)this.world.itemRecords.elementAt(i);
         Board2.removeItem(this.world, record);
      }

      // The pending count is cast to short, so a size above 32767 wraps.
      PacketSender2.getInstance().sendMatrix((short)this.world.pendingItems.size(), Board2.levelId, this.levelData);
      this.world.session.saver.flush();
      Game2.refreshScreen();
   }

   private static int pickSize(int code) {
      switch(code) {
      case 1:
         return 749 - 427 ^ 0x143;
      case 2:
         return 687 - 685;
      case 3:
         return 329 - 326;
      case 4:
         return 0xa4 ^ 0xa0;
      case 5:
         return 0x165 ^ 0x160;
      default:
         return 700 - 268 ^ 0x1b0;
      }
   }
}
