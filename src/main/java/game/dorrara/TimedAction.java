/*
 * Stores a position and a value, and on execute adds an effect at that position to the owner's
 * battleView, passing the value as an int, then calls Game.refresh.
 */
package game.dorrara;

public final class TimedAction implements Action {
   private GameScene owner;
   private final int posX;
   private final int posY;
   private final short value;

   public TimedAction(GameScene owner, int posX, int posY, short value) {
      this.owner = owner;
      this.posX = posX;
      this.posY = posY;
      this.value = value;
   }

   public final void execute() {
      this.owner.battleView.addEffect(this.posX, this.posY, (int)this.value);
      Game.refresh();
   }

   private static int mapCodeToAmount(int code) {
      switch(code) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 0;
      }
   }
}
