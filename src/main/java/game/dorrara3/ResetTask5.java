/*
 * Acts as a cancel step. While the menu is editing, it leaves edit mode, restores value from
 * savedValue, resets the input and replaces lines with one empty line; otherwise it runs the
 * menu's closeAction.
 */
package game.dorrara3;

public final class ResetTask5 implements Action {

   private TabbedMenu menu;


   public ResetTask5(TabbedMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      if(this.menu.editing) {
         this.menu.editing = (262 - 194 ^ 68) != 0;
         this.menu.value = this.menu.savedValue;
         this.menu.input.reset();
         TabbedMenu target = this.menu;
         // 355 ^ 354 = 1, so lines holds only the empty string.
         String[] lines = new String[588 - 233 ^ 354];
         lines[701 - 701] = "";
         target.lines = lines;
      } else {
         this.menu.closeAction.run();
      }
   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 713 - 261 ^ 453;
      case 2:
         return 699 - 488 ^ 209;
      case 3:
         return 595 - 439 ^ 159;
      case 4:
         return 685 - 681;
      case 5:
         return 175 - 72 ^ 98;
      default:
         return 836 - 836;
      }
   }
}
