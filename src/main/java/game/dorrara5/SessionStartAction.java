/*
 * Makes its OptionMenu the global GameWorld.config, then runs that menu's selection handler with
 * the display's player and target and the menu's own state.
 */
package game.dorrara5;

public final class SessionStartAction implements Action {
   private final OptionMenu session;

   public SessionStartAction(OptionMenu session) {
      this.session = session;
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForStart(int code) {
      switch(code) {
      case 1:
         return 527 - 205 ^ 0x143;
      case 2:
         return 149 - 73 ^ 0x4e;
      case 3:
         return 0x170 ^ 0x173;
      case 4:
         return 0x3be ^ 0x3ba;
      case 5:
         return 253 - 248;
      default:
         return 627 - 627;
      }
   }

   public final void execute() {
      // Assigned before the call, so any code that reads GameWorld.config during handleSelectAt
      // sees this menu.
      GameWorld.config = this.session;
      this.session.handleSelectAt(Game.display.player, Game.display.target, this.session.state);
   }
}
