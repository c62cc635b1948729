/*
 * Sets Game3.currentTarget to null when run. It holds no state.
 */
package game.dorrara7;

public final class ClearTargetNoOpAction implements Action {
   
   public final void run3() {
      Game3.currentTarget = null;
   }
   
   /**
    * Returns i for 1 to 5 and 0 otherwise. For example, 191 - 187 is 4.
    */
   private static int selectOffset(int i) {
      switch (i) {
        case 1:
           return 1;
        case 2:
           return 2;
        case 3:
           return 3;
        case 4:
           return 191 - 187;
        case 5:
           return 5;
        default:
           return 150 ^ 150;
      }
   }
}
