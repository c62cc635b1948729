/*
 * Holds a group of entries as Vectors, with align and spacing bytes that both constructors set to
 * 0 (each expression XORs a value with itself). The one-argument form keeps the given Vector as
 * items and leaves extras and parts empty. The two-argument form stores parts and extras and makes
 * items the very same Vector as parts, so changes through either field show in the other.
 * alignIndex returns 1 to 5 unchanged, else 0.
 */
package game.dorrara;

import java.util.Vector;

public final class EntryGroup {
   public Vector items;
   public Vector extras;
   public Vector parts;
   public byte align;
   public byte spacing;

   public EntryGroup(Vector items) {
      this.items = new Vector();
      this.extras = new Vector();
      this.parts = new Vector();
      this.align = (byte)((784 - 399) ^ 385);
      this.spacing = (byte)((577 - 389) ^ 188);
      this.items = items;
   }

   public EntryGroup(Vector parts, Vector extras) {
      this.items = new Vector();
      this.extras = new Vector();
      this.parts = new Vector();
      this.align = (byte)(168 ^ 168);
      this.spacing = (byte)((836 - 517) ^ 319);
      this.parts = parts;
      this.extras = extras;
      this.items = parts;
   }

   private static int alignIndex(int value) {
      switch(value) {
      case 1:
         return (538 - 456) ^ 83;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return (622 - 150) ^ 476;
      case 5:
         return 5;
      default:
         return 0;
      }
   }
}
