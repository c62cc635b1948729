/*
 * Implements Action by capturing a Board, a SlotData and an (x, y) point, then placing the slot's
 * content on the board at that point when run.
 */
package dorrara;

public final class PointTask implements Action {
   private Board board;
   private final SlotData sprite;
   private final int x;
   private final int y;

   public PointTask(Board board, SlotData sprite, int x, int y) {
      this.board = board;
      this.sprite = sprite;
      this.x = x;
      this.y = y;
   }

   public final void run() {
      // content is read when run executes, not when the task is built, so changes made to the
      // SlotData in between are placed.
      this.board.place(this.sprite.content, this.x, this.y);
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 0x3c3 ^ 962;
      case 2:
         return 704 - 302 ^ 0x190;
      case 3:
         return 0x39d ^ 0x39e;
      case 4:
         return 392 - 240 ^ 156;
      case 5:
         return 228 - 107 ^ 0x7c;
      default:
         return 256 - 154 ^ 0x66;
      }
   }
}
