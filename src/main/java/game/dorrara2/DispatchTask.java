/*
 * Carries a code, a value and an extra argument to a GameContext and, when executed, hands them to
 * its primary or secondary processing depending on the shared static GameContext.mode as read at
 * that moment.
 */
package game.dorrara2;

public final class DispatchTask implements Command2 {

   private GameContext context;
   private final short code;
   private final int value;
   private final int extra;

   public DispatchTask(GameContext context, short code, int value, int extra) {
      this.context = context;
      this.code = code;
      this.value = value;
      this.extra = extra;
   }

   public final void execute() {
      // every mode except 0 and 2 takes the secondary path
      if(GameContext.mode != 0 && GameContext.mode != (0x76 ^ 0x74)) {
         this.context.processSecondary(this.code, this.value, this.extra);
         return;
      }

      // The three stored arguments are passed on unchanged, whichever of the two methods is
      // chosen.
      this.context.processPrimary(this.code, this.value, this.extra);
   }

   /**
    * Each of 1 to 5 returns its own fixed constant, and any other input falls to the default
    * branch.
    */
   private static int caseValue(int value) {
      switch(value) {
      case 1:
         return 0x18a ^ 0x18b;
      case 2:
         return 132 - 130;
      case 3:
         return 0x2d5 ^ 0x2d6;
      case 4:
         return 809 - 805;
      case 5:
         return 50 - 31 ^ 0x16;
      default:
         return 0x31f ^ 0x31f;
      }
   }
}
