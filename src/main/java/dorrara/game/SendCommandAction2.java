/*
 * Menu action that sends command code 14 carrying the stack limit of the item given at
 * construction; the screen argument is not stored.
 */
package dorrara.game;

public final class SendCommandAction2 implements MenuAction {

   /**
    * Only the item is kept, and execute reads its stackLimit when it runs, not when this is built.
    */
   public SendCommandAction2(GameState3 screen, InventoryItem owner) {
      this.owner = owner;
   }

   public final void execute() {
      PacketSender.getInstance().sendCommand(14, this.owner.stackLimit);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else.
    */
   private static int mapCode(int value) {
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

   private final InventoryItem owner;
}
