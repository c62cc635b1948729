/*
 * Deferred menu action; when performed, it passes the request's code and the stored value to the
 * scene's applyEntry.
 */
package dorrara.game;

public final class DelayedCall implements MenuAction {
   private GameScreen3 scene;
   private final TemplateEntry request;
   private final int value;

   public DelayedCall(GameScreen3 owner, TemplateEntry request, int value) {
      this.scene = owner;
      this.request = request;
      this.value = value;
   }

   /**
    * request.code is read when perform runs, not when the action is built.
    */
   public final void perform() {
      this.scene.applyEntry(this.request.code, this.value);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 0xc6 ^ 0xc7;
      case 2:
         return 182 - 180;
      case 3:
         return 706 - 388 ^ 317;
      case 4:
         return 691 - 429 ^ 258;
      case 5:
         return 480 - 266 ^ 211;
      default:
         return 752 - 350 ^ 402;
      }
   }
}
