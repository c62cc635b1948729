/*
 * Action that sends tag 3 with the countdown sprite's lastMp as a byte through the owner's battle
 * view, then resets the game.
 */
package game.dorrara;

public final class DisconnectTask implements Action {

   private MenuAction3 game;
   private final CountdownSprite settings;


   public DisconnectTask(MenuAction3 game, CountdownSprite sett){
      this.game = game;
      this.settings = sett;
   }

   public final void perform() {
      // The byte cast keeps only the low 8 bits, so a lastMp of 300 is sent as 44.
      this.game.owner.battleView.sendPair((byte)3, (byte)this.settings.lastMp);
      Game.reset();
   }

   // maps 1..5 to itself and anything else to 0
   private static int smallIndex(int value) {
      switch(value) {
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
