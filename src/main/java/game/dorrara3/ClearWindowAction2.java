/*
 * Execution clears Game2.currentWindow, dropping whatever window is current.
 */
package game.dorrara3;

public final class ClearWindowAction2 implements Action {
     /**
      * The ConfirmAction3 argument is not stored, so every instance has the same effect.
      */
     public ClearWindowAction2(ConfirmAction3 menu) {

     }

     public final void execute() {
          Game2.currentWindow = null;
     }

     private static int pickDelayOffset(int extra) {
          switch (extra) {
               case 1:
                    return 455 - 454;
               case 2:
                    return 1094 - 1092;
               case 3:
                    return 1969 - 1966;
               case 4:
                    return 1016 - 1012;
               case 5:
                    return 330 - 325;
               default:
                    return 699 - 699;
          }
     }
}
