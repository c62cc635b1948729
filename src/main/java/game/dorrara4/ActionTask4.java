/*
 * Action that, when run, clears the screen and then sends the stored x, y and label through the
 * PacketSender2 instance, followed by the int 1.
 */
package game.dorrara4;

public final class ActionTask4 implements Action {
   private final int posX;
   private final byte posY;
   private final String label;

   public ActionTask4(PacketHandler handler, int posX, byte posY, String label) {
      this.posX = posX;
      this.posY = posY;
      this.label = label;
   }

   public final void run() {
      Game.clearScreen();
      PacketSender2.getInstance().sendShortByteStringInt(this.posX, this.posY, this.label, 1);
   }

   /**
    * Returns the index unchanged for 1 through 5 and 0 for anything else; for example, 7 gives 0.
    */
   private static int codeFor(int index) {
      switch(index) {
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
