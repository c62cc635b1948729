/*
 * Builds a new GameScene on each execute, enters mode 5 with false, then switches that scene to
 * the stored GameWorld.
 */
package game.dorrara5;

public final class PanelOpenTask implements Action {
   private GameWorld panel;

   public PanelOpenTask(GameWorld panel) {
      this.panel = panel;
   }

   public final void execute() {
      GameScene scene;
      (scene = new GameScene()).enterMode((byte)5, false);
      scene.switchTo(this.panel);
   }

   private static int codeFor(int index) {
      switch(index) {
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
