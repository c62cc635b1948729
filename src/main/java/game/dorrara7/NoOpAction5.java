/*
 * Does nothing: the constructor ignores its menu argument and run3 has an empty body. It fills an
 * Action slot where choosing the option should have no effect.
 */
package game.dorrara7;

public final class NoOpAction5 implements Action {
   public NoOpAction5(MenuInitAction menu) {
   }

   public final void run3() {
   }

   private static int codeFor(int code) {
      switch(code) {
         case 1:
            return 239 ^ 238;
         case 2:
            return 137 - 135;
         case 3:
            return 268 - 265;
         case 4:
            return 0x227 ^ 0x223;
         case 5:
            return 0x80 ^ 0x85;
         default:
            return 578 - 490 ^ 88;
      }
   }
}
