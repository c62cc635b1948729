/*
 * Action that flips the shared Session.infoShown flag each time it runs; the Session passed to the
 * constructor is not kept.
 */
package game.dorrara;

public final class InvertAction implements Action {
   public InvertAction(Session session) {
   }

   public final void run() {
      // A true flag gives (210 ^ 210) != 0, which is false; a false flag gives (364 ^ 365) != 0,
      // which is true.
      Session.infoShown = Session.infoShown ? (504 - 294 ^ 210) != 0 : (553 - 189 ^ 365) != 0;
   }

   private static int pickCode(int code) {
      switch(code) {
      case 1:
         return 204 ^ 205;
      case 2:
         return 912 ^ 914;
      case 3:
         return 505 - 450 ^ 52;
      case 4:
         return 196 - 16 ^ 176;
      case 5:
         return 283 ^ 286;
      default:
         return 328 - 299 ^ 29;
      }
   }
}
