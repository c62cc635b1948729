/*
 * Captures a short-sized x, a byte y and an int value at construction and, when run, passes all
 * three, in that order, to the owner's network sendShortByteByte.
 */
package game.dorrara6;

public final class RenderTask implements Action {

   private MapScreen owner;
   private final int x;
   private final byte y;
   private final int value;


   public RenderTask(MapScreen owner, int x, byte y, int value) {
      this.owner = owner;
      this.x = x;
      this.y = y;
      this.value = value;
   }

   public final void run2() {
      // Arguments go out exactly as captured.
      this.owner.network.sendShortByteByte(this.x, this.y, this.value);
   }

   private static int pickValue(int value) {
      switch(value) {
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
