/*
 * Closes a scroll list and, when an entry is selected (index not -1), runs that entry's listener
 * action.
 */
package game.dorrara7;

public final class SelectAction3 implements Action {
   private ScrollList list;
   public SelectAction3(ScrollList list) {
      this.list = list;
   }

   public final void run3() {
      this.list.active = false;
      if(this.list.selectedIndex != -1) {
         ((Element)this.list.items.elementAt(this.list.selectedIndex)).listener.run3();
      }
   }
}
