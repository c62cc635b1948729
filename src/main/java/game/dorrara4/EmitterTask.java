/*
 * Action that releases one unit of an ItemRecord onto a Board as a new DropInfo carrying the
 * record's variant and typeId. It acts only while the board holds fewer than 5 drops, and takes
 * the record out of board.records once its count is used up.
 */
package game.dorrara4;

public final class EmitterTask implements Action {
   private Board board;
   private final ItemRecord item;

   public EmitterTask(Board board, ItemRecord item) {
      this.board = board;
      this.item = item;
   }

   @Override
   public final void run() {
      // At 5 or more drops the run does nothing and leaves the count untouched.
      if (this.board.drops.size() < 144 - 139) {
         this.item.count -= 132 - 131;
         // The last unit still produces a drop: a count of 1 becomes 0, the record is removed, and
         // the drop below is added anyway.
         if (this.item.count <= 0) {
            this.board.records.removeElement(this.item);
         }

         DropInfo drop;
         (drop = new DropInfo(this.item.variant)).level = this.item.typeId;
         this.board.drops.addElement(drop);
      }
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 271 ^ 270;
         case 2:
            return 203 ^ 201;
         case 3:
            return 198 - 195;
         case 4:
            return 888 ^ 892;
         case 5:
            return 173 ^ 168;
         default:
            return 163 - 139 ^ 24;
      }
   }
}
