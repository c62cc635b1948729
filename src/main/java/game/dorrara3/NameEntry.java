/*
 * Pairs a name with a lowercased copy of a second label string, plus an index that neither
 * constructor sets. The two-argument constructor calls toLowerCase on the label, so the label must
 * not be null.
 */
package game.dorrara3;

public final class NameEntry {
   public String name;
   public String lowerName;
   public int index;

   public NameEntry() {
   }

   public NameEntry(String name, String label) {
      this.name = name;
      this.lowerName = label.toLowerCase();
   }

   private static int mapIndexCode(int value) {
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
