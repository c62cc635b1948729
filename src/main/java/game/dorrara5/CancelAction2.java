package game.dorrara5;

public final class CancelAction2 implements Action {
     /** Reference to parent menu containing input controls. */
     private Board menu;

     /**
      * Constructor for CancelAction2.
      * @param menu Owner menu.
      */
     public CancelAction2(Board menu) {
          this.menu = menu;
     }

     /**
      * If the display's selected actor is found, sends its entry id; otherwise runs the board's right soft key (its back command). Refreshes the screen either way.
      */
     public final void execute() {
          Actor2 sprite = null;
          if ((sprite = (Actor2) Game.display.findById(Game.display.health)) != null) {
               Game.display.network.sendShortByteNoFlushE(sprite.cursorRow2, (byte) (352 - 351));
          } else {
               this.menu.rightItem.handler.execute();
          }
          Game.refreshScreen();
     }

     /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapDelay(int level) {
          switch (level) {
          case 1:
               return 0x281 ^ 0x280;
          case 2:
               return 556 -325 ^ 0x000000e5;
          case 3:
               return 960 - 957;
          case 4:
               return 0x20b ^ 0x20f;
          case 5:
               return 684 - 679;
          default:
               return 0x72 ^ 0x72;
          }
     }
}
