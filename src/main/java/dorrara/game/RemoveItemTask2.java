/*
 * Menu action that deletes the owner list's selected item, keeps the selection in range, then
 * refreshes the list and reloads the selection.
 */
package dorrara.game;

public final class RemoveItemTask2 implements MenuAction {
   private MainMenuBuilder listHolder;

   public RemoveItemTask2(MainMenuBuilder listHolder) {
      this.listHolder = listHolder;
   }

   public final void perform() {
      ListMenu.getItems(this.listHolder.owner).removeElementAt(ListMenu.getSelectedIndex(this.listHolder.owner));
      // Clamps the selection after removal. With 3 items and index 2 selected, the list shrinks to
      // 2 and the index becomes 1; removing the only item leaves -1.
      if(ListMenu.getSelectedIndex(this.listHolder.owner) >= ListMenu.getItems(this.listHolder.owner).size()) {
         ListMenu.setSelectedIndex(this.listHolder.owner, ListMenu.getItems(this.listHolder.owner).size() - (0x242 ^ 0x243));
      }

      this.listHolder.owner.refresh();
      ListMenu.reloadSelected(this.listHolder.owner);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 162 - 95 ^ 0x42;
      case 2:
         return 394 - 273 ^ 123;
      case 3:
         return 639 - 401 ^ 237;
      case 4:
         return 649 - 426 ^ 219;
      case 5:
         return 0x399 ^ 0x39c;
      default:
         return 856 - 856;
      }
   }
}
