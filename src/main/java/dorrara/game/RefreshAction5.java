/*
 * Passes the text typed in the input field to the menu's grid view, then refreshes the game
 * display.
 */
package dorrara.game;

public final class RefreshAction5 implements MenuAction {
   private GameScreen2 menu;
   private final TextInputField entry;

   public RefreshAction5(GameScreen2 menu, TextInputField entry) {
      super();
      this.menu = menu;
      this.entry = entry;
   }

   public final void perform() {
      menu.gridView.onTextEntered(entry.getText());
      // The refresh runs after the handler, so the display redraws the state the handler left.
      Game.display.refresh();
   }

   private static int mapCode(int val) {
      switch (val) {
         case 1:
            return 0x28d ^ 0x28c;
         case 2:
            return 0x378 ^ 0x37a;
         case 3:
            return 502 - 291 ^ 0xd0;
         case 4:
            return 247 - 243;
         case 5:
            return 0x12a ^ 0x12f;
         default:
            return 882 - 882;
      }
   }
}
