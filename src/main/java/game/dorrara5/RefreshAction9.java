package game.dorrara5;

public final class RefreshAction9 implements Action {
     private Board2 gameState;

     /**
      * Constructor for RefreshAction9.
      * @param gameState Reference to the game state object.
      */
     public RefreshAction9(Board2 gameState) {
          this.gameState = gameState;
     }

     /**
      * Calls refresh on the game state.
      */
     public final void execute() {
          this.gameState.refresh();
     }

     /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapWeight(int level) {
          switch (level) {
          case 1:
               return 862 - 394 ^ 0x1d5;
          case 2:
               return 0x30b ^ 0x309;
          case 3:
               return 0x260 ^ 0x263;
          case 4:
               return 127 - 123;
          case 5:
               return 475 - 408 ^ 0x0000005d ^ 0x1b;
          default:
               return 0x158 ^ 0x158;
          }
     }
}
