/*
 * Holds a menu entry's label plus a kind byte and a flags byte. The constructor accepts an id but
 * keeps only the label, kind and flags.
 */
package dorrara.game;

public final class MenuItemData {
      public byte kind = 0;
      public byte flags = 0;
      public String label = "";

      public MenuItemData(short id, String label, byte kind, byte flags) {
            this.label = label;
            this.flags = flags;
            this.kind = kind;
      }

      /**
       * Passes 1 to 5 through unchanged and maps every other value to 0.
       */
      private static int indexFor(int index) {
            switch (index) {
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
