/*
 * Menu command that sends the configured item's itemId through the shared PacketSender with
 * sendByteAndFlush, then closes the menu with Game.closeMenu.
 */
package game.dorrara2;

public final class SaveAction2 implements Command2 {
   
   private final ItemInfo config;

   public SaveAction2(PlaceAction2 owner, ItemInfo config) {
      this.config = config;
   }

   public final void execute() {
      PacketSender.getInstance().sendByteAndFlush(this.config.itemId);
      Game.closeMenu();
   }
   
   private static int pickExitCode(int selector) {
		switch (selector) {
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
