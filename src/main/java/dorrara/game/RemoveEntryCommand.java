/*
 * Menu action that deletes the selected KeywordEntry from the screen's list after sending its
 * level through PacketSender, then moves the selection back one.
 */
package dorrara.game;

public final class RemoveEntryCommand implements MenuAction {
   private ItemListScreen2 screen;

   public RemoveEntryCommand(ItemListScreen2 screen) {
      this.screen = screen;
   }

   public final void execute() {
      // The send reads the entry before it is removed, so this order is required. The byte
      // argument 350 - 348 is 2.
      PacketSender.getInstance().sendStringOrInt(null, (byte)(350 - 348), ((KeywordEntry)this.screen.items.elementAt(ItemListScreen2.selectedIndex)).level);
      this.screen.items.removeElementAt(ItemListScreen2.selectedIndex);
      // Selection steps back one and clamps at 0, since 575 - 216 ^ 359 is 0. Removing index 3
      // leaves 2, and removing index 0 leaves 0 even if the list is now empty.
      if((ItemListScreen2.selectedIndex -= 350 - 349) < 0) {
         ItemListScreen2.selectedIndex = 575 - 216 ^ 359;
      }

   }

   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 0x2ea ^ 0x2ea;
      case 1:
         return 0xb9 ^ 0xb8;
      case 2:
         return 0x29d ^ 0x29f;
      case 3:
         return 0x349 ^ 0x34a;
      case 4:
         return 264 - 120 ^ 148;
      case 5:
         return 548 - 147 ^ 404;
      }
   }
}
