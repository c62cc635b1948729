/*
 * Holds a rectangle's four edges as shorts; the constructor ignores the id and narrows each int by
 * cast.
 */
package game.dorrara2;

public final class Bounds {
   public short left;
   public short top;
   public short right;
   public short bottom;

   public Bounds(int id, int left, int top, int right, int bottom) {
      // The cast keeps only the low 16 bits, so for example 40000 is stored as -25536.
      this.left = (short)left;
      this.top = (short)top;
      this.right = (short)right;
      this.bottom = (short)bottom;
   }
}
