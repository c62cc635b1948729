/*
 * run3 reads the owner's target when it runs, not when the action is built. It then passes that
 * target's eventId together with the target to GameWorld.triggerEvent, so it fires for whatever
 * target the owner holds at that moment.
 */
package game.dorrara7;

public final class UpdateAction implements Action {
   private GameWorld owner;

   public UpdateAction(GameWorld owner) {
      this.owner = owner;
   }

   public final void run3() {
      GameWorld.triggerEvent(this.owner.target.eventId, this.owner.target);
   }

   private static int codeFor(int code) {
      switch(code) {
         case 1:
            return 107 ^ 106;
         case 2:
            return 243 - 207 ^ 0x26;
         case 3:
            return 327 - 55 ^ 0x113;
         case 4:
            return 516 - 195 ^ 0x145;
         case 5:
            return 709 - 313 ^ 0x189;
         default:
            return 761 ^ 761;
      }
   }
}
