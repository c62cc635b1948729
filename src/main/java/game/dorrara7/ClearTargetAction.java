/*
 * Clears Game3.currentTarget when run. The command passed to the constructor is not kept.
 */
package game.dorrara7;

public final class ClearTargetAction implements Action {
   
   public ClearTargetAction(HostActionCommand command) {
   }
   
   public final void run3() {
      Game3.currentTarget = null;
   }
   
   /**
    * Returns i for 1 to 5 and 0 otherwise. For example, 875 - 871 is 4.
    */
   private static int selectOffset(int i) {
      switch (i) {
        case 1:
           return 455 ^ 454;
        case 2:
           return 2;
        case 3:
           return 3;
        case 4:
           return 875 - 871;
        case 5:
           return 5;
        default:
           return 994 ^ 994;
      }
   }
}
