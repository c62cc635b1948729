/*
 * Action that fills Game.menu with one MenuItem for each entry of the current level's tableA. Each
 * item is labelled from GameResources.menuLabels by that entry's value. When there is no current
 * level, the menu is left unchanged.
 */
package game.dorrara4;

import java.util.Vector;

public final class MenuBuilder2 implements Action {
   public final GameWorld owner;

   public MenuBuilder2(GameWorld owner) {
      this.owner = owner;
   }

   public final void run() {
      Level level;
      if((level = GameResources.currentLevel()) != null) {
         Vector items;
         items = new Vector();

         for(int i = 0; i < level.tableA.length; ++i) {
            int index;
            index = i;
            // Each ActionTask receives this builder, the level, the position and the table value;
            // for example, tableA {4, 2} gives items labelled menuLabels[4] and menuLabels[2] at
            // positions 0 and 1.
            items.addElement(new MenuItem(GameResources.menuLabels[level.tableA[index]], new ActionTask(this, level, index, level.tableA[index])));
         }

         Game.menu.setItems(items, 3);
      }

   }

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
