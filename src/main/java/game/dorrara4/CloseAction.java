/*
 * Lets a soft key or menu trigger backspace on a Dialog. The dialog is fixed at construction, and
 * execute forwards to it with no checks.
 */
package game.dorrara4;

public final class CloseAction implements Action {
   private Dialog target;

   public CloseAction(Dialog target) {
      this.target = target;
   }

   public final void execute() {
      this.target.backspace();
   }

   /**
    * Maps codes 1 to 5 to fixed small values, and any other code falls to the default branch.
    */
   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 0x16b ^ 0x16a;
         case 2:
            return 783 - 468 ^ 0x139;
         case 3:
            return 0x57 ^ 0x54;
         case 4:
            return 317 - 79 ^ 0xea;
         case 5:
            return 0x1ee ^ 0x1eb;
         default:
            return 85 - 41 ^ 0x2c;
      }
   }
}
