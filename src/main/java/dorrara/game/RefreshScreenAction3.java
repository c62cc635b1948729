/*
 * Stateless menu action whose perform only calls Game.refreshScreen. The MenuInitAction2 passed to
 * the constructor is accepted but not stored, so every instance behaves the same way.
 */
package dorrara.game;

public final class RefreshScreenAction3 implements MenuAction {
   public RefreshScreenAction3(MenuInitAction2 source) {
   }

   public final void perform() {
      Game.refreshScreen();
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 824 - 823;
         case 2:
            return 42 - 40;
         case 3:
            return 0x361 ^ 0x362;
         case 4:
            return 532 - 351 ^ 0xb1;
         case 5:
            return 152 - 147;
         default:
            return 480 - 171 ^ 0x135;
      }
   }
}
