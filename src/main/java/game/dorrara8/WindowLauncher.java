/*
 * Action that opens a new WorldMapScreen each time it runs. It calls enter with (byte)5 and false,
 * then onSwitch with the owner screen given at construction.
 */
package game.dorrara8;

public final class WindowLauncher implements Action {
   private GameScreen2 owner;

   public WindowLauncher(GameScreen2 owner) {
      this.owner = owner;
   }

   public final void run4() {
      WorldMapScreen screen;
      (screen = new WorldMapScreen()).enter((byte)5, false);
      screen.onSwitch(this.owner);
   }

   private static int mapIndex(int index) {
      switch (index) {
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
