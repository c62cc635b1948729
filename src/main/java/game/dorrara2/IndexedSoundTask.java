/*
 * Running this task writes `index` and `looping` into the cell at row `GameScreen2.count` and
 * column `group` of `GameCanvas.cells`, then persists everything through
 * `RecordStoreUtil.saveAll()`, so the change survives a restart.
 */
package game.dorrara2;

public final class IndexedSoundTask implements Command2 {

   private final int group;
   private final int index;
   private final boolean looping;


   public IndexedSoundTask(Board board, int group, int index, boolean looping) {
      this.group = group;
      this.index = index;
      this.looping = looping;
   }

   public final void execute() {
      GameCanvas.cells[GameScreen2.count][this.group].setValue(this.index, this.looping);
      // Saving comes after the cell update so the stored record already contains the new value.
      RecordStoreUtil.saveAll();
   }

   private static int mapVolume(int value) {
      switch(value) {
      case 1:
         return 397 - 396;
      case 2:
         return 826 - 824;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 578 - 422 ^ 305 - 152;
      default:
         return 231 - 361 ^ 537 - 667;
      }
   }
}
