/*
 * A menu action that passes the id of the selected ItemEntry to the game canvas's selectItem, with
 * 0 as the second argument.
 */
package dorrara.game;

public final class ItemUseAction2 implements MenuAction {
   private GameState3 state;

   public ItemUseAction2(GameState3 state) {
      this.state = state;
   }

   @Override
   public final void perform() {
      // selectedIndex must be a valid index into CharacterSprite.effectList, and that element must
      // be an ItemEntry, or the lookup or cast throws.
      Game.display.gameCanvas.selectItem(((ItemEntry)CharacterSprite.effectList.elementAt(this.state.selectedIndex)).id, (byte)0);
   }

   /**
    * Values 1 to 5 map to themselves, and anything else maps to 0.
    */
   private static int mapCode(int value) {
      switch (value) {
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
