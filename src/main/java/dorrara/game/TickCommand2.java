/*
 * Menu action that steps MenuOpener3.owner's selection forward, resets its offset and count,
 * respawns its ring of items and refreshes its scan state.
 */
package dorrara.game;

public final class TickCommand2 implements MenuAction {
   private MenuOpener3 owner;

   public TickCommand2(MenuOpener3 owner) {
      this.owner = owner;
   }

   /**
    * Works through the static MenuOpener3.owner rather than the owner field set in the
    * constructor.
    */
   public final void execute() {
      // Advance the selection and wrap around past the last entry
      MenuOpener3.owner.index += 0x224 ^ 0x225;
      // maxIndex is the last valid index: with maxIndex 4, index 4 becomes 5 and wraps to 0.
      if(MenuOpener3.owner.index > MenuOpener3.owner.maxIndex) {
         MenuOpener3.owner.index = 0x343 ^ 0x343;
      }

      MenuOpener3.owner.offset = 159 - 159;
      MenuOpener3.owner.resetCount();
      // The arguments evaluate to 126, 90, 7, itemCount, 18 and 18. The ring is rebuilt after
      // resetCount and before updateScanState.
      MenuOpener3.owner.spawnRing(164 - 38, 90, -101 + 108, MenuOpener3.owner.itemCount, -413 + 431, 18);
      MenuOpener3.owner.updateScanState();
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0x196 ^ 0x196;
      case 1:
         return 0x8f ^ 0x8e;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 0x30c ^ 0x308;
      case 5:
         return 5;
      }
   }
}
