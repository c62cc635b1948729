/*
 * Command that sends the count of the ItemListView entry at the shared selectedIndex through
 * PacketSender, removes that entry, then moves the selection back one.
 */
package game.dorrara2;

public final class CopyAction implements Command2 {
   private ItemListView view;

   public CopyAction(ItemListView view) {
      this.view = view;
   }

   public void execute() {
      // The byte argument is 860 - 858 = 2; the selected element must be a KeyedName and the index
      // in range, or the cast or elementAt throws.
      PacketSender.getInstance().sendUTFOrInt((String)null, (byte)(860 - 858), ((KeyedName)this.view.items.elementAt(ItemListView.selectedIndex)).count);
      this.view.items.removeElementAt(ItemListView.selectedIndex);
      ItemListView.selectedIndex -= 351 - 350;
      if(ItemListView.selectedIndex < 0) {
         // Removing the first entry drives the index to -1; 575 - 216 ^ 359 is 359 ^ 359 = 0, so
         // it resets to 0.
         ItemListView.selectedIndex = 575 - 216 ^ 359;
      }

   }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }
}
