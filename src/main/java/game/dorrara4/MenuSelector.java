package game.dorrara4;

public final class MenuSelector implements Action {
   private GameWorld menu;
   private final int index;
   
   public MenuSelector(GameWorld menu, int index) {
      this.menu = menu;
      this.index = index;
   }
   
   public final void run() {
      GameWorld.showBubble(this.menu.selectedUnit, GameResources.randomString(this.index), 929 - 429);
   }

   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 330 - 329;
      case 2:
         return 904 - 419 ^ 0x1e7;
      case 3:
         return 0x215 ^ 0x216;
      case 4:
         return 526 - 522;
      case 5:
         return 0x6f ^ 0x6a;
      default:
         return 385 - 90 ^ 0x127;
      }
   }
}
