/*
 * Action that hands every entry of the Board's listA to Board.returnItem, then sends the resulting
 * list size together with the stored byte matrix, runs the Board's right-item handler and closes
 * the dialog.
 */
package game.dorrara5;

public final class SaveAction2 implements Action {
   private Board world;
   private final byte[][] data;

   public SaveAction2(Board world, byte[][] data) {
      this.world = world;
      this.data = data;
   }

   public final void execute() {
      int count = this.world.listA.size();

      // Indexes run from count-1 down to 0, using the size taken before the loop.
      for(int i = count - 1; i >= 0; --i) {
         ItemRecord item = (ItemRecord)this.world.listA.elementAt(i);
         Board.returnItem(this.world, item);
      }

      // The size is read again after the loop, so it reflects what returnItem left in listA; the
      // second short is always 0.
      MessageSender.getInstance().sendShortsAndMatrix((short)this.world.listA.size(), (short)0, this.data);
      this.world.rightItem.handler.execute();
      Game.closeDialog();
   }

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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
