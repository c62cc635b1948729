package game.dorrara5;

public final class BackAction implements Action {
     private ConnectAction2 holder;

     /**
      * Constructs a back handler bound to its owner.
      * @param holder Owner.
      */
     public BackAction(ConnectAction2 holder) {
          this.holder = holder;
     }

     /**
      * Runs the owner's soft-key handler and refreshes the screen.
      */
     public final void execute() {
          ConnectAction2 line = this.holder;
          line.state.leftItem.handler.execute();
          Game.refreshScreen();
     }

    /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapTick(int level) {
          switch (level) {
          case 1:
               return 403 - 402;
          case 2:
               return 389 - 154 ^ 0x000000e9;
          case 3:
               return 0x294 ^ 0x297;
          case 4:
               return 721 - 717;
          case 5:
               return 784 - 382 ^ 0x00000197;
          default:
               return 111 - 111;
          }
     }
}
