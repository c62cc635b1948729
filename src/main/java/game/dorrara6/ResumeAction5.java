/*
 * Running it sends 6 through PacketSender.sendIntByte, then returns to the menu.
 */
package game.dorrara6;

public final class ResumeAction5 implements Action {

   public final void run2() {
      PacketSender.getInstance().sendIntByte(6);
      Game.returnToMenu();
   }
}
