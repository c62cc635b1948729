/*
 * Forwards a performed action to its option menu's activateSelected, so the menu decides what the
 * current selection does.
 */
package game.dorrara;

public final class FlushAction3 implements Action {
   private OptionMenu owner;

   public FlushAction3(OptionMenu owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.activateSelected();
   }

   /**
    * Maps 1 to 5 to themselves and all other inputs to 0.
    */
   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 0x37d ^ 0x37c;
      case 2:
         return 0x254 ^ 0x256;
      case 3:
         return 276 - 273;
      case 4:
         return 726 - 458 ^ 0x108;
      case 5:
         return 0xd8 ^ 0xdd;
      default:
         return 301 - 301;
      }
   }
}
