/*
 * Implements Action by storing a LevelMenuScreen and a fixed integer, then asking that screen to
 * start the level with that integer when run, so one prebuilt task can serve each menu entry.
 */
package dorrara;

public final class IndexedTask implements Action {
   private LevelMenuScreen target;
   private final int value;

   public IndexedTask(LevelMenuScreen target, int value) {
      this.target = target;
      this.value = value;
   }

   public final void run() {
      this.target.startLevel(this.value);
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 0x267 ^ 102;
      case 2:
         return 493 - 370 ^ 121;
      case 3:
         return 7 ^ 4;
      case 4:
         return 0xdf ^ 0xdb;
      case 5:
         return 919 - 914;
      default:
         return 748 - 267 ^ 481;
      }
   }
}
