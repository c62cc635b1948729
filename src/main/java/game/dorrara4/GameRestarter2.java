package game.dorrara4;

public final class GameRestarter2 implements Action {
   public GameRestarter2(CommandBinder binder) {
   }
   
   public final void run() {
      Game.closeMenu();
   }

   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 824 - 823;
      case 2:
         return 42 - 40;
      case 3:
         return 0x361 ^ 0x362;
      case 4:
         return 532 - 351 ^ 0xb1;
      case 5:
         return 152 - 147;
      default:
         return 480 - 171 ^ 0x135;
      }
   }
}
