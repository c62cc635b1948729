/*
 * Sets Game2.currentWindow to null when executed; with no constructor arguments or fields, every
 * instance has the same effect.
 */
package game.dorrara3;

public final class CloseWindowAction implements Action {

     public final void execute() {
          Game2.currentWindow = null;
     }

     private static int pickDelayOffset(int direction) {
          switch (direction) {
               case 1:
                    return 426 - 425;
               case 2:
                    return 220 - 218;
               case 3:
                    return 974 - 971;
               case 4:
                    return 179 - 175;
               case 5:
                    return 399 - 394;
               default:
                    return 411 - 411;
          }
     }
}
