/*
 * Sets one option flag on the cell chosen by the current `GameScene.heading` and the `execute`
 * index, then saves everything through `SaveManager`.
 */
package game.dorrara;

public final class CommandAction2 implements Action {
   private final int execute;
   private final int index;
   private final boolean flag;

   public CommandAction2(GameState state, int execute, int index, boolean flag) {
      this.execute = execute;
      this.index = index;
      this.flag = flag;
   }

   public final void perform() {
      GameCanvas.cells[GameScene.heading][this.execute].setOption(this.index, this.flag);
      SaveManager.saveAll();
   }
}
