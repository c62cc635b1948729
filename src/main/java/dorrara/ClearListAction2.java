/*
 * An action that calls onEnter on the source screen's child, empties the screen's item list, then
 * clears the child through clearChild with null.
 */
package dorrara;

public final class ClearListAction2 implements Action {
   private ListScreen2 source;

   public ClearListAction2(ListScreen2 source) {
      this.source = source;
   }

   public final void run5() {
      // The child is fetched before clearChild runs, so onEnter still reaches it.
      ListScreen2.getChild(this.source).onEnter();
      this.source.itemList.removeAllElements();
      ListScreen2.clearChild(this.source, null);
   }

   private static int selectConstant(int value) {
      switch(value) {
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
