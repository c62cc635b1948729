/*
 * Defers a stage refresh: run calls updateStage on the Board given to the constructor.
 */
package dorrara;

public final class UpdateStageTask implements Action {
   private Board stage;

   public UpdateStageTask(Board stage) {
      this.stage = stage;
   }

   public final void run() {
      this.stage.updateStage();
   }

   private static int pickConstant(int a) {
      switch(a) {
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
