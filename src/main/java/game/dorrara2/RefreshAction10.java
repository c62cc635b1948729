/*
 * Command that passes Game.menu's cursor to BoardUpdater.refreshCursor for its owner. The cursor
 * is read when execute runs, not when the command is created, so it reflects the latest menu
 * position.
 */
package game.dorrara2;

public final class RefreshAction10 implements Command2 {
   private BoardUpdater owner;

   public RefreshAction10(BoardUpdater owner) {
      this.owner = owner;
   }

   public final void execute() {
      BoardUpdater.refreshCursor(this.owner, Game.menu.cursor);
   }

   private static int pickMask11(int value) {
      switch(value) {
      case 1:
         return 568 - 98 ^ 471;
      case 2:
         return 580 - 112 ^ 470;
      case 3:
         return 388 - 385;
      case 4:
         return 75 ^ 79;
      case 5:
         return 35 - 30;
      default:
         return 692 ^ 692;
      }
   }
}
