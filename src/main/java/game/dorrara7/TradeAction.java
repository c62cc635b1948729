/*
 * Command that sends three values through ServerSender and then refreshes the display. The values
 * are the mapWidth reached through prompt.target.owner.host, the constant 2 and the stored index.
 */
package game.dorrara7;

public final class TradeAction implements Command2 {
   private IndexPrompt prompt;
   private final int index;

   public TradeAction(IndexPrompt prompt, int index) {
      this.prompt = prompt;
      this.index = index;
   }

   public final void run3() {
      IndexPrompt prompt;
      ItemOpener opener;
      MenuScreenAction menu;
      ServerSender.getInstance().sendByteIntInt((menu = (opener = (prompt = this.prompt).target).owner).host.mapWidth, 342 - 340, this.index);
      GameState.refreshDisplay();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other input.
    */
   private static int resolveTradeFlag(int i) {
      switch (i) {
         case 1:
            return 338 - 337;
         case 2:
            return 920 - 918;
         case 3:
            return 199 - 85 ^ 0x71;
         case 4:
            return 141 - 137;
         case 5:
            return 276 - 103 ^ 0xa8;
         default:
            return 788 - 788;
      }
   }
}
