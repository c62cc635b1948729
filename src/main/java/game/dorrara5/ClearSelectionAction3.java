/*
 * Action whose execute clears the static Game.loaded reference, leaving no popup marked as
 * current.
 */
package game.dorrara5;

public final class ClearSelectionAction3 implements Action {
     /**
      * Clears the current popup reference.
      */
     public final void execute() {
          // OpenMenuAction stores its popup in this same field, so this undoes that step.
          Game.loaded = null;
     }

     /**
      * Returns 1 through 5 unchanged and 0 for any other input, since each case's arithmetic
      * evaluates to its own label.
      */
     private static int mapTick(int tick) {
          switch (tick) {
          case 1:
               return 0x301 ^ 0x300;
          case 2:
               return 576 - 333 ^ 0x000000f1;
          case 3:
               return 760 -757;
          case 4:
               return 826 - 350 ^ 0x1d8;
          case 5:
               return 63 - 58;
          default:
               return 0x1b6 ^ 0x1b6;
          }
     }
}
