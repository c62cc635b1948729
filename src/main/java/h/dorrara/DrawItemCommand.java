package h.dorrara;

import java.util.Vector;

public final class DrawItemCommand implements Command2 {
   private final Object other;
   private final int index;
   private final Vector items;

   public DrawItemCommand(BigMenu menu, Vector item, int index, Object other) {
      this.items = item;
      this.index = index;
      this.other = other;
   }

   public final void run3() {
      if (this.items.elementAt(this.index) instanceof ItemInfo5) {
         GameState.display.renderer.drawAt(((ItemInfo5)this.other).price, 0, 0);
      } else {
         GameState.display.renderer.drawAt(((RecordData)this.other).kindCode, 2, 0);
      }
   }

    private static int indexOrZero(int i) {
        switch (i) {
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
