/*
 * Holds an entity list, optional primary and secondary lists, and a type byte and a state byte,
 * both starting at zero.
 */
package game.dorrara5;

import java.util.Vector;

public final class EntityGroup {
   public Vector entries = new Vector();
   public Vector secondary = new Vector();
   public Vector primary = new Vector();
   public byte typeId;
   public byte stateId;

   public EntityGroup(Vector entries) {
      this.typeId = 0;
      this.stateId = 0;
      this.entries = entries;
   }

   public EntityGroup(Vector primary, Vector secondary) {
      this.typeId = 0;
      this.stateId = 0;
      this.primary = primary;
      this.secondary = secondary;
      // Here entries is the same Vector as primary, so changes made through either field show in
      // both. The one-list constructor instead keeps new empty primary and secondary lists.
      this.entries = primary;
   }

   // Maps 1..5 to itself and any other value to 0.
   private static int indexOrZero(int value) {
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
